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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.galvevik.lcc.R;
import com.galvevik.lcc.adapter.ElgiSpinnerAdapter;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class CalculatorActivity extends AppCompatActivity {

    private ViewGroup calculatorViewHolder;
    private View childView;
    private Context context;

    private DecimalFormat df3;

    private double B5;
    private double ductingStaticPresure;
    private double ductingDeltaT;
    private TextView ductingRequired,ductingType,ductingVentillation,ductingFlow,ductingSP;
    private Spinner ductingResultFlowSpin;
    private Spinner ductingResultPressureSpin;
    private TextView tv1;
    private ArrayList<CharSequence> unitPressureGradedlist;
    private ArrayList<CharSequence> unitLargeFlowList;
    private ArrayList<CharSequence> polesList;

    private EditText mrUnitRate,mrDayHours,mrMotorCost;
    private TextView mrServiceFactor1,mrServiceFactor2,mrCurrent1,mrCurrent2, mrPF1,mrPF2,mrIP1,mrIP2;
    private TextView mrOP1,mrOP2,mrEff1,mrEff2,mrHeader2;
    private RadioGroup motorRG;
    private int checkedMotorID;
    private String convert;
    private RadioButton mrIE1rb,mrIE2rb;
    private Double sf1 = 1.15;
    Double pf1=0.86,sf2=1.15,pf2=0.86;
    private Boolean isIE2toIE3=false;
    private String[] efficiencyData;
    private Double mrPD=0.00, mrAnnualSavings=0.00, mrROI=0.00;
    private int mrAnnualSavingsInt,mrROIInt,spinModelsPOS,spinPolesPOS,spinVoltagePOS,radioChecked;
    private Boolean isFirstTime;
    private boolean isBack;
    private Spinner spinModels,spinPoles,spinVoltage;
    private String mrMotorCostValue="",mrUnitRateValue,voltageValue;

    private TextView headerTxt;

    private String poleValue ="",selectedModel,selectedPole,selectedVoltage;

    private Typeface verdanaBoldType,verdanaNormalType;
    private boolean isValidate;

    /**
     * Builds the ducting result screen from B5, ductingDeltaT and ductingStaticPresure, and adds
     * it to calculatorViewHolder. It does not remove views already in the holder.
     */
    private void setDuctingResultView() {
        childView = getLayoutInflater().inflate(R.layout.cal_ducting_result, null);
        calculatorViewHolder.addView(childView);
        tv1 = (TextView) childView.findViewById(R.id.textView0);
        ViewGroup VG1 = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(CalculatorActivity.this,VG1);
        tv1.setTypeface(verdanaBoldType);
        ductingRequired = (TextView) childView.findViewById(R.id.ducting_required_value_txt);
        ductingType = (TextView) childView.findViewById(R.id.ducting_type_value_txt);
        ductingVentillation = (TextView) childView.findViewById(R.id.ducting_ventilation_value_txt);
        ductingFlow = (TextView) childView.findViewById(R.id.ducting_flow_value_txt);
        ductingSP = (TextView) childView.findViewById(R.id.ducting_sp_value_txt);
        TextView ductingRequiredTxt = (TextView) childView.findViewById(R.id.ducting_required_txt);
        TextView ductingTypeTxt = (TextView) childView.findViewById(R.id.ducting_type_txt);
        TextView ductingVentillationTxt = (TextView) childView.findViewById(R.id.ducting_ventilation_txt);
        TextView ductingFlowTxt = (TextView) childView.findViewById(R.id.ducting_flow_txt);
        TextView ductingSpTxt = (TextView) childView.findViewById(R.id.ducting_sp_txt);
        ductingResultFlowSpin = (Spinner) childView.findViewById(R.id.ducting_flow_unit);
        ductingResultPressureSpin = (Spinner) childView.findViewById(R.id.ducting_sp_unit);
        // Hide the flow and pressure rows first so that only the type A and type C branches reveal
        // them. Type B leaves them hidden.
        ductingFlow.setVisibility(childView.INVISIBLE);
        ductingSP.setVisibility(childView.INVISIBLE);
        ductingFlowTxt.setVisibility(childView.INVISIBLE);
        ductingSpTxt.setVisibility(childView.INVISIBLE);
        ductingResultFlowSpin.setVisibility(childView.INVISIBLE);
        ductingResultPressureSpin.setVisibility(childView.INVISIBLE);
         // CSP Value...
        double ductingCSP = 25.0;

        LinearLayout imgContainer = (LinearLayout) childView.findViewById(R.id.linearImageContainer);
        ImageView imageView = new ImageView(this);

        // A delta-T of 2.0 or less means type A: no ducting, ventilation, and flow and pressure
        // shown. Anything above needs ducting, and the static pressure then picks type B or C.
        if(ductingDeltaT <= 2.0){

            ductingRequired.setText("No");
            ductingVentillation.setText("Yes");
            ductingType.setText("A");
            imageView.setImageResource(R.drawable.duct_typea);
            imgContainer.addView(imageView);
            ductingFlow.setVisibility(childView.VISIBLE);
            ductingFlowTxt.setVisibility(childView.VISIBLE);
            ductingFlow.setText(String.valueOf(df3.format(B5)));
            ductingSP.setVisibility(childView.VISIBLE);
            ductingSpTxt.setVisibility(childView.VISIBLE);
            ductingSP.setText(String.valueOf(df3.format(ductingStaticPresure)));
            ductingResultFlowSpin.setVisibility(childView.VISIBLE);
            ductingResultPressureSpin.setVisibility(childView.VISIBLE);
        }

        else {

            ductingRequired.setText("Yes");


            if(ductingCSP >= ductingStaticPresure){

                ductingVentillation.setText("No");
                ductingType.setText("B");
                imageView.setImageResource(R.drawable.duct_typeb);
                imgContainer.addView(imageView);
            }
            else {
                imageView.setImageResource(R.drawable.duct_typec);
                imgContainer.addView(imageView);
                ductingVentillation.setText("Yes");
                ductingType.setText("C");
                ductingFlow.setVisibility(childView.VISIBLE);
                ductingSP.setVisibility(childView.VISIBLE);
                ductingFlowTxt.setVisibility(childView.VISIBLE);
                ductingSpTxt.setVisibility(childView.VISIBLE);
                ductingResultFlowSpin.setVisibility(childView.VISIBLE);
                ductingResultPressureSpin.setVisibility(childView.VISIBLE);
                ductingFlow.setText(String.valueOf(df3.format(B5)));
                ductingSP.setText(String.valueOf(df3.format(ductingStaticPresure)));
            }
        }

        ElgiSpinnerAdapter FlowAdapter = new ElgiSpinnerAdapter(CalculatorActivity.this,
                R.layout.spinner_layout_black, unitLargeFlowList);
        ductingResultFlowSpin.setAdapter(FlowAdapter);
        ductingResultFlowSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                // Each selection converts from B5 itself rather than from the displayed text, so
                // switching units repeatedly never compounds the factor.
                Double tempFlow = B5;

                // Position 0 shows B5 unchanged, position 1 multiplies by 35.315, and every other
                // position by 1000.001. B5 = 2 gives 70.63 or 2000.002 before df3 formatting.
                if (position == 0) {

                    ductingFlow.setText(String.valueOf(df3.format(tempFlow)));
                } else if(position == 1) {
                    double flowConverted = tempFlow * 35.315;
                    ductingFlow.setText(String.valueOf(df3.format(flowConverted)));
                } else{
                    double flowConverted = tempFlow * 1000.001;
                    ductingFlow.setText(String.valueOf(df3.format(flowConverted)));
                }
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        ElgiSpinnerAdapter pressureAdapter = new ElgiSpinnerAdapter(CalculatorActivity.this,
                R.layout.spinner_layout_black, unitPressureGradedlist);
        ductingResultPressureSpin.setAdapter(pressureAdapter);

        ductingResultPressureSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                Double tempPressure = ductingStaticPresure;
                // Position 0 shows the pressure unchanged; any other position multiplies by
                // 14.5038. A pressure of 3 becomes 43.5114.
                if (position == 0) {

                    ductingSP.setText(String.valueOf(df3.format(tempPressure)));
                } else {
                    double conversionValue = 14.5038;
                    double flowConverted = tempPressure * conversionValue;
                    ductingSP.setText(String.valueOf(df3.format(flowConverted)));
                }
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });



        LinearLayout back = (LinearLayout) childView.findViewById(R.id.llButtons);
        TextView editBtn = (TextView) childView.findViewById(R.id.edit_input);
        editBtn.setTypeface(verdanaBoldType);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // setMotorReplacementView reads this flag to restore saved spinner positions, the
                // radio choice and the earlier results.
                isBack=true;
                setCalculatorChildView(1079);
            }
        });

    }

    /**
     * Any exception thrown while wiring the two tiles is swallowed, leaving them without click
     * handlers. The lookups go through the activity, not childView, so they find whatever matching
     * views are attached anywhere in the window.
     */
    private void setEneryCalculatorMainView() {

        childView = getLayoutInflater().inflate(R.layout.energy_saver_main, null);
        calculatorViewHolder.addView(childView);

        try {
            LinearLayout mrLL = (LinearLayout) findViewById(R.id.motorReplacment);
            LinearLayout vfdLL = (LinearLayout) findViewById(R.id.vfdRetrofit);

            mrLL.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    setMotorReplacementView();
                    headerTxt.setText("Energy Saver Motor Replacement");
                }
            });

            vfdLL.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    setVFDRetrofitView();
                    headerTxt.setText("Energy Saver VFD Retrofit");
                }
            });
        } catch (Exception e1) {

        }
    }

    /**
     * Builds the motor replacement input screen. When isBack is set, it restores the earlier
     * spinner positions, IE choice and values.
     */
    private void setMotorReplacementView() {
        isFirstTime=true;
        childView = getLayoutInflater().inflate(R.layout.motor_replacement_input, null);
        calculatorViewHolder.addView(childView);

        motorRG = (RadioGroup) childView.findViewById(R.id.radioMotorGroup);
        // The layout must check one radio button by default. With none checked this returns -1,
        // findViewById(-1) finds no view, and reading its text below fails.
        checkedMotorID = motorRG.getCheckedRadioButtonId();

        mrIE1rb = (RadioButton) childView.findViewById(R.id.mrRadio1);
        mrIE2rb = (RadioButton) childView.findViewById(R.id.mrRadio2);


        RadioButton radio = (RadioButton) motorRG.findViewById(checkedMotorID);
        convert = radio.getText().toString();

        ViewGroup VG1 = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(CalculatorActivity.this,VG1);

        tv1 = (TextView) childView.findViewById(R.id.textView0);
        tv1.setTypeface(verdanaBoldType);
        mrServiceFactor1 = (TextView) childView.findViewById(R.id.service_factor_value1_txt);
        mrServiceFactor2 = (TextView) childView.findViewById(R.id.service_factor_value2_txt);
        mrCurrent1 = (TextView) childView.findViewById(R.id.current_value1_txt);
        mrCurrent2 = (TextView) childView.findViewById(R.id.current_value2_txt);
        mrPF1 = (TextView) childView.findViewById(R.id.power_factor_value1_txt);
        mrPF2 = (TextView) childView.findViewById(R.id.power_factor_value2_txt);
        mrIP1 = (TextView) childView.findViewById(R.id.input_power_value1_txt);
        mrIP2 = (TextView) childView.findViewById(R.id.input_power_value2_txt);
        mrOP1 = (TextView) childView.findViewById(R.id.output_power_value1_txt);
        mrOP2 = (TextView) childView.findViewById(R.id.output_power_value2_txt);
        mrEff1 = (TextView) childView.findViewById(R.id.efficiency_value1_txt);
        mrEff2 = (TextView) childView.findViewById(R.id.efficiency_value2_txt);
        mrHeader2 = (TextView) childView.findViewById(R.id.header2_txt);
        mrUnitRate = (EditText) childView.findViewById(R.id.edt_energy_cost);
        mrDayHours = (EditText) childView.findViewById(R.id.edt_hours);
        mrMotorCost = (EditText) childView.findViewById(R.id.edt_motor_cost);

        // The power factors and service factors shown are fixed field values, not computed from
        // the inputs.
        mrPF1.setText(String.valueOf(pf1));
        mrPF2.setText(String.valueOf(pf2));
        mrServiceFactor1.setText(String.valueOf(sf1));
        mrServiceFactor2.setText(String.valueOf(sf2));


        spinModels = (Spinner) childView.findViewById(R.id.spinModels);

        ArrayAdapter<CharSequence> modelsAdapter = ArrayAdapter.createFromResource(context,
                R.array.models_array_mr, R.layout.spinner_layout_red);
        spinModels.setAdapter(modelsAdapter);

        spinVoltage = (Spinner) childView.findViewById(R.id.spinVoltage);

        ArrayAdapter<CharSequence> voltageAdapter = ArrayAdapter.createFromResource(context, R.array.arr_voltage,
                R.layout.spinner_layout_red);
        spinVoltage.setAdapter(voltageAdapter);

        spinPoles = (Spinner) childView.findViewById(R.id.spinPoles);
        ElgiSpinnerAdapter polesAdapter = new ElgiSpinnerAdapter(context,
                R.layout.spinner_layout_black, polesList);
        spinPoles.setAdapter(polesAdapter);

        motorRG.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int radioCheckedId) {

                        RadioButton radio = (RadioButton) group.findViewById(radioCheckedId);

                        convert = radio.getText().toString();
                        radioChecked = radioCheckedId;

                        // Any label other than "IE1 to IE3" (ignoring case) is treated as IE2 to
                        // IE3.
                        if(convert.equalsIgnoreCase("IE1 to IE3")){
                            isIE2toIE3=false;
                            radioChecked=radioCheckedId;
                            mrHeader2.setText("IE1");
                        }else{
                            isIE2toIE3=true;
                            mrHeader2.setText("IE2");
                        }

                        efficiencyData = getEfficiency(selectedModel,poleValue,selectedVoltage,convert);
                    }
                });

        // Restoring runs after the radio listener is attached but before the spinner listeners are
        // set.
        if(isBack){
            spinModels.setSelection(spinModelsPOS);
            spinPoles.setSelection(spinPolesPOS);
            spinVoltage.setSelection(spinVoltagePOS);

            if(isIE2toIE3){
                // The checked-change listener is attached above, so setChecked here also runs it.
                // That resets convert, isIE2toIE3 and efficiencyData from the restored choice.
                mrIE2rb.setChecked(true);
                mrHeader2.setText("IE2");
            }else{
                mrIE1rb.setChecked(true);
                mrHeader2.setText("IE1");
            }
            setReturnValues("MOTOR_REPLACEMENT");
        }

        spinModels.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id){

                selectedModel = (String) spinModels.getSelectedItem();
                // Pole position 0 means "2-pole"; any other position means "4-pole".
                if(spinPoles.getSelectedItemPosition() == 0){selectedPole = "2-pole";spinPolesPOS=0;}
                else{selectedPole = "4-pole";spinPolesPOS=1;}
                // Keep only the leading digit, so "2-pole" becomes "2".
                poleValue = selectedPole.substring(0, 1);
                spinModelsPOS= spinModels.getSelectedItemPosition();

                // selectedModel, selectedVoltage and poleValue hold whatever the other spinners
                // last stored, and may still be null before those spinners first report a
                // selection.
                efficiencyData = getEfficiency(selectedModel,poleValue,selectedVoltage,convert);

            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        spinVoltage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                if(spinPoles.getSelectedItemPosition() == 0){selectedPole = "2-pole";spinPolesPOS=0;}
                else{selectedPole = "4-pole";spinPolesPOS=1;}
                poleValue = selectedPole.substring(0, 1);

                selectedVoltage = spinVoltage.getSelectedItem().toString();
                // Take the first three characters, so every voltage label must be at least three
                // characters long or substring throws.
                voltageValue = selectedVoltage.substring(0, 3);

                spinVoltagePOS = spinVoltage.getSelectedItemPosition();

                efficiencyData = getEfficiency(selectedModel,poleValue,selectedVoltage,convert);
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        spinPoles.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                if(spinPoles.getSelectedItemPosition() == 0){selectedPole = "2-pole";spinPolesPOS=0;}
                else{selectedPole = "4-pole";spinPolesPOS=1;}
                poleValue = selectedPole.substring(0, 1);

                efficiencyData = getEfficiency(selectedModel,poleValue,selectedVoltage,convert);

            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // Prime efficiencyData with default model, pole and voltage so it is set before any
        // spinner callback runs.
        if(convert.equalsIgnoreCase("IE1 to IE3")){
            efficiencyData = getEfficiency("EG11","2","380",convert);
        }else{
            efficiencyData = getEfficiency("EG11","2","380",convert);
        }

        Button btnCalculate = (Button) childView.findViewById(R.id.cal_calculate);
        btnCalculate.setTypeface(verdanaNormalType);
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                isValidate = false;

                // Only the unit rate is parsed here. Hours and motor cost are only checked for
                // being non-empty, so text that is not a number reaches Double.valueOf below and
                // throws.
                if(!mrUnitRate.getText().toString().equalsIgnoreCase("")){
                    mrUnitRateValue = mrUnitRate.getText().toString().trim();
                    if(validateNumeric(mrUnitRateValue)){

                        if(!mrDayHours.getText().toString().equalsIgnoreCase("") &&
                                !mrMotorCost.getText().toString().equalsIgnoreCase("")){

                            mrMotorCostValue = mrMotorCost.getText().toString().trim();
                            isValidate = true;

                        }
                    }
                }

                // A calculation runs only when all three fields are filled and the unit rate
                // parses as a number; otherwise a toast asks for all values.
                if(isValidate){
                    // Annual savings = |mrPD × rate × hours × 365|. For example, mrPD 1.5, rate 8
                    // and 10 hours give 43800. The int copy keeps the sign and truncates toward
                    // zero.
                    mrAnnualSavings = Math.abs(mrPD * Double.valueOf(mrUnitRate.getText().toString())
                            * Double.valueOf(mrDayHours.getText().toString())*365);
                    mrAnnualSavingsInt = (int) (mrPD * Double.valueOf(mrUnitRate.getText().toString()) * Double.valueOf(mrDayHours.getText().toString())* 365);

                    // The ROI rounds up to whole months. A cost of 50000 against savings of 43800
                    // gives 13.70, shown as 14. If savings are 0, the division yields Infinity;
                    // 0/0 yields NaN, which the int cast below turns into 0.
                    mrROI = Math.ceil((Double.valueOf(mrMotorCost.getText().toString()) / (mrAnnualSavings)) * 12);

                    // ROI in months, rounded to the nearest whole month
                    mrROIInt = (int) ((Double.valueOf(mrMotorCost.getText().toString()) / (mrAnnualSavings)) * 12 + 0.5);
                    setCalculatorChildView(1092);
                }else{
                    Toast.makeText(CalculatorActivity.this, "Please enter all values", Toast.LENGTH_SHORT).show();
                }

            }
        });
        Button btnReset = (Button) childView.findViewById(R.id.cal_reset);
        btnReset.setTypeface(verdanaNormalType);
        btnReset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing isBack makes the next input view start from defaults instead of
                // restoring the earlier selections.
                isBack=false;
                setCalculatorChildView(1091);
            }
        });
    }

    /**
     * Accepts anything Double.parseDouble accepts, including "NaN", "Infinity", exponents and
     * surrounding whitespace. A null string throws NullPointerException, which is not caught here.
     */
    private boolean validateNumeric(String string) {
        boolean isNumeric = true;

        try {

            Double.valueOf(Double.parseDouble(string));

        } catch (NumberFormatException e) {
            isNumeric = false;
        }
        return isNumeric;
    }

}
