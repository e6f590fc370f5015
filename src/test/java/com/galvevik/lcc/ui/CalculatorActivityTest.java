/*
 * Drives the calculator screens through their UI under Robolectric. Most tests open
 * CalculatorActivity by clicking a tile on CalculatorMainActivity and launching the intent that
 * click sends. They then type into EditTexts, pick spinner positions and click buttons, and
 * finally read result TextViews or the latest toast. The field a holds the activity under test and
 * is replaced by each open or energySaver call, so the type, text, click and select helpers act on
 * whichever screen was opened last. Two tests switch the default locale to German to exercise
 * decimal-comma input, and restoreLocale puts the original locale back after every test.
 */
package com.galvevik.lcc.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvevik.lcc.R;
import com.galvevik.lcc.TestSupport;
import com.galvevik.lcc.bean.ThreadDefine;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The calculators (jobs 12-19): CalculatorMainActivity's tiles and CalculatorActivity's screens. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    /**
     * The activity under test; it is null until open or energySaver runs, so every helper that
     * reads views must come after one of them.
     */
    private Activity a;

    /**
     * Captured when the test instance is built, before any test changes it; JUnit builds a fresh
     * instance for each test method.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void clearSession() {
        // An empty token means no session; powerCostChecksAndFailureDialogs relies on the server
        // rejecting it.
        ThreadDefine.AUTHENTICATION_TOKEN = "";
    }

    @After
    public void restoreLocale() {
        // Locale.setDefault is process-wide, so without this the German locale would carry into
        // later tests and change how they parse numbers.
        Locale.setDefault(locale);
    }

    // ------------------------------------------------------------------ air receiver (job 12)

    @Test
    public void receiverSizingShowsVolumeConvertsItAndEditKeepsInput() {
        open(R.id.receiverSizing);
        assertEquals("Air Receiver Sizing", text(R.id.customer_info_head_txt));
        select(R.id.spinReceiverFlowUnit, 2); // l/s
        fillReceiver("10", "30", "40", "7", "8");
        click(R.id.cal_calculate);
        // 10 l/s * 2.118881996 = 21.19 cfm (two decimals); cycle 15 (first item):
        // 0.25 * 21.19 * 0.471947443 * 313 * 15 / (1 * 303) = 38.7398 litre
        assertEquals("38.74", text(R.id.reveiverVolume));
        // Only the result unit changes here, and the shown values match 38.7398 / 1000 = 0.04 and
        // 38.7398 / 28.3168 = 1.37.
        select(R.id.unit_receiver_result, 1);
        assertEquals("0.04", text(R.id.reveiverVolume));
        select(R.id.unit_receiver_result, 2);
        assertEquals("1.37", text(R.id.reveiverVolume));

        // On this screen llButtons acts as Edit. Numbers come back as parsed doubles, so a typed
        // 10 shows as 10.0, and the flow unit spinner keeps position 2.
        click(R.id.llButtons);
        assertEquals("10.0", text(R.id.edt_receiver_flow));
        assertEquals("8.0", text(R.id.edt_receiver_unload_pressure));
        assertEquals(2, ((Spinner) a.findViewById(R.id.spinReceiverFlowUnit)).getSelectedItemPosition());
        click(R.id.cal_reset);
        assertEquals("", text(R.id.edt_receiver_flow));
        assertEquals("", text(R.id.edt_receiver_load_pressure));
    }

    @Test
    public void receiverChecksTellWhatIsWrong() {
        open(R.id.receiverSizing);
        // With every field empty, the first check fails.
        click(R.id.cal_calculate);
        assertEquals("Please enter all values", ShadowToast.getTextOfLatestToast());
        // A partial number is no value: neither a unit change nor Calculate parses it.
        fillReceiver("100", "30", "40", ".", "8");
        select(R.id.receiver_load_pressure_unit, 1);
        select(R.id.receiver_load_pressure_unit, 0);
        // Clears earlier toasts so the next assertion can only see the toast raised by this
        // Calculate.
        ShadowToast.reset();
        click(R.id.cal_calculate);
        assertEquals("Please enter all values", ShadowToast.getTextOfLatestToast());
        // A maximum receiver temperature of 4 is below the 5 °C limit named in the toast.
        fillReceiver("100", "30", "4", "7", "8");
        click(R.id.cal_calculate);
        assertEquals("Maximum receiver temperature must be above 5\u00B0C or 41\u00B0F ", ShadowToast.getTextOfLatestToast());
        // A load of 4 bar g is rejected, while the 7 used later passes.
        fillReceiver("100", "30", "40", "4", "8");
        click(R.id.cal_calculate);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Load pressure must"));
        // An unload of 13 bar g is rejected, while the 8 used earlier passes.
        fillReceiver("100", "30", "40", "7", "13");
        click(R.id.cal_calculate);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unload pressure must"));
        // Both pressures are in range, but load 8 is above unload 7, so the ordering check fires.
        fillReceiver("100", "30", "40", "8", "7");
        click(R.id.cal_calculate);
        assertEquals("The unload pressure must be greater than load pressure", ShadowToast.getTextOfLatestToast());
        // psi g is converted to bar g before the range check: 50 psi g = 3.45 bar g
        select(R.id.receiver_load_pressure_unit, 1);
        // Changing the load unit also switches the unload unit, so both fields are read in psi g.
        assertEquals("psi g", text(R.id.receiver_unload_pressure_unit));
        // 50 psi g is 3.45 bar g, below the load range, while the 100 psi g (6.89 bar g) in the
        // next case passes.
        fillReceiver("100", "30", "40", "50", "116");
        click(R.id.cal_calculate);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Load pressure must"));
        // 100 -> 125 psi g = 6.8947 -> 8.6184 bar g (psi / 14.5038, four decimals); 100 cfm, cycle 15:
        // 0.25 * 100 * 0.471947443 * 313 * 15 / (1.7237 * 303) = 106.06 litre
        fillReceiver("100", "30", "40", "100", "125");
        click(R.id.cal_calculate);
        assertEquals("106.06", text(R.id.reveiverVolume));
    }

    // ------------------------------------------------------------------ actual flow (job 13)

    @Test
    public void actualFlowNcfmAndScfmResultsInBothUnits() {
        // This tile opens the actual-flow screen, whose first form takes the inlet temperature and
        // pressure.
        open(R.id.moistureCompressedAir);
        type(R.id.edt_volume_flow, "100");
        type(R.id.edt_ncfm_inlet_temperature, "20");
        type(R.id.edt_ncfm_inlet_pressure, "7");
        click(R.id.cal_calculate);
        // (273 + 20) / 273 * 100 * 1.013 / 7.0001 = 15.5314 l/s
        assertEquals("15.53", text(R.id.acfmFlow));
        // On this spinner, position 0 is cfm although l/s was shown first: 15.5314 * 2.118881996 =
        // 32.91.
        select(R.id.spinAcfmResult, 0);
        assertEquals("32.91", text(R.id.acfmFlow)); // * 2.118881996 cfm

        // edit_input brings back the first form; the flow returns as the typed text "100", not as
        // 100.0.
        click(R.id.edit_input);
        assertEquals("100", text(R.id.edt_volume_flow));
        // radio2 switches to the second form, which fillScfm fills with flow in l/s, pressure in
        // psi g, humidity in percent and temperature in °F.
        click(R.id.radio2);
        fillScfm("10", "100", "50", "77");
        click(R.id.cal_calculate);
        // 10 lps = 21.1888 cfm; vp(77 F) = 0.4596:
        // (14.7 - 0.36 * 0.3391) / (14.7 - 0.5 * 0.4596) * 21.1888 * 537 / 528 * 14.7 / 100 = 3.1914 cfm
        assertEquals("3.19", text(R.id.acfmFlow));
        // Position 1 gives l/s: 3.1914 / 2.118881996 = 1.506, shown as 1.51.
        select(R.id.spinAcfmResult, 1);
        assertEquals("1.51", text(R.id.acfmFlow)); // cfm / 2.118881996 = l/s
    }

    @Test
    public void actualFlowScfmChecksEditAndReset() {
        open(R.id.moistureCompressedAir);
        click(R.id.radio2);
        click(R.id.cal_calculate);
        assertEquals("Please enter all values", ShadowToast.getTextOfLatestToast());
        // A temperature of 120 °F is above the 113 °F limit.
        fillScfm("10", "100", "50", "120");
        click(R.id.cal_calculate);
        assertEquals("Actual temperature must be from 32\u00b0F to 113\u00b0F only", ShadowToast.getTextOfLatestToast());
        // A relative humidity of 150 is over 100, so it is rejected even though the other fields
        // are valid.
        fillScfm("10", "100", "150", "77");
        click(R.id.cal_calculate);
        assertEquals("Relative Humidity cannot exceed 100", ShadowToast.getTextOfLatestToast());
        fillScfm("10", "100", "50", "77");
        // A valid calculation comes first, so that Edit below has stored inputs to restore.
        click(R.id.cal_calculate);
        click(R.id.edit_input);
        assertTrue(((RadioButton) a.findViewById(R.id.radio2)).isChecked());
        assertEquals("10", text(R.id.edt_scfm));
        // Humidity returns as the parsed double 50.0, while the flow keeps its typed text.
        assertEquals("50.0", text(R.id.edt_actual_rh));
        // Reset clears the fields but leaves the second form selected.
        click(R.id.cal_reset);
        assertTrue(((RadioButton) a.findViewById(R.id.radio2)).isChecked());
        assertEquals("", text(R.id.edt_scfm));

        // bar g in a decimal comma locale: 7 bar g = 101.6 psi g (one decimal, rounded up), so
        // 3.1914 cfm * 100 / 101.6 = 3.14 cfm; Edit brings bar g back with the value.
        Locale.setDefault(Locale.GERMANY);
        // A new activity is opened after the locale switch, so the whole screen is created under
        // the German default.
        open(R.id.moistureCompressedAir);
        click(R.id.radio2);
        fillScfm("10", "7", "50", "77");
        select(R.id.spinScfmActualPressureUnit_new, 1);
        click(R.id.cal_calculate);
        assertEquals("3.14", text(R.id.acfmFlow));
        click(R.id.edit_input);
        // Edit restores the typed 7 with the bar g position, not the converted psi g value.
        assertEquals("7", text(R.id.scfmActualPressure_new));
        assertEquals(1, ((Spinner) a.findViewById(R.id.spinScfmActualPressureUnit_new)).getSelectedItemPosition());
    }

    // ------------------------------------------------------------------ pressure drop (job 14)

    @Test
    public void pressureDropWithFittingsEditAndReset() {
        open(R.id.pressureDrop);
        click(R.id.cal_calculate);
        assertEquals("Please enter all values", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_airflow, "6");
        type(R.id.edt_internal_dia, "50");
        type(R.id.edt_compressor_pressure, "7");
        type(R.id.edt_pipe_length, "100");
        // Clicking imgView shows the fitting quantity rows filled next.
        click(R.id.imgView);
        type(R.id.edt_bendQty1, "2");
        type(R.id.edt_bendQty6, "1");
        click(R.id.cal_calculate);
        // DN25 fittings: 2 * 1.5 + 1 * 5.0 = 8 m extra;
        // 1.6 * (6 / 60)^1.85 * 108 * 1e8 / (50^5 * 7) = 0.1116 bar
        assertEquals("0.11", text(R.id.pressureDrop));
        // Position 1 shows psi g: 0.1116 bar * 14.5038 = 1.62.
        select(R.id.pressure_drop_result_spin, 1);
        assertEquals("1.62", text(R.id.pressureDrop)); // psi g

        click(R.id.edit_input);
        assertEquals("6.0", text(R.id.edt_airflow));
        // Fitting counts return as typed text, while airflow comes back as the parsed 6.0.
        assertEquals("2", text(R.id.edt_bendQty1));
        click(R.id.cal_reset);
        assertEquals("", text(R.id.edt_airflow));
        // An emptied fitting count counts none: 1.6 * (6 / 60)^1.85 * 100 * 1e8 / (50^5 * 7) = 0.1033 bar
        type(R.id.edt_airflow, "6");
        type(R.id.edt_internal_dia, "50");
        type(R.id.edt_compressor_pressure, "7");
        type(R.id.edt_pipe_length, "100");
        type(R.id.edt_bendQty1, "");
        click(R.id.cal_calculate);
        // 0.1033 is shown as 0.1 rather than 0.10.
        assertEquals("0.1", text(R.id.pressureDrop));
    }

    // ------------------------------------------------------------------ ducting (job 15)

    @Test
    public void ductingTypeCFromModelLookUpEditAndReset() {
        open(R.id.ducting);
        // Model 11 is in the lookup table; confirming it fills airflow and both duct sizes.
        type(R.id.model_text, "11");
        click(R.id.confirm);
        assertEquals("3000", text(R.id.edt_airflow));
        assertEquals("475", text(R.id.edt_a1));
        assertEquals("1069", text(R.id.edt_b1));
        // shown in other units; Calculate still uses the table's m3/h and mm
        select(R.id.ducting_airflow_unit_spinner, 1);
        // Position 1 shows the airflow as 3000 * 35.315 = 105,945, with a grouping comma.
        assertEquals("105,945", text(R.id.edt_airflow));
        select(R.id.ducting_a1_unit_spinner, 1);
        fillDucting("10000", "3000", "2000", "40", "30");
        click(R.id.cal_calculate);
        // sp1 0.70 (friction) + sp2 10.47708 * 3000 / 1000 = 31.43 + sp3 0.5 * 1.068 * v^2 / 2 = 0.72 -> 32.85 Pa > 25
        assertEquals("Yes", text(R.id.ducting_required_value_txt));
        assertEquals("C", text(R.id.ducting_type_value_txt));
        assertEquals("Yes", text(R.id.ducting_ventilation_value_txt));
        // 32.85 Pa is shown rounded to a whole number: 33.
        assertEquals("33", text(R.id.ducting_sp_value_txt));
        assertEquals("3,000", text(R.id.ducting_flow_value_txt));
        select(R.id.ducting_flow_unit, 1);
        // The flow result follows its own unit spinner: position 1 gives the same 105,945 as the
        // input field.
        assertEquals("105,945", text(R.id.ducting_flow_value_txt));

        click(R.id.llButtons);
        // Edit restores the model as typed and the lengths as parsed doubles, so 10000 shows as
        // 10000.0.
        assertEquals("11", text(R.id.model_text));
        assertEquals("10000.0", text(R.id.edt_l1));
        click(R.id.cal_reset);
        assertEquals("", text(R.id.model_text));
        assertEquals("", text(R.id.edt_l1));
    }

    @Test
    public void ductingModelChecksAndTypesAB() {
        open(R.id.ducting);
        // Confirming with no model text gives the first message; an unknown model such as 99 gives
        // the second.
        click(R.id.confirm);
        assertEquals("No model Selected. Please select a model ", ShadowToast.getTextOfLatestToast());
        type(R.id.model_text, "99");
        click(R.id.confirm);
        assertEquals("The model is not valid. Please select a differet model ", ShadowToast.getTextOfLatestToast());
        // No model was accepted, so airflow and the duct sizes are still empty and Calculate
        // reports missing values.
        fillDucting("10000", "1000", "2000", "40", "30");
        click(R.id.cal_calculate);
        assertEquals("Please enter all values", ShadowToast.getTextOfLatestToast());

        type(R.id.model_text, "11");
        click(R.id.confirm);
        // With h1 at 1000, the second term is 10.47708 * 1000 / 1000 = 10.48.
        click(R.id.cal_calculate);
        // 0.70 + 10.48 + 0.72 = 11.90 Pa <= 25: type B, flow and pressure hidden
        assertEquals("B", text(R.id.ducting_type_value_txt));
        assertEquals("No", text(R.id.ducting_ventilation_value_txt));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ducting_sp_value_txt).getVisibility());
        click(R.id.llButtons);
        // Room 32 against ambient 30 leaves a delta T of 2, and this check comes before the
        // pressure check.
        type(R.id.edt_room_temperature, "32"); // delta T 2: no ducting, type A
        click(R.id.cal_calculate);
        assertEquals("No", text(R.id.ducting_required_value_txt));
        assertEquals("A", text(R.id.ducting_type_value_txt));
        // In type A the pressure is visible again; 11.90 Pa rounds to 12.
        assertEquals("12", text(R.id.ducting_sp_value_txt));
    }

    // ------------------------------------------------------------------ oil carry-over (job 16)

    @Test
    public void oilCarryOverVolumeChecksEditAndReset() {
        open(R.id.oilCarryOver);
        // The density starts filled with 865, so only three fields need typing.
        assertEquals("865", text(R.id.oil_desnity_value));
        click(R.id.cal_calculate);
        assertEquals("Please enter all values", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_oil_carry_over, "3");
        type(R.id.edt_oil_compressor_flow, "1000");
        type(R.id.edt_oil_operating_hours, "9000");
        click(R.id.cal_calculate);
        // 9000 hours is over the 8760 hours in a year, so the entry is rejected.
        assertEquals("The annual hours  must be less than  8760  hours", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_oil_operating_hours, "8000");
        click(R.id.cal_calculate);
        // 3 * 1000 * 0.02831685 * 8000 * 60 / 1e6 = 40.776 kg; / 865 * 1000 = 47.14 litre
        assertEquals("47.14", text(R.id.oil_volume));
        select(R.id.spin_oil_result_unit, 1);
        // Position 1 gives 47.14 / 1000 = 0.05, and position 2 gives 47.14 / 28.3168 = 1.66.
        assertEquals("0.05", text(R.id.oil_volume));
        select(R.id.spin_oil_result_unit, 2);
        assertEquals("1.66", text(R.id.oil_volume));

        click(R.id.llButtons);
        // Edit returns flow and hours as the typed text.
        assertEquals("1000", text(R.id.edt_oil_compressor_flow));
        assertEquals("8000", text(R.id.edt_oil_operating_hours));
        click(R.id.cal_reset);
        assertEquals("", text(R.id.edt_oil_carry_over));

        // m3/min in a decimal comma locale: 10 m3/min = 353.15 cfm;
        // 3 * 353.15 * 0.02831685 * 8000 * 60 / 1e6 / 865 * 1000 = 16.65 litre
        Locale.setDefault(Locale.GERMANY);
        open(R.id.oilCarryOver);
        // Position 1 reads the flow in m3/min, so the 10 typed next becomes 10 * 35.315 = 353.15
        // in the formula.
        select(R.id.oil_compressor_flow_unit, 1);
        type(R.id.edt_oil_carry_over, "3");
        type(R.id.edt_oil_compressor_flow, "10");
        type(R.id.edt_oil_operating_hours, "8000");
        click(R.id.cal_calculate);
        assertEquals("16.65", text(R.id.oil_volume));
    }

    // ------------------------------------------------------------------ power cost (job 17)

    @Test
    public void powerCostShowsThreeModelsFromTheServer() {
        // Signing in first gives the server request a valid token.
        TestSupport.signIn("dealer1", "dealer1pw");
        open(R.id.powerCost);
        fillPowerCost("100", "7", "8000");
        click(R.id.cal_calculate);
        // Results come back from the server asynchronously, and the result row exists only after
        // that, so the test waits until pc_one_model can be found.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.findViewById(R.id.pc_one_model) != null;
            }
        });
        // Elgi models giving 100 cfm at >= 7 bar, cheapest first; cost = kW * 8000 h * 5 y * 8,
        // e.g. EG18 at 7.0 bar: load 100/110, (0.909 * 20.5 + 0.091 * 4.3) * 320000 = 6,088,727
        assertEquals("EG18 - 7.5", text(R.id.pc_one_model));
        assertEquals("6,088,727", text(R.id.power_cost_one));
        assertEquals("EG22 - 7.5", text(R.id.pc_two_model));
        assertEquals("6,424,358", text(R.id.power_cost_two));
        assertEquals("EG18 - 8.5", text(R.id.pc_three_model));
        assertEquals("6,508,673", text(R.id.power_cost_three));

        click(R.id.edit_input);
        assertEquals("100", text(R.id.edt_pc_flow));
        // Pressure returns as the parsed 7.0, while flow and rate keep their typed text.
        assertEquals("7.0", text(R.id.edt_pc_pressure));
        assertEquals("8", text(R.id.edt_pc_power_rate));
        click(R.id.cal_reset);
        assertEquals("", text(R.id.edt_pc_flow));
    }

    @Test
    public void powerCostChecksAndFailureDialogs() {
        open(R.id.powerCost);
        click(R.id.cal_calculate);
        assertEquals("Please enter all values", ShadowToast.getTextOfLatestToast());
        fillPowerCost("100", "7", "9000");
        click(R.id.cal_calculate);
        assertEquals(" Annual usage cannot exceed8760 hours", ShadowToast.getTextOfLatestToast());

        // Saves the live network info so it can be restored after the no-connection case is
        // simulated.
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, Calculate is expected to show the no-internet dialog rather than
        // send a request.
        shadowOf(cm).setActiveNetworkInfo(null);
        type(R.id.edt_pc_hours, "8000");
        click(R.id.cal_calculate);
        // There is no earlier dialog to pass yet; the next waitForDialog call is given this one.
        AlertDialog offline = TestSupport.waitForDialog(null);
        assertEquals(a.getString(R.string.no_internet), TestSupport.message(offline));
        TestSupport.ok(offline);

        // connected, but the server does not know the (empty) token
        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, the empty token is expected to be refused, and the result is the
        // fetch-failure dialog.
        click(R.id.cal_calculate);
        AlertDialog failed = TestSupport.waitForDialog(offline);
        assertEquals(a.getString(R.string.fetch_data_fail), TestSupport.message(failed));
        TestSupport.ok(failed);
        // each click checks the fields again
        type(R.id.edt_pc_years, "");
        click(R.id.cal_calculate);
        assertEquals("Please enter all values", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the failure one, so the field check stopped this click before
        // any request or new dialog.
        assertSame(failed, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void usAccountHidesThePowerCostTile() {
        // The country is saved before the list activity is built, so the list reads it during
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0)
                .edit().putString("country", "US").commit();
        CalculatorMainActivity list = Robolectric.buildActivity(CalculatorMainActivity.class).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.powerCost).getVisibility());
        list.findViewById(R.id.powerCost).performClick();
        // Clicking the hidden tile starts nothing.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.motorReplacment).getVisibility());
    }

    // ------------------------------------------------------------------ energy saver (jobs 18, 19)

    @Test
    public void motorReplacementRoiEditAndReset() {
        energySaver();
        click(R.id.motorReplacment);
        assertEquals("Energy Saver Motor Replacement", text(R.id.customer_info_head_txt));
        // Exactly one calculator view sits in calculatorViewHolder, so choosing a sub-screen
        // replaces the view rather than adding another.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.calculatorViewHolder)).getChildCount());
        // EG11, 2-pole, IE1 87.6 % -> IE3 91.2 %; output 11 kW * 1.15 = 12.64 (truncated)
        assertEquals("87.6", text(R.id.efficiency_value1_txt));
        assertEquals("91.2", text(R.id.efficiency_value2_txt));
        assertEquals("12.64", text(R.id.output_power_value1_txt));
        // Input power is 12.64 / 0.876 = 14.429, shown as 14.42.
        assertEquals("14.42", text(R.id.input_power_value1_txt));
        click(R.id.cal_calculate);
        assertEquals("Please enter all values", ShadowToast.getTextOfLatestToast());
        // An hours value of "." is not a number, so it counts as missing; the toast reset below
        // makes sure the assertion sees the new toast.
        fillMotor("8", ".", "50000");
        ShadowToast.reset();
        click(R.id.cal_calculate);
        assertEquals("Please enter all values", ShadowToast.getTextOfLatestToast());
        fillMotor("8", "10", "50000");
        click(R.id.cal_calculate);
        // (1264 / 87.6 - 1264 / 91.2) kW * 8 * 10 h * 365 = 16,631; ROI 50000 / 16631.58 * 12 = 36 months
        assertEquals("36", text(R.id.motorReplacementROI));
        assertEquals("16,631", text(R.id.motorReplacementSavings));

        click(R.id.llButtons);
        assertEquals("8", text(R.id.edt_energy_cost));
        assertEquals("10", text(R.id.edt_hours));
        assertEquals("50000", text(R.id.edt_motor_cost));
        // With the lower gap between 89.4 % and 91.2 %, the yearly savings fall and the payback in
        // months roughly doubles.
        click(R.id.mrRadio2); // IE2 89.4 % -> IE3 91.2 %
        assertEquals("89.4", text(R.id.efficiency_value1_txt));
        click(R.id.cal_calculate);
        assertEquals("74", text(R.id.motorReplacementROI));
        assertEquals("8,148", text(R.id.motorReplacementSavings));
        click(R.id.llButtons);
        click(R.id.cal_reset);
        assertEquals("", text(R.id.edt_motor_cost));
    }

    @Test
    public void vfdRetrofitRoiPastAThousandAndItsGraph() {
        energySaver();
        click(R.id.vfdRetrofit);
        // The VFD view likewise replaces the previous one, keeping the holder at one child.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.calculatorViewHolder)).getChildCount());
        click(R.id.cal_calculate);
        assertEquals("Please enter all values", ShadowToast.getTextOfLatestToast());
        // EG11-7.5: input 13.97 kW, unloading 4.19 kW, 1480 rpm, FAD 73, panel ELVD011
        String[] values = {"8", "60", "10", "26", "7.5", "6.5", "100000"};
        int[] ids = {R.id.enery_cost_value, R.id.duty_cycle_value, R.id.running_hrs_value, R.id.working_days_monthly_value,
                R.id.unloading_pressure_value, R.id.application_pressure_value, R.id.vfd_cost_value};
        // Pairs each field id with its value by index, so the two arrays must stay the same length
        // and order.
        for (int i = 0; i < ids.length; i++) {
            type(ids[i], values[i]);
        }
        click(R.id.cal_calculate);
        // 3120 h a year, 1872 loaded, 1248 unloaded: 4.19 * 1248 + 0.8 * 1872 * 13.97 * 0.07
        // - 13.97 * 0.03 * 3120 = 5386.04 kWh; * 8 = 43,088.25; ROI 100000 * 12 / 43088.25 = 27.85
        assertEquals("5,386.04", text(R.id.power_savings_value));
        assertEquals("43,088.25", text(R.id.savings_annual_value));
        assertEquals("27.85", text(R.id.roi_value));
        assertEquals("ELVD011", text(R.id.vfd_model));
        // The five-year value is 43,088.25 * 5 = 215441.25, shown without grouping, unlike the
        // other results.
        assertEquals("215441.25", text(R.id.five_year_value));
        assertEquals("251,047.68", text(R.id.energy_cost_before)); // (13.97 * 1872 + 4.19 * 1248) * 8
        // The after cost is the before cost minus the savings: 251,047.68 - 43,088.25 =
        // 207,959.43.
        assertEquals("207,959.43", text(R.id.energy_cost_after));
        assertEquals("1,332", text(R.id.speed2_txt));
        assertEquals("36.5", text(R.id.flow6_txt));

        click(R.id.btn_graph);
        PieData pie = ((PieChart) a.findViewById(R.id.savings_chart)).getData();
        // Slice 0 holds the cost after the VFD and slice 1 the savings.
        assertEquals(207959.43f, pie.getDataSetByIndex(0).getYVals().get(0).getVal(), 0.01f);
        assertEquals(43088.25f, pie.getDataSetByIndex(0).getYVals().get(1).getVal(), 0.01f);
        // The label's percentage is 43088.25 / 251047.68 = 17.2 %, shown as 17%.
        assertEquals("Annual Savings with VFD, 17%", pie.getXVals().get(1));
        assertEquals(ContextCompat.getColor(a, R.color.elgi_graph), ((PieChart) a.findViewById(R.id.savings_chart)).getHoleColor());
        LineChart line = (LineChart) a.findViewById(R.id.power_flow_chart);
        assertEquals(2, line.getData().getDataSetCount());
        // The first point of the first line set is the FAD of 73.
        assertEquals(73f, line.getData().getDataSetByIndex(0).getYVals().get(0).getVal(), 0.001f);

        a.findViewById(R.id.calculatorViewHolder).findViewById(R.id.btn_back).performClick(); // not the header's
        idle();
        // After going back, the earlier results are still shown, not recalculated or cleared.
        assertEquals("43,088.25", text(R.id.savings_annual_value));
        // On the VFD screen, btn_edit brings back the typed inputs, such as 7.5 and 100000.
        click(R.id.btn_edit);
        assertEquals("7.5", text(R.id.unloading_pressure_value));
        assertEquals("100000", text(R.id.vfd_cost_value));
        click(R.id.cal_reset);
        assertEquals("", text(R.id.vfd_cost_value));
    }

    // ------------------------------------------------------------------ helpers

    /** Clicks the tile on the calculator list and starts CalculatorActivity with the intent it sends. */
    private void open(int tile) {
        // A fresh list activity is built for each call, so the tiles reflect the current
        // preferences and locale.
        CalculatorMainActivity list = Robolectric.buildActivity(CalculatorMainActivity.class).setup().get();
        list.findViewById(tile).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        // Asserts the target first, so a tile that opens a different screen fails here rather than
        // at a later view lookup.
        assertEquals(CalculatorActivity.class.getName(), started.getComponent().getClassName());
        a = Robolectric.buildActivity(CalculatorActivity.class, started).setup().get();
        idle();
    }

    private void energySaver() {
        // Builds the intent directly with the calculator extra instead of clicking a tile, and the
        // header check confirms which screen opened.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatorActivity.class).putExtra("calculator", 1097);
        a = Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
        idle();
        assertEquals("Energy Saver ", text(R.id.customer_info_head_txt));
    }

    private void fillReceiver(String flow, String ambient, String maxTemp, String load, String unload) {
        type(R.id.edt_receiver_flow, flow);
        type(R.id.edt_receiver_max_ambient_temp, ambient);
        type(R.id.edt_receiver_max_temp, maxTemp);
        type(R.id.edt_receiver_load_pressure, load);
        type(R.id.edt_receiver_unload_pressure, unload);
    }

    /**
     * Position 1 makes the flow read as l/s, which the expected results use as 10 l/s = 21.1888
     * cfm.
     */
    private void fillScfm(String lps, String psig, String rh, String fahrenheit) {
        select(R.id.spinScfmUnit, 1);
        type(R.id.edt_scfm, lps);
        type(R.id.scfmActualPressure_new, psig);
        type(R.id.edt_actual_rh, rh);
        type(R.id.edt_actual_temp, fahrenheit);
    }

    private void fillDucting(String l1, String h1, String dl1, String room, String ambient) {
        type(R.id.edt_l1, l1);
        type(R.id.edt_h1, h1);
        type(R.id.edt_dl1, dl1);
        type(R.id.edt_room_temperature, room);
        type(R.id.edt_ambient_temperature, ambient);
    }

    private void fillPowerCost(String cfm, String bar, String hours) {
        type(R.id.edt_pc_flow, cfm);
        type(R.id.edt_pc_pressure, bar);
        type(R.id.edt_pc_hours, hours);
        type(R.id.edt_pc_years, "5");
        type(R.id.edt_pc_power_rate, "8");
    }

    private void fillMotor(String rate, String hours, String cost) {
        type(R.id.edt_energy_cost, rate);
        type(R.id.edt_hours, hours);
        type(R.id.edt_motor_cost, cost);
    }

    /**
     * Unlike click and select, this does not idle the looper, so any posted work runs at the next
     * click or select.
     */
    private void type(int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click lets posted work, such as dialogs or view swaps, finish before the
     * next read.
     */
    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Idling lets the spinner's selection callback and any conversion it triggers run before
     * values are read.
     */
    private void select(int id, int position) {
        ((Spinner) a.findViewById(id)).setSelection(position);
        idle();
    }

    /**
     * Runs every task queued on the main looper, including ones posted by those tasks, before
     * returning.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
