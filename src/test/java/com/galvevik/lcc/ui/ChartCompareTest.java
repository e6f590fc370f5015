/*
 * Checks sending a report to the server, and the three comparison bar charts, once for a report
 * outside the US and once for a US report. Each test builds a report through ViewReportTest or
 * ViewReportUSActivityTest and reads each column's stored row through LccFlowTest.column. From
 * those rows it builds the label and value lists the charts must show. It then sends three times
 * (refused, unreachable, accepted) and opens the chart screen. The chart screen sends as well, and
 * its summary and back buttons must restart the report screen for the same company.
 */
package com.galvevik.lcc.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.galvevik.lcc.R;
import com.galvevik.lcc.dto.ComparisonReportDTO;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.galvevik.lcc.ui.LccFlowTest.COLUMNS;
import static com.galvevik.lcc.ui.LccFlowTest.column;
import static com.galvevik.lcc.ui.LccFlowTest.money;
import static com.galvevik.lcc.ui.LccFlowTest.next;
import static com.galvevik.lcc.ui.LccFlowTest.send;
import static com.galvevik.lcc.ui.LccFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 27, sending from the report and from the chart screen, and job 26, the charts: outside and in the US. */
@RunWith(RobolectricTestRunner.class)
public class ChartCompareTest {

    /** The chart's make labels, then its bar values. */
    static List<Object> chart(Activity chart, int id) {
        // Labels come first, then the first data set's values in entry order, so a whole chart
        // compares in one assertEquals against a list of three makes followed by three numbers.
        HorizontalBarChart bars = chart.findViewById(id);
        List<Object> shown = new ArrayList<Object>(bars.getData().getXVals());
        for (BarEntry entry : bars.getData().getDataSetByIndex(0).getYVals()) {
            shown.add(entry.getVal());
        }
        return shown;
    }

    /**
     * Parses each amount as a float and adds them; an empty or non-numeric amount throws
     * NumberFormatException. For "100", "50.5" and "0" it returns 150.5.
     */
    static float sum(String... amounts) {
        float total = 0;
        for (String amount : amounts) {
            total += Float.parseFloat(amount);
        }
        return total;
    }

    /** Sends from the screen: refused, unreachable, then accepted. */
    static void sends(Activity screen) throws Exception {
        // The first url answers with a refusal and the second has nothing listening, so both must
        // give the same failure message; only the app's own url may succeed.
        assertEquals(screen.getString(R.string.report_gen_fail), send(screen, "http://127.0.0.1:8765/refused/"));
        assertEquals(screen.getString(R.string.report_gen_fail), send(screen, "http://127.0.0.1:1/"));
        assertEquals(screen.getString(R.string.report_generated_success), send(screen, screen.getString(R.string.app_url)));
    }

    /** The reports sent carry the run's years, pressure, power rate and hours. */
    static void sent(List<ComparisonReportDTO> reports, int count, String run) {
        assertEquals(count, reports.size());
        for (ComparisonReportDTO report : reports) {
            // Every report must carry the run's settings, joined as years|pressure|power
            // cost|hours; outside the US that is 5|7.0|8|4000.
            assertEquals(run, report.getyears() + "|" + report.getoperating_pressure() + "|" + report.getpower_cost() + "|" + report.gethours_years());
        }
    }

    /** The Elgi ("lcc") total_lcc_cost in the newest report the app server stand-in wrote, as the report shows it. */
    static String sentElgiTotal() throws Exception {
        File newest = null;
        for (File f : new File("stubs/appserver/out").listFiles()) {
            // Keeps the last-modified report file; with >=, a file with an equal time seen later
            // replaces the one seen first.
            if (f.getName().startsWith("lcc-report-") && (newest == null || f.lastModified() >= newest.lastModified())) {
                newest = f;
            }
        }
        String head = null;
        for (String line : Files.readAllLines(newest.toPath())) {
            // Remembers the latest line starting with field as the header, so each value line is
            // cut by the column positions of the header above it.
            head = line.startsWith("field") ? line : head;
            if (line.startsWith("total_lcc_cost ")) {
                // The +1 skips the space before lcc. The value is up to 18 characters from there,
                // trimmed and passed through money so it matches the text the report shows.
                int at = head.indexOf(" lcc ") + 1;
                return "₹ " + money(line.substring(at, Math.min(line.length(), at + 18)).trim());
            }
        }
        // Null when no total line exists, which then fails the comparison with the shown total.
        return null;
    }

    /** Sends from the chart; summary and back start the report screen again. */
    static void sendThenLeave(Activity chart, Class<? extends Activity> report) throws Exception {
        sends(chart);
        // Both buttons are pressed on the same chart screen. Each must start the report class with
        // the run's company name.
        for (int button : new int[]{R.id.btn_summary_chart, R.id.btn_back}) {
            chart.findViewById(button).performClick();
            Intent back = shadowOf(chart).getNextStartedActivity();
            assertEquals(report.getName() + "|Acme Foundry", back.getComponent().getClassName() + "|" + back.getStringExtra("company_name"));
        }
    }

    @Test
    public void sendAndChartsOutsideUs() throws Exception {
        ViewReport report = ViewReportTest.report();
        // Each expected list starts with the three make labels; the loop appends one value per
        // column, in column order.
        List<Object> power = new ArrayList<Object>(Arrays.asList("ELGI", "COMP A", "COMP K")), parts = new ArrayList<Object>(power);
        String[] makes = {"elgi", "comp a", "comp k"};
        float consumables = 0;
        for (int i = 0; i < 3; i++) {
            ComparisonReportDTO r = column(report, COLUMNS[i], makes[i], "₹ ");
            // Summed only for the first column, from oil, separator, oil filter and prefilter
            // costs, leaving out the air filter that is unticked below.
            consumables = i == 0 ? sum(r.getConsu_cost_oil(), r.getConsu_cost_airoilseparator(), r.getConsu_cost_oilfilter(), r.getConsu_cost_prefilter()) : consumables;
            power.add(Float.parseFloat(r.getLifecycle_power_cost()));
            // The first column's air filter cost is replaced by "0", so its maintenance bar leaves
            // it out; the other columns include theirs.
            parts.add(sum(r.getConsu_cost_oil(), i == 0 ? "0" : r.getConsu_cost_airfilter(), r.getConsu_cost_airoilseparator(),
                    r.getConsu_cost_oilfilter(), r.getHard_parts_airendreconditioning(), r.getHard_parts_drivecoupling(),
                    r.getHard_parts_motorreconditioning(), r.getHard_parts_pipecouplingorgines(), r.getMainte_part_valvekits()));
        }
        ((CheckBox) report.findViewById(R.id.chk_one_air_filter_element)).setChecked(false);
        // Enters one initial price per column; these three numbers are exactly what the initial
        // cost chart must show.
        ViewReportTest.prices(report, "400000", "500000", "450000");
        // Read after the prices are entered, so the first column's total reflects them when
        // compared with the file the server wrote.
        String shown = text(report, "amount_value_one_txt");
        sends(report);
        assertEquals(shown, sentElgiTotal());
        sent(ViewReport.pdfDataDtoArrayList, 3, "5|7.0|8|4000");
        // the Elgi consumables sent leave out the unticked air filter
        assertEquals(consumables, Float.parseFloat(ViewReport.pdfDataDtoArrayList.get(0).getlifecyle_consumables_cost()), 0.5f);
        report.findViewById(R.id.btn_graphical).performClick();
        ChartCompare chart = next(report, ChartCompare.class);

        assertEquals(Arrays.asList("ELGI", "COMP A", "COMP K", 400000f, 500000f, 450000f), chart(chart, R.id.initial_cost_chart));
        assertEquals(power, chart(chart, R.id.power_cost_chart));
        assertEquals(parts, chart(chart, R.id.maintanence_cost_chart));
        sendThenLeave(chart, ViewReport.class);
        // Sending from the chart must give the same first-column total as sending from the report.
        assertEquals(shown, sentElgiTotal());
    }

    @Test
    public void sendAndChartsInUs() throws Exception {
        ViewReportUSActivity report = ViewReportUSActivityTest.report("200");
        List<Object> initial = new ArrayList<Object>(Arrays.asList("ELGI", "COMP S", "COMP KS")),
                power = new ArrayList<Object>(initial), parts = new ArrayList<Object>(initial);
        for (int i = 0; i < 3; i++) {
            ComparisonReportDTO r = column(report, COLUMNS[i], ViewReportUSActivityTest.MAKES[i], "$ ");
            // The first column expects 12000, the price entered below; the other columns keep
            // their stored initial cost.
            initial.add(i == 0 ? 12000f : Float.parseFloat(r.getInitial_cost()));
            power.add(Float.parseFloat(r.getLifecycle_power_cost()));
            parts.add(Float.parseFloat(r.getLifecycle_maintenance_cost()));
        }
        ViewReportUSActivityTest.price(report, "12000", column(report, "one", "elgi", "$ ").getInitial_cost());
        sends(report);
        // The US run sends 5 years, pressure 100, power cost 0.08 and 2000 hours.
        sent(ViewReportUSActivity.pdfDataDtoArrayList, 3, "5|100|0.08|2000");
        report.findViewById(R.id.btn_graphical).performClick();
        ChartCompare chart = next(report, ChartCompare.class);

        // In the US the titles are checked too: Make3Txt holds the second column's make and
        // Make2Txt the third's.
        assertEquals("Cost of Compressor(in Thousands)|Comp S|Comp KS", text(chart, "InitialCostTxt1") + "|"
                + text(chart, "Make3Txt") + "|" + text(chart, "Make2Txt"));
        assertEquals(initial, chart(chart, R.id.initial_cost_chart));
        assertEquals(power, chart(chart, R.id.power_cost_chart));
        assertEquals(parts, chart(chart, R.id.maintanence_cost_chart));
        sendThenLeave(chart, ViewReportUSActivity.class);
    }
}
