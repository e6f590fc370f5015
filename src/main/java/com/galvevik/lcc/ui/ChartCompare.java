/*
 * Shows three horizontal bar charts (power cost, initial cost, maintenance cost) that compare the
 * machines selected on an earlier report screen, and offers buttons to go back, return to the
 * summary or request a comparison PDF. onCreate reads the saved country; "US" switches the data
 * source to ViewReportUSActivity's static list of whole-number strings and uses thousands labels
 * and formatters, while any other country reads ViewReport's static list as floats and sums nine
 * part costs for maintenance. A PDF click sends a request code to comparisonHandler, which checks
 * connectivity and starts ComparisonReportTask. The task's result code is sent back to the same
 * handler, which shows a success or failure dialog. On the US path the task calls sendReport,
 * which POSTs a JSON body built from ViewReportUSActivity.pdfDataDtoArrayList using OkHttp.
 */
package com.galvevik.lcc.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.galvevik.lcc.R;
import com.galvevik.lcc.bean.ThreadDefine;
import com.galvevik.lcc.dto.ComparisonReportDTO;
import com.galvevik.lcc.remote.RemoteWebService;
import com.galvevik.lcc.util.ConnectionDetector;
import com.galvevik.lcc.util.MaterialDialog;
import com.galvevik.lcc.util.MyLakhValueFormatter;
import com.galvevik.lcc.util.MyThousandsFormatter;
import com.galvevik.lcc.util.MyValueFormatter;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that one onClick method handles the back, summary and PDF
 * buttons by their view id.
 */
public class ChartCompare extends AppCompatActivity implements View.OnClickListener{
    HorizontalBarChart initialCostChart;
    HorizontalBarChart maintenanceCostChart;
    HorizontalBarChart powerCostChart;
    BarData initialCostBarData;
    BarData maintanenceCostBarData;
    BarData powerCostBarData;
    private SharedPreferences chartSharedPref;
    private LottieAnimationView animationView;
    private MaterialDialog matDialog;
    /**
     * Holds one uppercase make name per chart entry. All three BarData objects share this list, so
     * x index i on every chart refers to the same machine.
     */
    ArrayList<String> BarEntryLabels1;
    private String[] makerList;// Reading the make items from the array
    private Typeface verdanaNormalType;
    private Typeface verdanaBoldType;
    /**
     * Overwritten in onCreate, where a missing value becomes "IND". Every branch compares it
     * case-insensitively with "US", so any other value takes the non-US path.
     */
    private String userCountry = "";
    private TextView initialCostTV;
    private TextView maintenanceCostTV;
    private TextView powerCostTV;
    /**
     * Extras of the intent that opened this screen. They are put into the intent for the previous
     * report screen, so that screen gets back the same inputs.
     */
    private Bundle productInfoBundle;
    private Resources resources;
    private Context context;
    private TextView comp1Text;
    private TextView comp2Text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_compare);
        // The application context is used for connectivity checks, chart colours and font loading.
        // Dialogs are built with ChartCompare.this instead.
        context = getApplicationContext();
        verdanaNormalType = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
        verdanaBoldType = Typeface.createFromAsset(getAssets(), "fonts/verdanab.ttf");
        findViewById(R.id.toolbar);
        TextView headertxt = (TextView) findViewById(R.id.customer_info_head_txt);
        headertxt.setText("Comparison Report");
        // The header is set to bold after the recursive pass. If the header lies inside this
        // group, the pass would otherwise replace its typeface with the normal face.
        overrideFonts(context, findViewById(R.id.fontViewGroup1));
        headertxt.setTypeface(verdanaBoldType);
        chartSharedPref = getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, MODE_PRIVATE);
        // With no saved country the default "IND" applies, so the charts use the non-US list and
        // formatters.
        userCountry = chartSharedPref.getString("country", "IND");
        initialCostTV = (TextView) findViewById(R.id.InitialCostTxt1);
        maintenanceCostTV = (TextView) findViewById(R.id.MaintenanceCostTxt1);
        powerCostTV = (TextView) findViewById(R.id.PowerCostTxt1);
        // These US captions say "in Thousands" to match the thousands formatter that is applied to
        // all three left axes further down.
        if (userCountry.equalsIgnoreCase("US")) {
            initialCostTV.setText("Cost of Compressor(in Thousands)");
            maintenanceCostTV.setText("Cost of Parts(in Thousands)");
            powerCostTV.setText("Power Cost(in Thousands)");
        }
        try {
            resources = getResources();
            productInfoBundle = getIntent().getExtras();
        } catch (Exception e) {

        }

        // The default is 0 when nothing is stored. Only a value of 1 changes the layout below.
        int compCount = chartSharedPref.getInt("compCount", 0);
        String comp1 = chartSharedPref.getString("selectAtlas", "");
        chartSharedPref.getString("selectKaiser", "");
        Button summary = (Button) findViewById(R.id.btn_summary_chart);
        summary.setTypeface(verdanaNormalType);
        Button pdf = (Button) findViewById(R.id.btn_send_pdf);
        pdf.setTypeface(verdanaNormalType);

        // The button is hidden only when the stored "pdf" value equals NO in any letter case. A
        // missing key defaults to "yes", which keeps the button visible.
        if (chartSharedPref.getString("pdf", "yes").equalsIgnoreCase("NO")) {
            pdf.setVisibility(View.INVISIBLE);
        } else {
            pdf.setVisibility(View.VISIBLE);
        }
        ImageButton backBtn = (ImageButton) findViewById(R.id.btn_back);
        backBtn.setOnClickListener(this);
        pdf.setOnClickListener(this);
        summary.setOnClickListener(this);

        animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        // The animation stays hidden until a report task starts, then onPreExecute shows it.
        animationView.setVisibility(View.INVISIBLE);
        LinearLayout compLL1 = (LinearLayout) findViewById(R.id.llC1);
        comp1Text = (TextView) findViewById(R.id.Make3Txt);
        comp2Text = (TextView) findViewById(R.id.Make2Txt);

        // With a single competitor, the row for the second one is hidden. The first label falls
        // back to "Comp K" when the stored selection is empty, and otherwise reads "Comp A".
        if (compCount == 1) {
            compLL1.setVisibility(View.INVISIBLE);
            String txt = "";
            if (comp1.equalsIgnoreCase("")) {
                txt = "Comp K";
            } else {
                txt = "Comp A";
            }
            comp1Text.setText(txt);
        }


        // All chart setup shares one try block. An exception at any step skips the remaining
        // steps, so any charts not yet configured stay empty.
        try {
            // Formatter use: VFormatter formats the power-cost axis outside the US, LFormatter
            // formats the initial and maintenance axes outside the US, and KFormatter formats all
            // three axes for the US.
            MyValueFormatter VFormatter = new MyValueFormatter();
            MyLakhValueFormatter LFormatter = new MyLakhValueFormatter();
            MyThousandsFormatter KFormatter = new MyThousandsFormatter();
            initialCostChart = (HorizontalBarChart) findViewById(R.id.initial_cost_chart);
            maintenanceCostChart = (HorizontalBarChart) findViewById(R.id.maintanence_cost_chart);
            powerCostChart = (HorizontalBarChart) findViewById(R.id.power_cost_chart);
            BarEntryLabels1 = new ArrayList<>();
            ArrayList<BarEntry> initialCostBarEntry = new ArrayList<>();
            ArrayList<BarEntry> powerCostEntry = new ArrayList<>();
            ArrayList<BarEntry> maintenanceBarEntry = new ArrayList<>();

            if (userCountry.equalsIgnoreCase("US")) {

                // Reads the static list that ViewReportUSActivity filled before this screen
                // opened. Its size sets how many bars each chart gets.
                int selectArrCount = ViewReportUSActivity.selectedDataDtoArrayList.size();
                // Stored indexes into the table in getMake; 100 and 101 are returned when the keys
                // are absent.
                int COMP1 =chartSharedPref.getInt("US_COMP1",100);
                int COMP2 =chartSharedPref.getInt("US_COMP2",101);
                comp1Text = (TextView) findViewById(R.id.Make3Txt);
                comp2Text = (TextView) findViewById(R.id.Make2Txt);
                // With exactly two entries, only the first competitor label is filled and the row
                // holding the second is hidden. Any other count fills both labels.
                if (selectArrCount == 2){
                    comp1Text.setText(getMake(COMP1));
                    compLL1.setVisibility(View.INVISIBLE);
                }else {
                    comp1Text.setText(getMake(COMP1));
                    comp2Text.setText(getMake(COMP2));
                }
                // Labels are added only in this loop, once per entry and in index order, so label
                // i always belongs to entry i on every chart.
                for (int barEn = 0; barEn < selectArrCount; barEn++)  {

                    // Integer.valueOf accepts only whole numbers. A value such as "12.5" throws
                    // NumberFormatException, which ends at the outer catch and leaves the charts
                    // unset.
                    Integer totalMaintenanceCostUS = Integer.valueOf(ViewReportUSActivity.selectedDataDtoArrayList.get(barEn).getLifecycle_maintenance_cost());
                    maintenanceBarEntry.add(new BarEntry(totalMaintenanceCostUS, barEn));
                    BarEntryLabels1.add(ViewReportUSActivity.selectedDataDtoArrayList.get(barEn).getMake().toUpperCase());
                }
                // Uses the same index barEn as the maintenance loop, so bar i on the initial-cost
                // chart matches bar i on the maintenance chart and label i.
                for (int barEn=0;barEn< selectArrCount;barEn++){

                    Integer initialCostUS = Integer.valueOf(ViewReportUSActivity.selectedDataDtoArrayList.get(barEn).getInitial_cost());
                    initialCostBarEntry.add(new BarEntry(initialCostUS, barEn));
                }

                for (int barEn=0;barEn< selectArrCount;barEn++){
                    // For the US, the power bars use getChartPowerCost, while the non-US path
                    // below uses getLifecycle_power_cost.
                    Integer powerCostUS = Integer.valueOf(ViewReportUSActivity.selectedDataDtoArrayList.get(barEn).getChartPowerCost());
                    powerCostEntry.add(new BarEntry(powerCostUS, barEn));
                }

            } else {
                //POWER COST
                int selectArrCount = ViewReport.selectedDataDtoArrayList.size();
                for (int barEn=0;barEn<selectArrCount;barEn++){
                    // Float.parseFloat throws on an empty or non-numeric string. There is no inner
                    // catch here, so the outer catch ends chart setup.
                    float powerCost = Float.parseFloat(ViewReport.selectedDataDtoArrayList.get(barEn).getLifecycle_power_cost());
                    powerCostEntry.add(new BarEntry(powerCost, barEn));
                }

                //INITIAL COST
                for (int barEn=0;barEn<selectArrCount;barEn++){
                    float initialCost = Float.parseFloat(ViewReport.selectedDataDtoArrayList.get(barEn).getInitial_cost());
                    initialCostBarEntry.add(new BarEntry(initialCost, barEn));
                }
                //MAINTENANCE COST
                for (int barEn=0;barEn<selectArrCount;barEn++){
                    // Every component starts at 0, so an empty string for a component adds nothing
                    // to the total.
                    float cost_oil = 0;
                    float cost_airfilter = 0;
                    float cost_airoilseperator = 0;
                    float cost_oilfilter = 0;
                    float hard_parts_airendreconditioning = 0;
                    float hard_parts_drivecoupling = 0;
                    float hard_parts_motorreconditioning = 0;
                    float hard_parts_pipecouplingorgines = 0;
                    float Mainte_part_valvekits = 0;
                    float totalMaintenanceCost = 0;
                    // A malformed component jumps to the catch before the sum runs, so the total
                    // stays 0 even if earlier parts parsed. For example, oil "100" and air filter
                    // "abc" give a bar of 0, not 100.
                    try {
                        String cost_oilstr = ViewReport.selectedDataDtoArrayList.get(barEn).getConsu_cost_oil();
                        String cost_airfilterstr = ViewReport.selectedDataDtoArrayList.get(barEn).getConsu_cost_airfilter();
                        String cost_airoilseperatorstr = ViewReport.selectedDataDtoArrayList.get(barEn).getConsu_cost_airoilseparator();
                        String cost_oilfilterstr = ViewReport.selectedDataDtoArrayList.get(barEn).getConsu_cost_oilfilter();
                        String hard_parts_airendreconditioningstr = ViewReport.selectedDataDtoArrayList.get(barEn).getHard_parts_airendreconditioning();
                        String hard_parts_drivecouplingstr = ViewReport.selectedDataDtoArrayList.get(barEn).getHard_parts_drivecoupling();
                        String hard_parts_motorreconditioningstr = ViewReport.selectedDataDtoArrayList.get(barEn).getHard_parts_motorreconditioning();
                        String hard_parts_pipecouplingorginesstr = ViewReport.selectedDataDtoArrayList.get(barEn).getHard_parts_pipecouplingorgines();
                        String Mainte_part_valvekitsstr = ViewReport.selectedDataDtoArrayList.get(barEn).getMainte_part_valvekits();
                        // The length check skips empty strings, which Float.parseFloat would
                        // otherwise reject with NumberFormatException.
                        if (cost_oilstr.length() > 0) {
                            cost_oil = Float.parseFloat(cost_oilstr);
                        }
                        if (cost_airfilterstr.length() > 0) {
                            cost_airfilter = Float.parseFloat(cost_airfilterstr);
                        }
                        if (cost_airoilseperatorstr.length() > 0) {
                            cost_airoilseperator = Float.parseFloat(cost_airoilseperatorstr);
                        }
                        if (cost_oilfilterstr.length() > 0) {
                            cost_oilfilter = Float.parseFloat(cost_oilfilterstr);
                        }
                        if (hard_parts_airendreconditioningstr.length() > 0) {
                            hard_parts_airendreconditioning = Float.parseFloat(hard_parts_airendreconditioningstr);
                        }
                        if (hard_parts_drivecouplingstr.length() > 0) {
                            hard_parts_drivecoupling = Float.parseFloat(hard_parts_drivecouplingstr);
                        }
                        if (hard_parts_motorreconditioningstr.length() > 0) {
                            hard_parts_motorreconditioning = Float.parseFloat(hard_parts_motorreconditioningstr);
                        }
                        if (hard_parts_pipecouplingorginesstr.length() > 0) {
                            hard_parts_pipecouplingorgines = Float.parseFloat(hard_parts_pipecouplingorginesstr);
                        }

                        if (Mainte_part_valvekitsstr.length() > 0) {
                            Mainte_part_valvekits = Float.parseFloat(Mainte_part_valvekitsstr);
                        }

                        // For example, oil 1200, air filter 300 and every other component empty
                        // gives a maintenance total of 1500.
                        totalMaintenanceCost = (cost_oil + cost_airfilter + cost_airoilseperator + cost_oilfilter +
                                hard_parts_airendreconditioning + hard_parts_drivecoupling +
                                hard_parts_motorreconditioning + hard_parts_pipecouplingorgines +
                                Mainte_part_valvekits);
                    } catch (NumberFormatException nfe) {
                    }

                    // The entry is added even when parsing failed, so entry indexes stay in line
                    // with the labels added on the next line.
                    maintenanceBarEntry.add(new BarEntry(totalMaintenanceCost, barEn));
                    BarEntryLabels1.add(ViewReport.selectedDataDtoArrayList.get(barEn).getMake().toUpperCase());
                }
            }

            // One marker view instance is shared by all three charts for showing the value of a
            // tapped bar.
            MyMarkerView mv = new MyMarkerView(this, R.layout.highlight);

            // Builds the power-cost chart: one data set, labels from BarEntryLabels1, no legend,
            // no x axis and no right axis.
            BarDataSet barDataSet1 = new BarDataSet(powerCostEntry, "POWER COST");
            barDataSet1.setValueFormatter(VFormatter);
            // Colour resource ids are resolved through the context. The three colours are applied
            // by bar index, so bar 0 gets the first colour, bar 1 the second and bar 2 the third.
            barDataSet1.setColors(new int[]{R.color.elgi_graph, R.color.c1_graph, R.color.c2_graph}, context);
            // Highlight alpha 0 keeps a tapped bar from being tinted, while the marker view still
            // appears.
            barDataSet1.setHighLightAlpha(0);
            powerCostBarData = new BarData(BarEntryLabels1, barDataSet1);
            // Set after the BarData is built. The BarData holds this same data set, so the spacing
            // still applies when the chart draws.
            barDataSet1.setBarSpacePercent(20f);
            // Values are not drawn on the bars. Readers see them through the axis labels and the
            // marker.
            barDataSet1.setDrawValues(false);
            powerCostChart.setData(powerCostBarData);
            powerCostChart.setDescription("");

            XAxis xAxis1 = powerCostChart.getXAxis();
            // The x axis is disabled, so make names are not drawn on the chart. They are shown in
            // the TextViews set earlier.
            xAxis1.setEnabled(false);

            YAxis rightPower = powerCostChart.getAxisRight();
            rightPower.setDrawAxisLine(false);
            rightPower.setEnabled(false);
            rightPower.setDrawGridLines(false);

            YAxis leftPower = powerCostChart.getAxisLeft();
            // Passing true forces exactly four evenly spaced labels on the left axis, whatever the
            // data range.
            leftPower.setLabelCount(4, true);
            leftPower.setDrawGridLines(false);

            Legend leg1 = powerCostChart.getLegend();
            leg1.setEnabled(false);

            // Returns the same left axis as leftPower. Its formatter depends on the country:
            // thousands for the US, VFormatter otherwise.
            YAxis yAxis1 = powerCostChart.getAxis(YAxis.AxisDependency.LEFT);
            if (userCountry.equalsIgnoreCase("US")) {
                yAxis1.setValueFormatter(KFormatter);
            } else {
                yAxis1.setValueFormatter(VFormatter);
            }

            // Each chart gets a different animation length (1000, 900 and 1200 ms).
            powerCostChart.animateY(1000);
            powerCostChart.setMarkerView(mv);
            // Redraws the chart with the data and axis settings applied above.
            powerCostChart.invalidate();

            // Builds the initial-cost chart in the same way as the power chart. No value formatter
            // is set on this data set because its values are not drawn.
            BarDataSet barDataSet2 = new BarDataSet(initialCostBarEntry, "INITIAL COST");
            barDataSet2.setColors(new int[]{R.color.elgi_graph, R.color.c1_graph, R.color.c2_graph}, context);
            barDataSet2.setHighLightAlpha(0);
            initialCostBarData = new BarData(BarEntryLabels1, barDataSet2);
            barDataSet2.setBarSpacePercent(20f);
            barDataSet2.setDrawValues(false);
            initialCostChart.setData(initialCostBarData);

            YAxis rightInitial = initialCostChart.getAxisRight();
            rightInitial.setDrawAxisLine(false);
            rightInitial.setEnabled(false);

            YAxis leftInitial = initialCostChart.getAxisLeft();
            leftInitial.setLabelCount(4, true);
            leftInitial.setDrawGridLines(false);
            if (userCountry.equalsIgnoreCase("US")) {
                leftInitial.setValueFormatter(KFormatter);
            } else {
                // Outside the US, the initial-cost and maintenance axes use LFormatter, while the
                // power axis above uses VFormatter.
                leftInitial.setValueFormatter(LFormatter);
            }

            Legend leg2 = initialCostChart.getLegend();
            leg2.setEnabled(false);
            initialCostChart.setDescription("");

            XAxis xAxis2 = initialCostChart.getXAxis();
            xAxis2.setEnabled(false);
            initialCostChart.setMarkerView(mv);
            initialCostChart.animateY(900);
            initialCostChart.invalidate();

            // The data set label is empty. It would only appear in the legend, which is disabled
            // below.
            BarDataSet barDataSet3 = new BarDataSet(maintenanceBarEntry, "");
            barDataSet3.setColors(new int[]{R.color.elgi_graph, R.color.c1_graph, R.color.c2_graph}, context);
            barDataSet3.setHighLightAlpha(0);

            maintanenceCostBarData = new BarData(BarEntryLabels1, barDataSet3);
            barDataSet3.setBarSpacePercent(20f);
            barDataSet3.setDrawValues(false);
            maintenanceCostChart.setData(maintanenceCostBarData);

            YAxis rightMaintenance = maintenanceCostChart.getAxisRight();
            // Only the right axis is disabled here. Its line and grid settings are not touched,
            // unlike on the other two charts.
            rightMaintenance.setEnabled(false);

            YAxis leftMaintenance = maintenanceCostChart.getAxisLeft();
            leftMaintenance.setLabelCount(4, true);
            leftMaintenance.setDrawGridLines(false);
            if (userCountry.equalsIgnoreCase("US")) {
                leftMaintenance.setValueFormatter(KFormatter);
            } else {
                leftMaintenance.setValueFormatter(LFormatter);
            }

            Legend leg3 = maintenanceCostChart.getLegend();
            leg3.setEnabled(false);
            maintenanceCostChart.setDescription("");

            XAxis xAxis3 = maintenanceCostChart.getXAxis();
            xAxis3.setEnabled(false);
            maintenanceCostChart.setMarkerView(mv);
            maintenanceCostChart.animateY(1200);
            maintenanceCostChart.invalidate();

        } catch (Exception nf) {

        }
    }

    /**
     * Returns the display name at index i in a fixed 13-entry table, so i must be between 0 and
     * 12. For example, getMake(4) returns "Comp A" and getMake(0) returns "NA".
     */
    private String getMake(int i) {
        makerList = new String[]{"NA", "Elgi", "Comp S", "Comp I", "Comp A", "Comp G", "Comp F", "Comp K", "Comp B",
                "Comp SP", "Comp C", "Comp Q","Comp KS"};
         return makerList[i];
    }

    /**
     * Walks the view tree depth first. Each ViewGroup recurses into its children, and each
     * TextView leaf (Buttons included, since Button extends TextView) gets the normal face loaded
     * again from assets. Every call has its own try block, so a failure in one child does not stop
     * its siblings.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/verdana.ttf"));
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view. Clicks from any other view id do nothing.
        switch (view.getId()) {
            // Returns to the report screen for the user's country, passing back the original
            // extras. finish() removes this screen from the back stack.
            case R.id.btn_back: {
                if (!userCountry.equalsIgnoreCase("US")) {
                    Intent intentBack = new Intent(this, ViewReport.class);
                    intentBack.putExtras(productInfoBundle);
                    startActivity(intentBack);
                    finish();
                } else {
                    Intent intentBack = new Intent(this, ViewReportUSActivity.class);
                    intentBack.putExtras(productInfoBundle);
                    startActivity(intentBack);
                    finish();
                }
                break;
            }

            // For the US, connectivity is checked here before posting, and the handler checks it
            // again. Other countries post straight away and rely only on the handler's check.
            case R.id.btn_send_pdf: {
                if (userCountry.equalsIgnoreCase("US")) {
                    if (new ConnectionDetector(context).isConnectingToInternet()){
                        comparisonHandler.sendEmptyMessage(ThreadDefine.REPORT_GENERATION_US);
                    }else{
                        matDialog = new MaterialDialog(this);
                        matDialog.setMessage(resources.getString(R.string.no_internet))
                                .setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        matDialog.dismiss();
                                    }
                                })
                                .show();
                    }
                } else {
                    comparisonHandler.sendEmptyMessage(ThreadDefine.REPORT_GENERATION);
                }
                break;
            }

            // Does the same as the back button: reopens the country's report screen with the
            // original extras and closes this one.
            case R.id.btn_summary_chart: {
                if (!userCountry.equalsIgnoreCase("US")) {
                    Intent intent = new Intent(this, ViewReport.class);
                    intent.putExtras(productInfoBundle);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, ViewReportUSActivity.class);
                    intent.putExtras(productInfoBundle);
                    startActivity(intent);
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Runs the report request off the main thread. params[0] is the request code, and
     * onPostExecute posts the resulting code to comparisonHandler, which shows the outcome.
     */
    private class ComparisonReportTask extends AsyncTask<Integer, Integer, Integer> {

        /**
         * Stays 0 when params[0] matches neither case, and that 0 is what gets posted to the
         * handler.
         */
        int result = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the loading animation and brings it in front of the charts while the request
            // runs.
            if (animationView != null) {
                animationView.setVisibility(View.VISIBLE);
                animationView.bringToFront();
            }
        }

        @Override
        protected Integer doInBackground(Integer... params) {

            switch (params[0]) {
                // comparison report request
                case ThreadDefine.REPORT_GENERATION: {
                    // Counts as success when sendReport returns a reply; null (failure or non-2xx)
                    // counts as failure.
                    try {
                        RemoteWebService remWebService = new RemoteWebService();
                        // The endpoint is the app_url string resource followed by
                        // "lcc-comparison-request". The US branch builds the same address.
                        String reportCompUrl = resources.getString(R.string.app_url) + "lcc-comparison-request";
                        String strCompRep = remWebService.sendReport(reportCompUrl);
                        result = strCompRep != null ? ThreadDefine.REPORT_GENERATION_SUCCESS : ThreadDefine.REPORT_GENERATION_FAIL;

                    } catch (Exception e) {
                        result = ThreadDefine.REPORT_GENERATION_FAIL;
                    }
                    break;
                }

                // comparison report request for the US
                case ThreadDefine.REPORT_GENERATION_US: {
                    try {

                        // Unlike the other branch, this one calls the activity's own sendReport,
                        // which adds the US comparison data to the JSON body.
                        String reportCompUrl = resources.getString(R.string.app_url) + "lcc-comparison-request";
//here reportCompUrl is url is declared and then the function named send report is called.
                        String strCompRep = sendReport(reportCompUrl);
                      // then response is given and stored to string named strCompRep
                        if (strCompRep != null) {
                            result = ThreadDefine.REPORT_GENERATION_SUCCESS;
                        } else {
                            result = ThreadDefine.REPORT_GENERATION_FAIL;
                        }
                    } catch (Exception e) {
                        result = ThreadDefine.REPORT_GENERATION_FAIL;
                    }
                    break;
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Hides the animation before posting the result. The success and failure handler cases
            // also set its visibility.
            if (animationView != null) {
                animationView.setVisibility(View.GONE);
            }
            // Sends the task's code back to the handler so the dialog is shown from the handler's
            // callback.
            comparisonHandler.sendEmptyMessage(result);
        }
    }

    /**
     * Built without an explicit Looper, so it is bound to the thread that creates the activity,
     * which is the main thread. Dialogs and view changes therefore run there. Returning true marks
     * each message as handled.
     */
    public Handler comparisonHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                // report generation failed
                case ThreadDefine.REPORT_GENERATION_FAIL: {
                    animationView.setVisibility(View.INVISIBLE);
                    matDialog = new MaterialDialog(ChartCompare.this);
                    matDialog.setMessage(resources.getString(R.string.report_gen_fail))
                            .setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    matDialog.dismiss();
                                }
                            })
                            .show();
                    break;
                }


                // report request
                case ThreadDefine.REPORT_GENERATION: {
                    // The connectivity check happens before starting a new task. The task receives
                    // the same code, which selects the request branch in doInBackground.
                    if (new ConnectionDetector(context).isConnectingToInternet()) {
                        ComparisonReportTask task = new ComparisonReportTask();
                        task.execute(msg.what);
                    } else {
                        matDialog = new MaterialDialog(ChartCompare.this);
                        matDialog.setMessage(resources.getString(R.string.no_internet))
                                .setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        matDialog.dismiss();
                                    }
                                })
                                .show();
                    }
                    break;
                }

                // report generated
                case ThreadDefine.REPORT_GENERATION_SUCCESS: {
                    animationView.setVisibility(View.INVISIBLE);
                    matDialog = new MaterialDialog(ChartCompare.this);
                    matDialog.setMessage(resources.getString(R.string.report_generated_success))
                            .setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    matDialog.dismiss();
                                }
                            })
                            .show();
                    break;
                }

                // fetching data failed
                case ThreadDefine.COMPARISON_REPORT_FAIL: {
                    // This case uses GONE, while the report failure and success cases use
                    // INVISIBLE.
                    animationView.setVisibility(View.GONE);
                    matDialog = new MaterialDialog(ChartCompare.this);
                    matDialog.setMessage(resources.getString(R.string.fetch_data_fail))
                            .setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    matDialog.dismiss();
                                }
                            })
                            .show();
                    break;
                }


                // report request for the US
                case ThreadDefine.REPORT_GENERATION_US: {
                    // Same flow as the non-US request. The shared code makes doInBackground take
                    // the sendReport branch.
                    if (new ConnectionDetector(context).isConnectingToInternet()) {
                        ComparisonReportTask task = new ComparisonReportTask();
                        task.execute(msg.what);
                    } else {
                        matDialog = new MaterialDialog(ChartCompare.this);
                        matDialog.setMessage(resources.getString(R.string.no_internet))
                                .setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        matDialog.dismiss();
                                    }
                                })
                                .show();
                    }
                    break;
                }

            }
            return true;
        }
    });
// for USA only.
    public String sendReport(String sendReportUrl) {
        // Returns the response body as a string for a successful HTTP status, and null when the
        // status is not successful or any exception occurs. execute() blocks, which is why this is
        // called from doInBackground.
        String  strResponseMsg = null;
        try {
            OkHttpClient client = new OkHttpClient();
            JSONObject wholeJSONObj = new JSONObject();
            // Every request carries the auth code from ThreadDefine, even when there is no
            // comparison data to send.
            wholeJSONObj.put("auth_code", ThreadDefine.AUTHENTICATION_TOKEN);
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            // When the list is null, the body contains only auth_code.
            if (ViewReportUSActivity.pdfDataDtoArrayList != null) {
                int template_count = ViewReportUSActivity.pdfDataDtoArrayList.size();
                // The template key is the number of entries, including null ones, sent as a
                // string. For example, three entries give "3".
                wholeJSONObj.put("template_key", String.valueOf(template_count));
                wholeJSONObj.put("country_code",userCountry);


                for (int selRep = 0; selRep < ViewReportUSActivity.pdfDataDtoArrayList.size(); selRep++) {

                    ComparisonReportDTO reportDTO1 = ViewReportUSActivity.pdfDataDtoArrayList.get(selRep);
                    // Null entries are skipped, but they still count towards template_count above.
                    if (reportDTO1 != null) {
                        String make = reportDTO1.getMake();
                        // The make matched here is sent under the key "lcc". With exactly two
                        // entries, the other entry is sent under "c2"; otherwise each entry is
                        // keyed by its own make name.
                        if (reportDTO1.getMake().equalsIgnoreCase("Elgi")) {
                            make = "lcc";
                        }
                        if (template_count == 2 && make.equalsIgnoreCase("lcc") == false) {
                            make = "c2";
                        }
                        // JSONObject.put replaces an existing key, so two entries that end up with
                        // the same key leave only the later one in the body.
                        wholeJSONObj.put(make, reportDTO1.toJSONObject());
                    }
                }
            }

            // the JSON object is sent as a string body
            RequestBody requestBody = RequestBody.create(JSON, wholeJSONObj.toString());
            Request request = new Request.Builder()
                    .url(sendReportUrl)
                    .post(requestBody)
                    .build();
            Response response = client.newCall(request).execute();
            // A non-success status only closes the body, so the method returns null. Otherwise the
            // whole body is read as a string.
            if (!response.isSuccessful()) {
                response.body().close();
            } else {
                strResponseMsg = response.body().string();
            }

        } catch (Exception e) {

        }
        return strResponseMsg;
    }
}
