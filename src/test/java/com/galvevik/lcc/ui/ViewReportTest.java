/*
 * Robolectric test of the comparison report outside the US. LccFlowTest's helpers take dealer1
 * through the flow to ViewReport, with the Comp K and Comp A boxes ticked as competitors. The test
 * checks that the model spinner refills the rated-pressure spinner from ComparisonReportSqlDAO,
 * and that each spinner change loads a different row. It also checks that unticking cost lines or
 * entering a compressor price changes the rupee total of a column.
 */
package com.galvevik.lcc.ui;

import android.widget.CheckBox;
import android.widget.Spinner;

import com.galvevik.lcc.R;
import com.galvevik.lcc.dao.impl.ComparisonReportSqlDAO;
import com.galvevik.lcc.dto.ComparisonReportDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.galvevik.lcc.ui.LccFlowTest.COLUMNS;
import static com.galvevik.lcc.ui.LccFlowTest.column;
import static com.galvevik.lcc.ui.LccFlowTest.id;
import static com.galvevik.lcc.ui.LccFlowTest.idle;
import static com.galvevik.lcc.ui.LccFlowTest.money;
import static com.galvevik.lcc.ui.LccFlowTest.text;
import static com.galvevik.lcc.ui.LccFlowTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/** Job 24: the report outside the US (dealer1, IND). */
@RunWith(RobolectricTestRunner.class)
public class ViewReportTest {

    /** 200 cfm for 4000 h a year, 5 years at 7.0 bar g and 8 a kWh, against Comp K and Comp A. */
    static ViewReport report() {
        // The strings "8", "200" and "4000" are the price per kWh, the flow and the yearly hours
        // from the doc comment. The two check box ids choose the competitor columns.
        return LccFlowTest.proceed(LccFlowTest.toCompareComp("dealer1", 0, "8", 0, "200", "4000"),
                ViewReport.class, R.id.chk_kaser, R.id.chk_atlas);
    }

    /** Types a compressor price into each column and ticks it. */
    static void prices(ViewReport report, String... prices) {
        for (int i = 0; i < prices.length; i++) {
            // Prices go to the columns in COLUMNS order, so the first price always lands in column
            // "one".
            type(report, id("edt_" + COLUMNS[i] + "_compressor"), prices[i]);
            ((CheckBox) report.findViewById(id("chk_" + COLUMNS[i] + "_compressor"))).setChecked(true);
        }
        // A single idle after all columns runs the posted total updates before any check.
        idle();
    }

    @Test
    public void spinnersSwitchRowsAndCheckBoxesChangeTheTotal() {
        ViewReport report = report();
        Spinner models = report.findViewById(R.id.machine_type_one_spin);
        Spinner pressures = report.findViewById(R.id.rated_pressure_one_spin);
        ComparisonReportDTO first = column(report, "one", "elgi", "₹ ");
        models.setSelection(1);
        idle();
        List<Object> shown = new ArrayList<Object>();
        for (int i = 0; i < pressures.getCount(); i++) {
            shown.add(pressures.getItemAtPosition(i));
        }
        // The pressure list shown is exactly what the DAO returns for the newly chosen model, in
        // the same order.
        assertEquals(new ComparisonReportSqlDAO(report).findByRatedPressure("elgi", (String) models.getSelectedItem()), shown);
        ComparisonReportDTO second = column(report, "one", "elgi", "₹ ");
        assertNotEquals(first.getModel_no(), second.getModel_no());
        pressures.setSelection(1);
        idle();
        ComparisonReportDTO row = column(report, "one", "elgi", "₹ ");
        assertNotEquals(second.getRated_pressure(), row.getRated_pressure());

        // Expected total: the stored LCC total minus the air filter and cooler costs, the two
        // lines unticked below.
        long total = Long.parseLong(row.getTotal_lcc_cost()) - Long.parseLong(row.getConsu_cost_airfilter())
                - Long.parseLong(row.getBreakdown_parts_coolers());
        // The cooler cost must be non-zero, or unticking it would not show in the total.
        assertNotEquals("0", row.getBreakdown_parts_coolers());
        ((CheckBox) report.findViewById(R.id.chk_one_air_filter_element)).setChecked(false);
        ((CheckBox) report.findViewById(R.id.chk_one_bd_coolers1)).setChecked(false);
        idle();
        assertEquals("₹ " + money(total), text(report, "amount_value_one_txt"));
        ((CheckBox) report.findViewById(R.id.chk_one_total_cost)).setChecked(false);
        prices(report, "500000");
        // Unticking chk_one_total_cost takes away the lifecycle power cost, and the ticked price
        // of 500000 is added to the total.
        assertEquals("₹ " + money(total - Long.parseLong(row.getLifecycle_power_cost()) + 500000), text(report, "amount_value_one_txt"));
        // Once the price is ticked, its field can no longer be edited.
        assertFalse(report.findViewById(R.id.edt_one_compressor).isEnabled());
        // Column two still loads a Comp A row after all the changes made in column one.
        column(report, "two", "comp a", "₹ ");
    }
}
