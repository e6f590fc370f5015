package com.galvevik.lcc.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.galvevik.lcc.R;
import com.galvevik.lcc.dto.ductingRefTable;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Hosts the calculators by swapping child views in calculatorViewHolder. Inputs and results live
 * in fields so they survive the swaps between the input and result views.
 */
public class CalculatorActivity extends AppCompatActivity {
    private ViewGroup calculatorViewHolder;
    private View childView;
    private TextView tv1;

    private Typeface verdanaNormalType, verdanaBoldType;

    private ductingRefTable ductingTable;

    // Motor Replacement
    private String[] efficiencyData;
    private String selectedModel;
    private String powerValue;
    private String vfdCompModel, vfdFAD, vfdRetrofitPanel;
    private TextView mrEff1, mrEff2, mrIP1, mrIP2, mrOP1, mrOP2, mrServiceFactor1, mrServiceFactor2, mrROItxt, mrSavings, mrCurrent1, mrCurrent2;
    private int mrROIInt, mrAnnualSavingsInt;
    private Double currentValue;

    private Spinner spinModels;
    private boolean isValidate, isBack;
    private int spinModelsPOS;
    private Context context;

    private String[] vfdData;

    private String poleValue = "";
    /**
     * This fixed service factor feeds only the current calculation. The service factors shown in
     * the fields are separate.
     */
    private Double sf1 = 1.15;
    Double pf1 = 0.86;
    private Double mrPD = 0.0;
    private String vfdROI = "";

    /**
     * Fills the motor comparison fields for one model. Pole must be an integer string, or
     * Integer.valueOf throws. The service factor fields must already hold numbers. Index 0/1 or
     * 2/3 is the existing motor and 4/5 the new one, chosen by pole count and convert mode.
     */
    private String[] getEfficiency(String model, String Pole, String voltage, String convert) {
        DecimalFormat df = new DecimalFormat("#.##");
        // FLOOR with "#.##" truncates to two decimals rather than rounding, e.g. 7.5 × 1.15 =
        // 8.625 is shown as 8.62.
        df.setRoundingMode(RoundingMode.FLOOR);
        poleValue = Pole;
        efficiencyData = new String[6];
        ductingTable = new ductingRefTable();
        efficiencyData = ductingTable.getEfficiencyValue(ductingTable.getIndexForEfficiency(model));
        double OP1Value = 0.0, OP2Value = 0.0, IP1Value = 0.0, IP2Value = 0.0;
        powerValue = ductingTable.getPowerValue(model);

        if (convert.equalsIgnoreCase("IE1 to IE3")) {
            if (Integer.valueOf(poleValue) == 2) {
                mrEff1.setText(efficiencyData[0]);
                mrEff2.setText(efficiencyData[4]);
            } else {
                mrEff1.setText(efficiencyData[1]);
                mrEff2.setText(efficiencyData[5]);
            }


            // Output is rated power × service factor, truncated. With 7.5 and 1.15 this gives
            // 8.62.
            OP1Value = new Double(df.format(Double.valueOf(powerValue) * Double.valueOf(mrServiceFactor1.getText().toString())));
            OP2Value = new Double(df.format(Double.valueOf(powerValue) * Double.valueOf(mrServiceFactor2.getText().toString())));

            new Double(df.format((OP1Value * 100) / Double.valueOf(mrEff1.getText().toString())));
            new Double(df.format((OP2Value * 100) / Double.valueOf(mrEff2.getText().toString())));
            // Input is output × 100 / efficiency, so efficiency is read as a percentage. For
            // example, 8.62 × 100 / 89.8 = 9.599… becomes 9.59.
            IP1Value = new Double(df.format((OP1Value * 100) / Double.valueOf(mrEff1.getText().toString())));
            IP2Value = new Double(df.format((OP2Value * 100) / Double.valueOf(mrEff2.getText().toString())));
            mrOP1.setText(String.valueOf(OP1Value));
            mrOP2.setText(String.valueOf(OP2Value));

            mrIP1.setText(String.valueOf(IP1Value));
            mrIP2.setText(String.valueOf(IP2Value));
            // The power difference uses untruncated inputs, so it can differ in the last digits
            // from IP1 − IP2 as displayed.
            mrPD = (OP1Value * 100) / Double.valueOf(mrEff1.getText().toString()) - ((OP2Value * 100) / Double.valueOf(mrEff2.getText().toString()));
        } else {
            if (Integer.valueOf(poleValue) == 2) {
                mrEff1.setText(efficiencyData[2]);
                mrEff2.setText(efficiencyData[4]);
            } else {
                mrEff1.setText(efficiencyData[3]);
                mrEff2.setText(efficiencyData[5]);
            }


            OP1Value = new Double(df.format(Double.valueOf(powerValue) * Double.valueOf(mrServiceFactor1.getText().toString())));
            OP2Value = new Double(df.format(Double.valueOf(powerValue) * Double.valueOf(mrServiceFactor2.getText().toString())));
            mrOP1.setText(String.valueOf(OP1Value));
            mrOP2.setText(String.valueOf(OP2Value));

            // This reads the outputs back from the views. They hold String.valueOf of the
            // truncated values, so they equal OP1Value and OP2Value.
            IP1Value = new Double(df.format(100 * Double.valueOf(mrOP1.getText().toString()) / Double.valueOf(mrEff1.getText().toString())));
            IP2Value = new Double(df.format(100 * Double.valueOf(mrOP2.getText().toString()) / Double.valueOf(mrEff2.getText().toString())));
            mrIP1.setText(String.valueOf(IP1Value));
            mrIP2.setText(String.valueOf(IP2Value));
            mrPD = ((Double.valueOf(mrOP1.getText().toString()) * 100) / Double.valueOf(mrEff1.getText().toString())) - ((Double.valueOf(mrOP2.getText().toString()) * 100) / Double.valueOf(mrEff2.getText().toString()));
        }

        // Rated current at 400 V, three phase
        currentValue = new Double(df.format(Double.valueOf(powerValue) * Double.valueOf(sf1) * 1000 / (1.732 * Double.valueOf("400") * Double.valueOf(pf1))));
        // Current uses the fixed sf1 and pf1, not the efficiencies, so both motors show the same
        // value. For 7.5: 8625 / (1.732 × 400 × 0.86) = 14.476… becomes 14.47.
        mrCurrent1.setText(String.valueOf(currentValue));
        mrCurrent2.setText(String.valueOf(currentValue));
        return efficiencyData;
    }

    private void setMotorReplacementResultView() {
        // Grouped with ceiling rounding, but the value is an int, so only whole numbers with
        // separators appear, e.g. "12,345".
        DecimalFormat df = new DecimalFormat("###,###,###.##");
        df.setRoundingMode(RoundingMode.CEILING);
        // With a null root, the layout_* attributes of the inflated root are ignored. The view is
        // then appended to the holder, and nothing here removes earlier children.
        childView = getLayoutInflater().inflate(R.layout.motor_replacement_output, null);
        calculatorViewHolder.addView(childView);

        ViewGroup VG1 = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(this, VG1);

        tv1 = (TextView) childView.findViewById(R.id.textView0);
        tv1.setTypeface(verdanaBoldType);

        mrROItxt = (TextView) childView.findViewById(R.id.motorReplacementROI);
        mrROItxt.setText(String.valueOf(mrROIInt));

        mrSavings = (TextView) childView.findViewById(R.id.motorReplacementSavings);
        mrSavings.setText(String.valueOf(df.format(Integer.valueOf(mrAnnualSavingsInt))));


        LinearLayout back = (LinearLayout) childView.findViewById(R.id.llButtons);
        TextView editBtn = (TextView) childView.findViewById(R.id.edit_input);
        editBtn.setTypeface(verdanaBoldType);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isBack must be set before the view switch, because the rebuilt input view reads
                // it to restore earlier entries.
                isBack = true;
                setCalculatorChildView(1091);
            }
        });

    }

    // VFD RETROFIT START
    private String vfdEneryCost, vfdDutyCycle, vfdRunningHrs, vfdWorkingDays, vfdUnloadPressure, vfdAppPressure, vfdCost;
    private String vfdRatedKW, vfdSF, vfdEff, vfdShaftKW, vfdMotorSpeed, vfdUnloadingPower, vfdInputPower;
    private String vfdDutyCycleUnload, vfdYearHrs, vfdLoadHrs, vfdUnloadHrs, vfdDiffPressure, vfdEnergyConsumeLoad, vfdEneryConsumeUnload;
    private String vfdESUnloadElimination, vfdESOpressureReduce, vfdEnergyLossVFD, vfdAnnualSavingsVFD, vfdEnergyCostSavings;

    private EditText vfdEdtEneryCost, vfdEdtDutyCycle, vfdEdtRunningHours, vfdEdtWorkDays, vfdEdtUnloadingPressure, vfdEdtApplicationPressure, vfdEdtCost;

    private void setVFDRetrofitView() {
        DecimalFormat df = new DecimalFormat("#.##");
        df.setRoundingMode(RoundingMode.CEILING);
        childView = getLayoutInflater().inflate(R.layout.vfd_retrofit_input, null);
        calculatorViewHolder.addView(childView);

        ViewGroup viewGroup = (ViewGroup) childView.findViewById(R.id.fontViewChildGroup1);
        overrideFonts(context, viewGroup);

        vfdEdtEneryCost = (EditText) childView.findViewById(R.id.enery_cost_value);
        vfdEdtDutyCycle = (EditText) childView.findViewById(R.id.duty_cycle_value);
        vfdEdtRunningHours = (EditText) childView.findViewById(R.id.running_hrs_value);
        vfdEdtWorkDays = (EditText) childView.findViewById(R.id.working_days_monthly_value);
        vfdEdtUnloadingPressure = (EditText) childView.findViewById(R.id.unloading_pressure_value);
        vfdEdtApplicationPressure = (EditText) childView.findViewById(R.id.application_pressure_value);
        vfdEdtCost = (EditText) childView.findViewById(R.id.vfd_cost_value);

        spinModels = (Spinner) childView.findViewById(R.id.spinModels);

        ArrayAdapter<CharSequence> modelsAdapter = ArrayAdapter.createFromResource(context,
                R.array.models_array_vfd, R.layout.spinner_layout_red);
        spinModels.setAdapter(modelsAdapter);

        // The saved position and inputs are restored only when returning via Back.
        if (isBack) {
            spinModels.setSelection(spinModelsPOS);
            setReturnValues("VFD_RETROFIT");
        }

        spinModels.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // getVFDdata must return at least ten entries in this index order. Calculate reads
                // vfdInputPower and vfdUnloadingPower from here.
                selectedModel = (String) spinModels.getSelectedItem();
                spinModelsPOS = spinModels.getSelectedItemPosition();
                vfdData = getVFDdata(selectedModel);
                vfdCompModel = vfdData[0];
                vfdRatedKW = vfdData[1];
                vfdSF = vfdData[2];
                vfdEff = vfdData[3];
                vfdShaftKW = vfdData[4];
                vfdMotorSpeed = vfdData[5];
                vfdUnloadingPower = vfdData[6];
                vfdInputPower = vfdData[7];
                vfdRetrofitPanel = vfdData[8];
                vfdFAD = vfdData[9];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        Button btnCalculate = (Button) childView.findViewById(R.id.cal_calculate);
        btnCalculate.setTypeface(verdanaNormalType);
        btnCalculate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isValidate becomes true only when all seven fields are non-empty. The first
                // empty one stops the chain.
                isValidate = false;
                if (!vfdEdtEneryCost.getText().toString().equalsIgnoreCase("")) {
                    vfdEneryCost = vfdEdtEneryCost.getText().toString().trim();
                    if (!vfdEdtDutyCycle.getText().toString().equalsIgnoreCase("")) {
                        vfdDutyCycle = vfdEdtDutyCycle.getText().toString().trim();
                        if (!vfdEdtRunningHours.getText().toString().equalsIgnoreCase("")) {
                            vfdRunningHrs = vfdEdtRunningHours.getText().toString().trim();
                            if (!vfdEdtWorkDays.getText().toString().equalsIgnoreCase("")) {
                                vfdWorkingDays = vfdEdtWorkDays.getText().toString().trim();
                                if (!vfdEdtUnloadingPressure.getText().toString().equalsIgnoreCase("")) {
                                    vfdUnloadPressure = vfdEdtUnloadingPressure.getText().toString().trim();
                                    if (!vfdEdtApplicationPressure.getText().toString().equalsIgnoreCase("")) {
                                        vfdAppPressure = vfdEdtApplicationPressure.getText().toString().trim();
                                        if (!vfdEdtCost.getText().toString().equalsIgnoreCase("")) {
                                            vfdCost = vfdEdtCost.getText().toString().trim();
                                            isValidate = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (isValidate) {
                    // Worked example: 60 % duty, 10 h, 26 days gives 3120 year hours, split into
                    // 1872 load and 1248 unload hours.
                    vfdDutyCycleUnload = String.valueOf(100 - Double.valueOf(vfdDutyCycle));
                    vfdYearHrs = String.valueOf(Double.valueOf(vfdRunningHrs) * Double.valueOf(vfdWorkingDays) * 12);
                    vfdLoadHrs = String.valueOf(Double.valueOf(vfdYearHrs) * Double.valueOf(vfdDutyCycle) / 100);
                    vfdUnloadHrs = String.valueOf(Double.valueOf(vfdYearHrs) - Double.valueOf(vfdLoadHrs));
                    vfdDiffPressure = String.valueOf(Double.valueOf(vfdUnloadPressure) - Double.valueOf(vfdAppPressure));
                    vfdEnergyConsumeLoad = String.valueOf(Double.valueOf(vfdInputPower) * Double.valueOf(vfdLoadHrs));
                    vfdEneryConsumeUnload = String.valueOf(Double.valueOf(vfdUnloadingPower) * Double.valueOf(vfdUnloadHrs));
                    // The whole unloaded consumption counts as saved.
                    vfdESUnloadElimination = vfdEneryConsumeUnload;
                    // With unload 7.5 and application 6.5, the 0.2 offset leaves 0.8. With input
                    // power 20: 0.8 × 1872 × 20 × 0.07 = 2096.64.
                    vfdESOpressureReduce = String.valueOf((Double.valueOf(vfdUnloadPressure) - Double.valueOf(vfdAppPressure) - 0.2) * Double.valueOf(vfdLoadHrs) * Double.valueOf(vfdInputPower) * 0.07);
                    // With input power 20 over 3120 hours: 20 × 0.03 × 3120 = 1872.
                    vfdEnergyLossVFD = String.valueOf(Double.valueOf(vfdInputPower) * 0.03 * Double.valueOf(vfdYearHrs));
                    vfdAnnualSavingsVFD = String.valueOf(Double.valueOf(vfdESUnloadElimination) + Double.valueOf(vfdESOpressureReduce) - Double.valueOf(vfdEnergyLossVFD));
                    vfdEnergyCostSavings = String.valueOf(Double.valueOf(vfdAnnualSavingsVFD) * Double.valueOf(vfdEneryCost));
                    // Cost × 12 / yearly saving gives months. A zero saving gives Infinity, and a
                    // negative saving gives a negative value.
                    vfdROI = String.valueOf(Double.valueOf(vfdCost) * 12 / Double.valueOf(vfdEnergyCostSavings));
                    // The results are kept in fields before the view is swapped, so the next view
                    // can read them.
                    setCalculatorChildView(1094);
                } else {
                    Toast.makeText(CalculatorActivity.this, "Please enter all values", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button btnReset = (Button) childView.findViewById(R.id.cal_reset);
        btnReset.setTypeface(verdanaNormalType);
        btnReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing isBack keeps the rebuilt input view from restoring old values.
                isBack = false;
                setCalculatorChildView(1093);
            }
        });
    }
    // VFD RETROFIT END
}
