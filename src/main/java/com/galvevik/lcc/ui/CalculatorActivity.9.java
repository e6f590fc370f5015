package com.galvevik.lcc.ui;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.galvevik.lcc.R;
import com.galvevik.lcc.dto.ductingRefTable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Hosts several calculators in one activity, swapping one inflated child view into
 * calculatorViewHolder at a time, and keeps each calculator's last inputs in fields so an Edit
 * press can refill its input screen.
 */
public class CalculatorActivity extends AppCompatActivity {
    private Context context;
    private ViewGroup calculatorViewHolder;

    private double receiverFlow, receiverMaxTemp, ambTemp, loadPressure, unloadPressure, AB8, AB9, AB10, AB12, AB13, B3, B4, B5, B6;
    private String ncfmFlow, ncfmInletTemp, ncfmInletPressure , scfmFlow, scfmActualTemp, scfmActualRh, scfmVP = "0", vfdMotorSpeed, vfdFAD, vfdInputPower, scfmActualPressureEntered,pd9 = "0" ;
    private String[] vfdData;

    private TextView vfdModelTV, investmentReqdTV, fiveYearSavingsTV, eneryCostBeforeTV, energyCostAfterTV, cycle1TV, cycle2TV, cycle3TV, cycle4TV, cycle5TV, cycle6TV, speed1TV, speed2TV, speed3TV, speed4TV, speed5TV, speed6TV, power1TV, power2TV, power3TV, power4TV, power5TV;
    private TextView power6TV, flow1TV, flow2TV, flow3TV, flow4TV, flow5TV, flow6TV, annualPowerSavingTV, annaulSavingsTV, roiTV;
    private EditText edit1, edit2, edit3, edit4, edit5, edit6, edit7, vfdEdtEneryCost, vfdEdtDutyCycle, vfdEdtRunningHours, vfdEdtWorkDays, vfdEdtUnloadingPressure, vfdEdtApplicationPressure, vfdEdtCost;

    private String vfdRunningHrs, vfdWorkingDays, vfdUnloadPressure, vfdAppPressure, vfdCost, vfdEnergyConsumeLoad, vfdEneryConsumeUnload, vfdEneryCost ,vfdDutyCycle, vfdRetrofitPanel, vfdAnnualSavingsVFD, vfdROI= "";
    private EditText ductingL1, ductingH1, ductingdL1, ductingRoomTemp, ductingAmbientTemp;
    private EditText oilCarryOver, oilFlow, oilOperatingHours;
    private EditText pdEdtFlow, pdEdtInternalDia, pdEdtUnloadPressure, pdEdtStraightPipeLength, pdBendEdt1, pdBendEdt2, pdBendEdt3, pdBendEdt4, pdBendEdt5,pdBendEdt6,pdBendEdt7, pdBendEdt8,pdBendEdt9;
    private EditText ncfmEdtFlow, ncfmEdtTemp, ncfmEdtPressure;
    private EditText scfmEdtFlow, scfmEdtActualRh, scfmEdtActualTemp, scfmEdtActualPressure;
    private EditText mrUnitRate, mrMotorCost;
    private int unitSpinPcFlowPOS, intUnitSpinPcPressurePOS;
    private boolean isBack, isConverterTypeNCFM = false;

    private ductingRefTable ductingTable;

    private String pc_flow, pc_pressure, pc_usage, pc_years, pc_rate, pd1,pd2,pd3 ,pd4 ,pd5 ,pd6 ,pd7 ,pd8;
    private View childView;
    private TextView svpTemperatureTV;
    private Spinner unitSpinPcFlow, unitSpinPressureGflow;
    private String oil_carry_over , oil_compressor_flow , oil_operating_hours;
    private Spinner spinCycleFrequency;
    private int receiverSpinCycleFrequencyPOS;
    private Spinner scfmActualPressureNewSpin;
    private int scfmActualPressureNewSpinPOS;
    private Typeface verdanaNormalType;
    private String mrUnitRateValue;

    /**
     * Builds the VFD retrofit result screen from the vfd* string fields, which must already hold
     * numeric text. A null field throws NullPointerException and non-numeric text throws
     * NumberFormatException.
     */
    private void setVFDRetrofitResultView() {
        //to print 2 digits
        DecimalFormat df = new DecimalFormat("###,###,###.##");
        // CEILING rounds every shown value up, e.g. 12.341 becomes "12.35". Later steps and the
        // graph view parse these TextViews back with Double.valueOf, so this format decides the
        // numbers they read.
        df.setRoundingMode(RoundingMode.CEILING);

        // Inflated without a parent, so the root's layout_ attributes are not applied. The view is
        // then added to the holder.
        childView = getLayoutInflater().inflate(R.layout.vfd_retrofit_result, null);
        calculatorViewHolder.addView(childView);
        ViewGroup root1 = (ViewGroup) this.childView.findViewById(R.id.fontViewChildGroup1);
        // Only fontViewChildGroup1 gets the override. The buttons below set their typeface one by
        // one.
        overrideFonts(this.context, root1);

        cycle1TV = (TextView) childView.findViewById(R.id.percent1_txt);
        cycle2TV = (TextView) childView.findViewById(R.id.percent2_txt);
        cycle3TV = (TextView) childView.findViewById(R.id.percent3_txt);
        cycle4TV = (TextView) childView.findViewById(R.id.percent4_txt);
        cycle5TV = (TextView) childView.findViewById(R.id.percent5_txt);
        cycle6TV = (TextView) childView.findViewById(R.id.percent6_txt);

        power1TV = (TextView) childView.findViewById(R.id.power1_txt);
        power2TV = (TextView) childView.findViewById(R.id.power2_txt);
        power3TV = (TextView) childView.findViewById(R.id.power3_txt);
        power4TV = (TextView) childView.findViewById(R.id.power4_txt);
        power5TV = (TextView) childView.findViewById(R.id.power5_txt);
        power6TV = (TextView) childView.findViewById(R.id.power6_txt);

        speed1TV = (TextView) childView.findViewById(R.id.speed1_txt);
        speed2TV = (TextView) childView.findViewById(R.id.speed2_txt);
        speed3TV = (TextView) childView.findViewById(R.id.speed3_txt);
        speed4TV = (TextView) childView.findViewById(R.id.speed4_txt);
        speed5TV = (TextView) childView.findViewById(R.id.speed5_txt);
        speed6TV = (TextView) childView.findViewById(R.id.speed6_txt);

        flow1TV = (TextView) childView.findViewById(R.id.flow1_txt);
        flow2TV = (TextView) childView.findViewById(R.id.flow2_txt);
        flow3TV = (TextView) childView.findViewById(R.id.flow3_txt);
        flow4TV = (TextView) childView.findViewById(R.id.flow4_txt);
        flow5TV = (TextView) childView.findViewById(R.id.flow5_txt);
        flow6TV = (TextView) childView.findViewById(R.id.flow6_txt);

        annualPowerSavingTV = (TextView) childView.findViewById(R.id.power_savings_value);
        annaulSavingsTV = (TextView) childView.findViewById(R.id.savings_annual_value);
        roiTV = (TextView) childView.findViewById(R.id.roi_value);
        vfdModelTV = (TextView) childView.findViewById(R.id.vfd_model);
        investmentReqdTV = (TextView) childView.findViewById(R.id.investment_value);
        fiveYearSavingsTV = (TextView) childView.findViewById(R.id.five_year_value);
        eneryCostBeforeTV = (TextView) childView.findViewById(R.id.energy_cost_before);
        energyCostAfterTV = (TextView) childView.findViewById(R.id.energy_cost_after);

        annualPowerSavingTV.setText(String.valueOf(df.format(Double.valueOf(vfdAnnualSavingsVFD))));

        // Money saved is the energy saved per year times the unit energy cost.
        annaulSavingsTV.setText(String.valueOf(df.format(Double.valueOf(vfdAnnualSavingsVFD) * Double.valueOf(vfdEneryCost))));
        roiTV.setText(String.valueOf(df.format(Double.valueOf(vfdROI))));

        vfdModelTV.setText(vfdRetrofitPanel);
        investmentReqdTV.setText(vfdCost);
        // Uses the rounded, displayed annual savings rather than the raw product, and is not
        // passed through df, e.g. a shown "812.35" gives 4061.75.
        fiveYearSavingsTV.setText(String.valueOf(Double.valueOf(Double.valueOf(annaulSavingsTV.getText().toString()) * 5)));
        // Energy cost before is (load + unload consumption) times the unit energy cost, e.g. (40 +
        // 10) * 6.5 = 325.
        eneryCostBeforeTV.setText(String.valueOf(String.valueOf(df.format(Double.valueOf((Double.valueOf(vfdEnergyConsumeLoad) + Double.valueOf(vfdEneryConsumeUnload)) * Double.valueOf(vfdEneryCost))))));
        // Both operands are read back from displayed text, so the ceiling rounding of each carries
        // into this difference.
        energyCostAfterTV.setText(String.valueOf(String.valueOf(df.format(Double.valueOf(Double.valueOf(eneryCostBeforeTV.getText().toString()) - Double.valueOf(annaulSavingsTV.getText().toString()))))));

        // These six duty labels must match the 1.0 to 0.50 multipliers used for speed, power and
        // flow below. Each row scales all three by the same fraction.
        cycle1TV.setText("100");
        cycle2TV.setText("90");
        cycle3TV.setText("80");
        cycle4TV.setText("70");
        cycle5TV.setText("60");
        cycle6TV.setText("50");

        speed1TV.setText(String.valueOf(df.format(Double.valueOf(vfdMotorSpeed))));
        speed2TV.setText(String.valueOf(df.format(Double.valueOf(vfdMotorSpeed) * 0.90)));
        speed3TV.setText(String.valueOf(df.format(Double.valueOf(vfdMotorSpeed) * 0.80)));
        speed4TV.setText(String.valueOf(df.format(Double.valueOf(vfdMotorSpeed) * 0.70)));
        speed5TV.setText(String.valueOf(df.format(Double.valueOf(vfdMotorSpeed) * 0.60)));
        speed6TV.setText(String.valueOf(df.format(Double.valueOf(vfdMotorSpeed) * 0.50)));

        power1TV.setText(String.valueOf(df.format(Double.valueOf(vfdInputPower))));
        power2TV.setText(String.valueOf(df.format(Double.valueOf(vfdInputPower) * 0.90)));
        power3TV.setText(String.valueOf(df.format(Double.valueOf(vfdInputPower) * 0.80)));
        power4TV.setText(String.valueOf(df.format(Double.valueOf(vfdInputPower) * 0.70)));
        power5TV.setText(String.valueOf(df.format(Double.valueOf(vfdInputPower) * 0.60)));
        power6TV.setText(String.valueOf(df.format(Double.valueOf(vfdInputPower) * 0.50)));

        flow1TV.setText(String.valueOf(df.format(Double.valueOf(vfdFAD))));
        flow2TV.setText(String.valueOf(df.format(Double.valueOf(vfdFAD) * 0.90)));
        flow3TV.setText(String.valueOf(df.format(Double.valueOf(vfdFAD) * 0.80)));
        flow4TV.setText(String.valueOf(df.format(Double.valueOf(vfdFAD) * 0.70)));
        flow5TV.setText(String.valueOf(df.format(Double.valueOf(vfdFAD) * 0.60)));
        flow6TV.setText(String.valueOf(df.format(Double.valueOf(vfdFAD) * 0.50)));

        final Button editTV = (Button) childView.findViewById(R.id.btn_edit);
        editTV.setTypeface(verdanaNormalType);
        editTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isBack is raised before returning to the input screen. setReturnValues lowers it
                // again once the fields are refilled.
                isBack = true;
                setCalculatorChildView(1093);
            }
        });

        Button nextTV = (Button) childView.findViewById(R.id.btn_graph);
        nextTV.setTypeface(verdanaNormalType);
        nextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCalculatorChildView(1095);
            }
        });
    }

    /**
     * Reads its figures from the result screen's TextViews, so setVFDRetrofitResultView must have
     * run first in this activity instance.
     */
    private void setVFDRetrofitGraphicalView() {
        childView = getLayoutInflater().inflate(R.layout.vfd_retrofit_result_graph, null);
        calculatorViewHolder.addView(childView);
        ViewGroup root1 = (ViewGroup) this.childView.findViewById(R.id.fontViewChildGroup1);
        overrideFonts(this.context, root1);

        // The int cast truncates, and after_cost_percent is taken as the remainder, so the two
        // labels always total 100, e.g. 33.9% saved gives 33 and 67. If the before cost reads 0,
        // the double division gives Infinity or NaN, and the cast turns these into
        // Integer.MAX_VALUE or 0.
        int saving_percent = (int) (Double.valueOf(annaulSavingsTV.getText().toString()) * 100.0 / Double.valueOf(eneryCostBeforeTV.getText().toString()));
        int after_cost_percent = 100 - saving_percent;

        PieChart savingPie = (PieChart) findViewById(R.id.savings_chart);
        ArrayList<Entry> savingPieValueEntry = new ArrayList<>();
        // Entry x indices 0 and 1 pair with the two descriptions added below, so both lists must
        // keep the same order.
        savingPieValueEntry.add(new Entry(Float.valueOf(energyCostAfterTV.getText().toString()), 0));
        savingPieValueEntry.add(new Entry(Float.valueOf(annaulSavingsTV.getText().toString()), 1));

        PieDataSet savingsPieData = new PieDataSet(savingPieValueEntry, "savings");
        // These are colour resource IDs, resolved through the context passed alongside.
        savingsPieData.setColors(new int[]{R.color.elgi_graph, R.color.c1_graph}, this.context);
        savingsPieData.setSliceSpace(2.0f);
        savingsPieData.setValueTextSize(12.0f);

        ArrayList<String> pieDescription = new ArrayList<>();
        pieDescription.add("Enery Cost after installation of VFD, " + String.valueOf(after_cost_percent) + "%");
        pieDescription.add("Annual Savings with VFD, " + String.valueOf(saving_percent) + "%");
        PieData pie = new PieData(pieDescription, savingsPieData);

        savingPie.setData(pie);
        savingPie.setDescription("");
        savingPie.setHoleColor(R.color.elgi_graph);

        LineChart powerFlowLine = (LineChart) findViewById(R.id.power_flow_chart);

        ArrayList<Entry> flowList = new ArrayList<>();
        // The x indices 1 to 5 point into xVal. Flow and power use the same indices so their
        // points line up.
        flowList.add(new Entry(Float.valueOf(flow1TV.getText().toString()), 1));
        flowList.add(new Entry(Float.valueOf(flow2TV.getText().toString()), 2));
        flowList.add(new Entry(Float.valueOf(flow3TV.getText().toString()), 3));
        flowList.add(new Entry(Float.valueOf(flow4TV.getText().toString()), 4));
        flowList.add(new Entry(Float.valueOf(flow5TV.getText().toString()), 5));

        ArrayList<Entry> powerList = new ArrayList<>();
        powerList.add(new Entry(Float.valueOf(power1TV.getText().toString()), 1));
        powerList.add(new Entry(Float.valueOf(power2TV.getText().toString()), 2));
        powerList.add(new Entry(Float.valueOf(power3TV.getText().toString()), 3));
        powerList.add(new Entry(Float.valueOf(power4TV.getText().toString()), 4));
        powerList.add(new Entry(Float.valueOf(power5TV.getText().toString()), 5));

        ArrayList<LineDataSet> lineDataSets = new ArrayList<>();
        // Gives one label per row of the result table.
        String xVal[] = {"1", "2", "3", "4", "5", "6"};

        LineDataSet flowLineData = new LineDataSet(flowList, "Flow");
        flowLineData.setColors(new int[]{R.color.elgi_graph}, this.context);
        flowLineData.setValueTextSize(12.0f);
        flowLineData.setLineWidth(4.0f);

        lineDataSets.add(flowLineData);

        LineDataSet powerLineData = new LineDataSet(powerList, "Power");
        powerLineData.setColors(new int[]{R.color.c1_graph}, this.context);
        lineDataSets.add(powerLineData);
        powerLineData.setLineWidth(4.0f);

        LineData lineData = new LineData(xVal, lineDataSets);
        powerFlowLine.setData(lineData);
        powerFlowLine.setDescription("");
        powerLineData.setValueTextSize(12.0f);
        powerFlowLine.setDrawGridBackground(false);

        Button backBTN = (Button) childView.findViewById(R.id.btn_back);
        backBTN.setTypeface(verdanaNormalType);
        backBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the result screen, which is inflated again and recalculated from the
                // stored vfd* fields.
                setCalculatorChildView(1094);
            }
        });

        Button editBtn = (Button) childView.findViewById(R.id.btn_edit);
        editBtn.setTypeface(verdanaNormalType);
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBack = true;
                setCalculatorChildView(1093);
            }
        });

    }

    //get vfd data
    private String[] getVFDdata(String vfdRetrofitPanel) {
        //to print 2 digits
        DecimalFormat df = new DecimalFormat("#.##");
        df.setRoundingMode(RoundingMode.FLOOR);

        vfdData = new String[10];
        ductingTable = new ductingRefTable();
        vfdData = ductingTable.getVfdData(ductingTable.getIndexForVFD(vfdRetrofitPanel));
        return vfdData;
    }

    //send values back to screen
    private void setReturnValues(String key) {

        if (key.equalsIgnoreCase("RECEIVER")) {
            edit1.setText(String.valueOf(receiverFlow));
            edit5.setText(String.valueOf(loadPressure));
            edit6.setText(String.valueOf(unloadPressure));
            edit3.setText(String.valueOf(ambTemp));
            edit7.setText(String.valueOf(receiverMaxTemp));
            // Spinner positions are restored along with the text fields so the units match the
            // numbers shown.
            spinCycleFrequency.setSelection(receiverSpinCycleFrequencyPOS);
            isBack = false;
        } else if (key.equalsIgnoreCase("POWER_COST")) {
            edit1.setText(pc_flow);
            edit2.setText(pc_pressure);
            edit3.setText(pc_usage);
            edit4.setText(pc_years);
            edit5.setText(pc_rate);
            unitSpinPcFlow.setSelection(unitSpinPcFlowPOS);
            unitSpinPressureGflow.setSelection(intUnitSpinPcPressurePOS);
            isBack = false;
        } else if (key.equalsIgnoreCase("DUCTING")) {
            ductingL1.setText(String.valueOf(AB8));
            ductingH1.setText(String.valueOf(AB9));
            ductingdL1.setText(String.valueOf(AB10));
            ductingRoomTemp.setText(String.valueOf(AB12));
            ductingAmbientTemp.setText(String.valueOf(AB13));
            isBack = false;
        } else if (key.equalsIgnoreCase("OIL_CARRY_OVER")) {
            oilCarryOver.setText(String.valueOf(oil_carry_over));
            oilFlow.setText(String.valueOf(oil_compressor_flow));
            oilOperatingHours.setText(String.valueOf(oil_operating_hours));
            isBack = false;
        }else if (key.equalsIgnoreCase("PRESSURE_DROP")) {
            pdEdtFlow.setText(String.valueOf(B3));
            pdEdtInternalDia.setText(String.valueOf(B5));
            pdEdtUnloadPressure.setText(String.valueOf(B6));
            pdEdtStraightPipeLength.setText(String.valueOf(B4));
            pdBendEdt1.setText(pd1);
            pdBendEdt2.setText(pd2);
            pdBendEdt3.setText(pd3);
            pdBendEdt4.setText(pd4);
            pdBendEdt5.setText(pd5);
            pdBendEdt6.setText(pd6);
            pdBendEdt7.setText(pd7);
            pdBendEdt8.setText(pd8);
            pdBendEdt9.setText(pd9);
            isBack = false;
        } else if (key.equalsIgnoreCase("ACFM")) {

            // Only the converter picked by isConverterTypeNCFM is refilled. The other converter's
            // fields are left untouched.
            if (isConverterTypeNCFM) {
                ncfmEdtFlow.setText(ncfmFlow);
                ncfmEdtTemp.setText(ncfmInletTemp);
                ncfmEdtPressure.setText(ncfmInletPressure);
            } else {
                scfmEdtFlow.setText(scfmFlow);
                // The stored humidity is a fraction and is shown as a percent, e.g. 0.5 becomes
                // "50.0".
                scfmEdtActualRh.setText(String.valueOf(Double.valueOf(scfmActualRh)*100) );
                scfmEdtActualTemp.setText(scfmActualTemp);
                svpTemperatureTV.setText(scfmVP);
                scfmEdtActualPressure.setText(scfmActualPressureEntered);
                scfmActualPressureNewSpin.setSelection(scfmActualPressureNewSpinPOS);
            }
            isBack = false;
        } else if (key.equalsIgnoreCase("MOTOR_REPLACEMENT")) {
            mrUnitRate.setText(mrUnitRateValue);
            mrMotorCost.setText(mrMotorCostValue);
            isBack = false;
        } else if (key.equalsIgnoreCase("VFD_RETROFIT")) {
            vfdEdtEneryCost.setText(vfdEneryCost);
            vfdEdtDutyCycle.setText(vfdDutyCycle);
            vfdEdtRunningHours.setText(vfdRunningHrs);
            vfdEdtWorkDays.setText(vfdWorkingDays);
            vfdEdtUnloadingPressure.setText(vfdUnloadPressure);
            vfdEdtApplicationPressure.setText(vfdAppPressure);
            vfdEdtCost.setText(vfdCost);
            isBack = false;
        }
    }

}
