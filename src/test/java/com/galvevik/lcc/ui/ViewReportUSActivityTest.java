/*
 * Robolectric tests of the US report, reached through LccFlowTest's helpers as usdealer. The duty
 * profile has four variable-speed steps, and Comp S and Comp KS are the competitors. Here the
 * first column's compressor price is entered through a pop-up window, and amounts are shown in
 * dollars with thousands separators. Ticking or unticking a cost line in one column applies to all
 * three columns. A second test checks that a competitor with no matching model gets a toast while
 * the other columns still load.
 */
package com.galvevik.lcc.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.galvevik.lcc.R;
import com.galvevik.lcc.dto.ComparisonReportDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.galvevik.lcc.ui.LccFlowTest.COLUMNS;
import static com.galvevik.lcc.ui.LccFlowTest.column;
import static com.galvevik.lcc.ui.LccFlowTest.id;
import static com.galvevik.lcc.ui.LccFlowTest.idle;
import static com.galvevik.lcc.ui.LccFlowTest.money;
import static com.galvevik.lcc.ui.LccFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: the report in the US (usdealer). */
@RunWith(RobolectricTestRunner.class)
public class ViewReportUSActivityTest {
    /**
     * Index i gives the make expected in the column COLUMNS[i], so the order must follow the
     * report's columns.
     */
    static final String[] MAKES = {"elgi", "comp s", "comp ks"};

    /** Variable speed: flow, 150, 100 and 50 cfm for 2000/2000/2000/1000 h, 5 years at 100 psi g, 0.08 a kWh; Comp S and Comp KS. */
    static ViewReportUSActivity report(String flow) {
        // Only the first step's flow changes between tests; the other three steps are fixed at
        // 150, 100 and 50 cfm.
        return LccFlowTest.proceed(LccFlowTest.toCompareComp("usdealer", 1, "0.08", 0, flow, "2000", "150", "2000", "100", "2000", "50", "1000"),
                ViewReportUSActivity.class, R.id.chk_sullair, R.id.chk_kaishan);
    }

    /** Enters the first column's compressor price through its pop-up. */
    static void price(ViewReportUSActivity report, String price, String shownBefore) {
        report.findViewById(R.id.edt_one_compressor).performClick();
        // Clicking the price field opens a pop-up window, and Robolectric's shadow application
        // keeps the latest one, so the test can reach its fields.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText field = popup.findViewById(R.id.edt_compressor_price);
        // The pop-up comes filled with the value it will keep if the user enters nothing.
        assertEquals(shownBefore, field.getText().toString());
        field.setText(price);
        popup.findViewById(R.id.btn_proceed).performClick();
        idle();
    }

    static long amount(ViewReportUSActivity report, int column) {
        // Strips the dollar sign, commas and spaces, so "$ 45,000" becomes 45000.
        return Long.parseLong(text(report, "amount_value_" + COLUMNS[column] + "_txt").replaceAll("[$, ]", ""));
    }

    @Test
    public void spinnersPricePopupAndTicksMirroredAcrossColumns() {
        ViewReportUSActivity report = report("200");
        ComparisonReportDTO before = column(report, "two", "comp s", "$ ");
        ((Spinner) report.findViewById(R.id.machine_type_two_spin)).setSelection(1);
        idle();
        // Changing column two's model spinner loads a different model row.
        assertNotEquals(before.getModel_no(), column(report, "two", "comp s", "$ ").getModel_no());

        ComparisonReportDTO[] rows = new ComparisonReportDTO[3];
        long[] totals = new long[3];
        for (int i = 0; i < 3; i++) {
            rows[i] = column(report, COLUMNS[i], MAKES[i], "$ ");
            // Expected total: the row's LCC total plus its initial cost, with column one using the
            // 45000 entered through the pop-up.
            totals[i] = Long.parseLong(rows[i].getTotal_lcc_cost()) + Long.parseLong(i == 0 ? "45000" : rows[i].getInitial_cost());
        }
        price(report, "", rows[0].getInitial_cost()); // no price: Proceed keeps the stored one
        price(report, "45000", rows[0].getInitial_cost());
        // The price is shown with a thousands separator.
        assertEquals("45,000", text(report, "edt_one_compressor"));
        for (int i = 0; i < 3; i++) {
            assertTrue(((CheckBox) report.findViewById(id("chk_" + COLUMNS[i] + "_compressor"))).isChecked());
            // Entering the price ticks the compressor box in all three columns, so each total
            // includes its own initial cost.
            assertEquals(totals[i], amount(report, i));
        }

        ((CheckBox) report.findViewById(R.id.chk_two_power_cost)).setChecked(false);
        ((CheckBox) report.findViewById(R.id.chk_ak_three_cost)).setChecked(false);
        // Unticking column two's power cost and chk_ak_three_cost unticks both lines in every
        // column. The loop below shows that the second box takes away the consumables cost.
        idle();
        for (int i = 0; i < 3; i++) {
            long consumables = Long.parseLong(rows[i].getlifecyle_consumables_cost());
            assertFalse(((CheckBox) report.findViewById(id("chk_" + COLUMNS[i] + "_power_cost"))).isChecked());
            assertEquals(totals[i] - Long.parseLong(rows[i].getLifecycle_power_cost()) - consumables, amount(report, i));
            // The maintenance figure shown drops the consumables too, so the unticked line leaves
            // both the total and the maintenance value.
            assertEquals(money(Long.parseLong(rows[i].getLifecycle_maintenance_cost()) - consumables),
                    text(report, "maintenance_value_" + COLUMNS[i] + "_txt"));
        }
    }

    @Test
    public void aCompetitorWithoutModelsLeavesTheOthersShown() {
        ViewReportUSActivity report = report("310"); // Comp KS has no model for 310 cfm
        // The toast text is matched exactly, including the double space after the make.
        assertEquals("Comp KS  does not have models for this Flow and Pressure", ShadowToast.getTextOfLatestToast());
        column(report, "one", "elgi", "$ ");
        // The company name is shown in upper case.
        assertEquals("COMP S", text(report, "company_name_value_two_txt"));
        ComparisonReportDTO s = column(report, "two", "comp s", "$ ");
        assertNotNull(report.getComparisonSingleData("comp s", s.getModel_no(), s.getRated_pressure()));
        // getComparisonSingleData gives a row for Comp S and null for Comp KS at the same rated
        // pressure.
        assertNull(report.getComparisonSingleData("comp ks", "KS55", s.getRated_pressure()));
    }
}
