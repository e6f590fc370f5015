/*
 * Robolectric tests of the unit converter screen. A spinner picks one of seven quantities, which
 * sets the unit labels and shows only as many of the six rows as that quantity has units. Typing
 * into any row fills the others with converted values rounded to hundredths, and trailing zeros
 * are dropped. The helpers at the end act the way a user does: type focuses a row before setting
 * its text, because the activity reacts only to the focused field. Each action is followed by
 * idling the main looper, so posted work such as spinner selection callbacks has run before
 * anything is checked.
 */
package com.galvevik.lcc.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvevik.lcc.R;
import com.galvevik.lcc.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnitConverterActivityTest {

    /**
     * Row i uses EDITS[i], LABELS[i] and COPIES[i], so all three arrays must stay in the layout's
     * top-to-bottom order.
     */
    private static final int[] EDITS = {R.id.edt_1, R.id.edt_2, R.id.edt_3, R.id.edt_4, R.id.edt_5, R.id.edt_6};
    private static final int[] LABELS = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6};
    private static final int[] COPIES = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5, R.id.imageView6};

    @Test
    public void converterTileOpensTheConverterWhichFillsTheOtherPressureRows() {
        TestSupport.signIn("dealer1", "dealer1pw");
        FunctionSelectorActivity home = Robolectric.buildActivity(FunctionSelectorActivity.class).setup().get();
        home.findViewById(R.id.converter).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(UnitConverterActivity.class.getName(), started.getComponent().getClassName());
        // The home tile starts the converter and closes the home screen. Back later starts home
        // again, because no home screen is left on the back stack.
        assertTrue(home.isFinishing());

        UnitConverterActivity converter = Robolectric.buildActivity(UnitConverterActivity.class, started).setup().get();
        // Idling lets the spinner's first selection run, so the Pressure labels are in place
        // before typing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Unit Converter", text(converter, R.id.customer_info_head_txt));
        assertEquals("Pressure", ((Spinner) converter.findViewById(R.id.spinner)).getSelectedItem().toString());
        // 2 bar gives 2 × 14.5038 = 29.0076 psi, shown as 29.01. Whole results such as 2000 mbar
        // and 200 kPa show without a decimal part.
        type(converter, 1, "2");
        // Rounded to the nearest hundredth: 1.973846 atm and 1500.124 torr.
        assertRows(converter, "2", "29.01", "1.97", "2000", "200", "1500.12");

        converter.onBackPressed();
        assertEquals(FunctionSelectorActivity.class.getName(),
                shadowOf(converter).getNextStartedActivity().getComponent().getClassName());
        assertTrue(converter.isFinishing());
    }

    @Test
    public void eachQuantityShowsItsUnitsAndConvertsFromAnyRow() {
        UnitConverterActivity converter = open();
        // Unit names listed by spinner position: index q must match the spinner's order of
        // quantities, from pressure to weight.
        String[][] units = {
                {"bar", "psi", "atm", "m bar", "kPa", "torr"},
                {"m3/min", "ft3/min", "l/min", "l/sec"},
                {"m3", "ft3", "lit", "gallons us", "gallons uk"},
                {"kW", "hp"},
                {"0C", "0F", "K"},
                {"meters", "inches", "feet"},
                {"kg", "lb"}};
        for (int q = 0; q < units.length; q++) {
            select(converter, q);
            for (int row = 0; row < 6; row++) {
                boolean shown = row < units[q].length;
                assertEquals("quantity " + q + " row " + row, shown ? units[q][row] : "",
                        text(converter, LABELS[row]));
                // Unused rows are INVISIBLE rather than GONE, so the visible rows keep their
                // places in the layout.
                assertEquals(shown ? View.VISIBLE : View.INVISIBLE, converter.findViewById(EDITS[row]).getVisibility());
                assertEquals(shown ? View.VISIBLE : View.INVISIBLE, converter.findViewById(COPIES[row]).getVisibility());
            }
        }

        select(converter, 5);
        type(converter, 1, "100");
        // 100 m is 100 / 0.0254 = 3937.0079 inches, shown as 3937.01, and 328.084 feet, shown as
        // 328.08.
        assertRows(converter, "100", "3937.01", "328.08");
        // Only length's watchers run: the hidden rows that weight emptied stay empty.
        assertEquals("", text(converter, R.id.edt_4));
        type(converter, 2, "12");
        // 12 inches is 0.3048 m, shown as 0.3 with its trailing zero dropped, and exactly 1 foot.
        assertRows(converter, "0.3", "12", "1");

        select(converter, 4);
        // Changing the quantity empties the rows, so no number from length stays under temperature
        // labels.
        assertRows(converter, "", "", "");
        type(converter, 2, "212");
        // 212 °F gives (212 − 32) × 5/9 = 100 °C and 100 + 273.15 = 373.15 K.
        assertRows(converter, "100", "212", "373.15");
        // Temperatures below zero convert too; a lone minus waits for more.
        type(converter, 2, "-40");
        assertRows(converter, "-40", "-40", "233.15");
        type(converter, 1, "-");
        // A lone minus does not parse, so the other rows keep the values from −40.
        assertRows(converter, "-", "-40", "233.15");
        typeKeys(converter, 1, ".5");
        // Typing key by key sends the partial string "." through the watcher first. The finished
        // ".5" °C gives 0.5 × 9/5 + 32 = 32.9 °F and 273.65 K.
        assertRows(converter, ".5", "32.9", "273.65");
        typeKeys(converter, 2, "-.5");
        // −0.5 °F gives (−0.5 − 32) × 5/9 = −18.0556 °C, shown as −18.06, and 255.0944 K, shown as
        // 255.09.
        assertRows(converter, "-18.06", "-.5", "255.09");
        // Emptying the typed row empties the others.
        type(converter, 2, "");
        assertRows(converter, "", "", "");
    }

    @Test
    public void resetClearsTheRowsAndCopyPutsARowOnTheClipboard() {
        // A decimal comma locale: the rows still show and copy numbers that parse.
        Locale.setDefault(Locale.GERMANY);
        // The German locale is set before the activity is built, so its number formatting is in
        // force for the whole test. restoreLocale puts the old locale back afterwards.
        UnitConverterActivity converter = open();
        select(converter, 6);
        converter.findViewById(R.id.imageView2).performClick();
        // Row 2 is still empty, so copying it gives a toast and nothing reaches the clipboard.
        assertEquals("The field is empty ", ShadowToast.getTextOfLatestToast());

        type(converter, 1, "-");
        converter.findViewById(R.id.imageView1).performClick();
        assertEquals("The  value is not valid and so not copied ", ShadowToast.getTextOfLatestToast());
        type(converter, 1, "-.");
        converter.findViewById(R.id.imageView1).performClick();
        // Neither "-" nor "-." parses as a number, so both are refused in the same way.
        assertEquals("The  value is not valid and so not copied ", ShadowToast.getTextOfLatestToast());

        type(converter, 1, "10");
        // The expected values fit a factor of 2.2 lb per kg: 10 gives 22, and later 1.5 gives 3.3.
        assertRows(converter, "10", "22");
        converter.findViewById(R.id.imageView2).performClick();
        assertEquals("The weight  value is copied", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) converter.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("22", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        type(converter, 1, "1.5");
        assertRows(converter, "1.5", "3.3");
        converter.findViewById(R.id.imageView2).performClick();
        // The clipboard gets "3.3" with a point, not the German comma, so a copied value parses
        // again anywhere.
        assertEquals("3.3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        converter.findViewById(R.id.reset_layout).performClick();
        assertRows(converter, "", "");
        assertEquals("kg", text(converter, R.id.textView1));
        // Reset empties the rows but keeps the selected quantity and its labels.
        assertEquals("lb", text(converter, R.id.textView2));
        // After a reset the rows convert again.
        type(converter, 2, "22");
        // 22 lb / 2.2 gives back 10 kg, so the watchers still run after a reset.
        assertRows(converter, "10", "22");
    }

    /**
     * This is read when JUnit creates the test instance, before the test body changes the default.
     * Locale.setDefault applies to the whole JVM, so without restoreLocale the German locale would
     * leak into later tests.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static UnitConverterActivity open() {
        UnitConverterActivity converter = Robolectric.buildActivity(UnitConverterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return converter;
    }

    private static void select(UnitConverterActivity converter, int position) {
        ((Spinner) converter.findViewById(R.id.spinner)).setSelection(position);
        // Spinner selection callbacks are posted, so idling runs them before the caller checks the
        // labels.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into row (1-based) the way a user does: the watchers act only for the focused field. */
    private static void type(UnitConverterActivity converter, int row, String value) {
        EditText edit = (EditText) converter.findViewById(EDITS[row - 1]);
        // An INVISIBLE row cannot take focus, so typing into a row the quantity hides fails here
        // instead of passing unnoticed.
        assertTrue(edit.requestFocus());
        edit.setText(value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types value into row (1-based) one key at a time, after emptying it. */
    private static void typeKeys(UnitConverterActivity converter, int row, String value) {
        // Emptying the row first also runs the watcher, which clears the other rows before the
        // keys arrive.
        type(converter, row, "");
        EditText edit = (EditText) converter.findViewById(EDITS[row - 1]);
        for (char key : value.toCharArray()) {
            // Each character is appended and then idled on its own, so every partial string, such
            // as "-" and "-.", goes through the watcher.
            edit.append(String.valueOf(key));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Only the first values.length rows are checked; any rows after them are not looked at.
     */
    private static void assertRows(UnitConverterActivity converter, String... values) {
        for (int i = 0; i < values.length; i++) {
            assertEquals("row " + (i + 1), values[i], text(converter, EDITS[i]));
        }
    }

    private static String text(UnitConverterActivity converter, int id) {
        return ((TextView) converter.findViewById(id)).getText().toString();
    }
}
