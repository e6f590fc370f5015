package com.galvevik.lcc.ui;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.galvevik.lcc.R;
import com.galvevik.lcc.adapter.ElgiSpinnerAdapter;
import com.galvevik.lcc.bean.ThreadDefine;
import com.galvevik.lcc.dto.ComparisonReportDTO;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CalculatorActivity extends AppCompatActivity  {

    private Bundle calculatorInfoBundle;

    private ViewGroup calculatorViewHolder;


    private View childView;

    private Typeface verdanaBoldType;

    private Typeface verdanaNormalType;

    private boolean isValidate;

    private TextView pcCost1;

    private TextView pcCost2;

    private TextView pcCost3;

    private TextView pcModel1;

    private TextView pcModel2;

    private TextView pcModel3;

    private EditText edit1;

    private EditText edit2;

    private EditText edit3;

    private EditText edit4;

    private EditText edit5;

    private Spinner unitSpinPcFlow;

    private Spinner unitSpinPressureGflow;

    private int unitSpinPcFlowPOS;

    private int intUnitSpinPcPressurePOS;

    private ArrayList<CharSequence> unitPressureGradedlist;

    private ArrayList<CharSequence> unitFlowList;

    private String pc_flow;

    private String pc_pressure;

    private String pc_usage;

    private String pc_years;

    private String pc_rate;

    private ArrayList<ComparisonReportDTO> comparisonReportDTOArrayList;

    private TextView tv1;

    private boolean isBack;


    //Formatter

    private DecimalFormat df;

    private DecimalFormat df1;

    private DecimalFormat decimalFormat;

    private ArrayList<String> selectedCompaniesArr;

    private void setPowerCostInputView(){
        this.childView = this.getLayoutInflater().inflate(R.layout.pc_input, null);

        this.calculatorViewHolder.addView(this.childView);

        tv1 = (TextView) this.childView.findViewById(R.id.textView0);

        ViewGroup VG1 = (ViewGroup) this.childView.findViewById(R.id.llFields);

        overrideFonts(this, VG1);

        tv1.setTypeface(this.verdanaBoldType);

        //Data Input

        this.edit1 = (EditText) this.childView.findViewById(R.id.edt_pc_flow);

        this.edit2 = (EditText) this.childView.findViewById(R.id.edt_pc_pressure);

        this.edit3 = (EditText) this.childView.findViewById(R.id.edt_pc_hours);

        this.edit4 = (EditText) this.childView.findViewById(R.id.edt_pc_years);

        this.edit5 = (EditText) this.childView.findViewById(R.id.edt_pc_power_rate);

        //PCFLow

        this.unitSpinPcFlow = (Spinner) this.childView.findViewById(R.id.spinPcFlowUnit);

        ElgiSpinnerAdapter pcFlowAdapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, this.unitFlowList);

        this.unitSpinPcFlow.setAdapter(pcFlowAdapter);

        //PCPressure


        this.unitSpinPressureGflow = (Spinner) this.childView.findViewById(R.id.spinPcPressureUnit);

        ElgiSpinnerAdapter pcPressureAdapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, this.unitPressureGradedlist);

        this.unitSpinPressureGflow.setAdapter(pcPressureAdapter);

        // The bundle is created again each time this view is built, so keys from an earlier
        // calculation do not carry over.
        this.calculatorInfoBundle = new Bundle();

        this.calculatorInfoBundle.putString(ThreadDefine.PRODUCT_CATEGORY_NAME, "EG FIXED");

        this.calculatorInfoBundle.putString(ThreadDefine.PRODUCT_CATEGORY_ID, "1");

        this.isValidate = false;

        // When coming back from the result view, the previously entered values are put back into
        // the fields.
        if (isBack) {
            setReturnValues("POWER_COST");
        }

        Button btnCalculate = (Button) this.childView.findViewById(R.id.cal_calculate);

        btnCalculate.setTypeface(this.verdanaNormalType);

        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean isLongUsage = false;

                if (!edit1.getText().toString().equalsIgnoreCase("")) {

                    pc_flow = edit1.getText().toString();

                    if (!edit2.getText().toString().equalsIgnoreCase("")) {

                        pc_pressure = edit2.getText().toString();

                        if (!edit3.getText().toString().equalsIgnoreCase("")) {

                            pc_usage = edit3.getText().toString();

                            // 8760 is the number of hours in a 365-day year. Double.valueOf throws
                            // NumberFormatException on text that is not a number, before any other
                            // field is checked.
                            if (Double.valueOf(pc_usage) > 8760) {
                                isLongUsage = true;
                            }

                            if (!edit4.getText().toString().equalsIgnoreCase("")) {

                                pc_years = edit4.getText().toString();

                                if (!edit5.getText().toString().equalsIgnoreCase("")) {

                                    pc_rate = edit5.getText().toString();

                                    // isValidate becomes true only when all five fields are
                                    // non-empty and annual usage is at most 8760 hours. If a field
                                    // is empty, the flag keeps its previous value.
                                    isValidate = !isLongUsage;

                                }
                            }

                        }
                    }
                }

                if (isValidate) {

                    calculatorInfoBundle.putString("no_of_years", pc_years);

                    calculatorInfoBundle.putString("power_rate", pc_rate);

                    calculatorInfoBundle.putString("annual_usage1", pc_usage);

                    String pc_flow_temp;

                    // The chosen spinner position is recorded so that it is kept along with the
                    // entered values.
                    if (unitSpinPcFlow.getSelectedItemPosition() == 0) {

                        pc_flow = edit1.getText().toString().trim();

                        pc_flow_temp = pc_flow;

                        unitSpinPcFlowPOS = 0;

                    } else if (unitSpinPcFlow.getSelectedItemPosition() == 1) {

                        pc_flow = String.valueOf(df.format(Double.valueOf(edit1.getText().toString().trim())));

                        // 35.3147 is the number of cubic feet in one cubic metre. For example, 10
                        // becomes 353.147 before df formats it. pc_flow keeps the value as
                        // entered, and only the converted value goes into the bundle.
                        pc_flow_temp = String.valueOf(df.format(Double.valueOf(edit1.getText().toString().trim())*35.3147));

                        unitSpinPcFlowPOS = 1;

                    } else {

                        pc_flow = String.valueOf(df.format(Double.valueOf(edit1.getText().toString().trim())));

                        // 2.118881996 is the litres-per-second to cubic-feet-per-minute factor.
                        // For example, 100 becomes 211.8881996 before df formats it.
                        pc_flow_temp = String.valueOf(df.format(Double.valueOf(edit1.getText().toString().trim())*2.118881996));

                        unitSpinPcFlowPOS = 2;

                    }

                    calculatorInfoBundle.putString("flow_one1", pc_flow_temp);

                    String pc_pressure_temp;

                    if (unitSpinPressureGflow.getSelectedItemPosition() == 0) {


                        // Round-tripping through Double normalises the text, so "7" is stored as
                        // "7.0". This position is never converted.
                        pc_pressure = String.valueOf(Double.valueOf(edit2.getText().toString().trim()));

                        pc_pressure_temp = pc_pressure;

                        intUnitSpinPcPressurePOS = 0;

                    } else {

                        pc_pressure = String.valueOf(df1.format(Double.valueOf(edit2.getText().toString().trim())));

                        // 0.068947448 is the psi-to-bar factor. For example, 100 becomes 6.8947448
                        // before df1 formats it.
                        pc_pressure_temp = String.valueOf(df1.format(Double.valueOf(edit2.getText().toString().trim())*0.068947448));

                        intUnitSpinPcPressurePOS = 1;
                    }

                    calculatorInfoBundle.putString("operating_pressure", pc_pressure_temp);


                    calculatorInfoBundle.putString("company_name", "CALCULATOR");

                    calculatorInfoBundle.putString("company_address", "LOCAL");

                    calculatorInfoBundle.putString("customer_contact", "NA");

                    calculatorInfoBundle.putString("customer_email", "NA");

                    calculatorInfoBundle.putString("customer_country", "NA");

                    calculatorInfoBundle.putString("customer_state", "NA");

                    calculatorInfoBundle.putString("screen_num", "one");

                    calculatorInfoBundle.putString("customer_town", "NA");

                    calculatorInfoBundle.putString("customer_phone", "NA");

                    //Comparison

                    selectedCompaniesArr = new ArrayList<String>();

                    selectedCompaniesArr.add("1");

                    selectedCompaniesArr.add("2");

                    selectedCompaniesArr.add("3");


                    calculatorInfoBundle.putStringArrayList("selected_companies", selectedCompaniesArr);


                    // Every bundle key above must be filled before this message is sent.
                    comparisonHandler.sendEmptyMessage(1057);

                } else {

                    if (isLongUsage) {
                        // Too-long usage gets its own message, so the user is not told to fill in
                        // fields that are already filled.
                        Toast.makeText(CalculatorActivity.this, " Annual usage cannot exceed8760 hours", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(CalculatorActivity.this,"Please enter all values",Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        Button btnReset = (Button) this.childView.findViewById(R.id.cal_reset);

        btnReset.setTypeface(this.verdanaNormalType);

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isBack = false;

                // Clearing isBack before rebuilding means the input view opens without the earlier
                // values. This is the same call the edit button makes, and only the flag differs.
                setCalculatorChildView(1081);

            }
        });


    }

	private void setPowerCostResultView() {

        this.childView = this.getLayoutInflater().inflate(R.layout.pc_output, null);

        this.calculatorViewHolder.addView(this.childView);

        tv1 = (TextView) this.childView.findViewById(R.id.textView0);

        ViewGroup VG1 = (ViewGroup) this.childView.findViewById(R.id.llFields);

        overrideFonts(this, VG1);

        tv1.setTypeface(this.verdanaBoldType);

        //Model

        this.pcModel1 = (TextView) this.childView.findViewById(R.id.pc_one_model);

        this.pcModel2 = (TextView) this.childView.findViewById(R.id.pc_two_model);

        this.pcModel3 = (TextView) this.childView.findViewById(R.id.pc_three_model);

        this.pcCost1 = (TextView) this.childView.findViewById(R.id.power_cost_one);

        this.pcCost2 = (TextView) this.childView.findViewById(R.id.power_cost_two);

        this.pcCost3 = (TextView) this.childView.findViewById(R.id.power_cost_three);

        //Models whose displayed rated pressure uses the lower mapping
        String myLowerModelsArray[] = {"EG11","EG15","EG18","EG22","EG26", "EG30", "EG37"  };

        //Model
        String model_no0 = comparisonReportDTOArrayList.get(0).getModel_no();
        String model_no1 = comparisonReportDTOArrayList.get(1).getModel_no();
        String model_no2 = comparisonReportDTOArrayList.get(2).getModel_no();




        List<String> listRP = new ArrayList<String>();


        // Each rated pressure is matched as an exact string, so "7" does not match "7.0" and falls
        // through to the last branch. A null rated pressure throws NullPointerException.
        for (int k = 0; k < 3; k++) {

            String stringToLocate = comparisonReportDTOArrayList.get(k).getModel_no();//Models No

            // For the models listed above, 7.0, 8.0 and 9.5 map to 7.5, 8.5 and 10. Any other
            // value maps to 13.
            if (Arrays.asList(myLowerModelsArray).contains(stringToLocate)) {
                if(comparisonReportDTOArrayList.get(k).getRated_pressure().equalsIgnoreCase("7.0")) {
                    // k always equals the list size at this point, so add(k, ...) appends, and
                    // listRP.get(k) matches report entry k.
                    listRP.add(k, "7.5");
                } else if(comparisonReportDTOArrayList.get(k).getRated_pressure().equalsIgnoreCase("8.0")) {
                    listRP.add(k, "8.5");
                } else if(comparisonReportDTOArrayList.get(k).getRated_pressure().equalsIgnoreCase("9.5")) {
                    listRP.add(k, "10");
                } else {
                    listRP.add(k, "13");
                }
            } else {

                // For all other models, 9.5 and 10.0 both map to 10.5, and any unmatched value
                // maps to 13.5.
                if(comparisonReportDTOArrayList.get(k).getRated_pressure().equalsIgnoreCase("7.0")) {
                    listRP.add(k, "8");
                } else if(comparisonReportDTOArrayList.get(k).getRated_pressure().equalsIgnoreCase("8.0")) {
                    listRP.add(k, "9");
                } else if(comparisonReportDTOArrayList.get(k).getRated_pressure().equalsIgnoreCase("9.5")) {
                    listRP.add(k, "10.5");
                } else  if(comparisonReportDTOArrayList.get(k).getRated_pressure().equalsIgnoreCase("10.0")) {
                    listRP.add(k, "10.5");
                } else  if(comparisonReportDTOArrayList.get(k).getRated_pressure().equalsIgnoreCase("12.5")) {
                    listRP.add(k, "13.5");
                } else {
                    listRP.add(k, "13.5");
                }

            }

        }

        //Rated Pressure
        String rated_pressure0 = comparisonReportDTOArrayList.get(0).getModel_no()+" - "+comparisonReportDTOArrayList.get(0).getRated_pressure();
        String rated_pressure1 = comparisonReportDTOArrayList.get(1).getModel_no()+" - "+comparisonReportDTOArrayList.get(1).getRated_pressure();
        String rated_pressure2 = comparisonReportDTOArrayList.get(2).getModel_no()+" - "+comparisonReportDTOArrayList.get(2).getRated_pressure();

        // The labels show the mapped pressure from listRP, not the raw value from the report.
        String rated_pressure00 = model_no0+" - "+listRP.get(0);
        String rated_pressure11 = model_no1+" - "+listRP.get(1);
        String rated_pressure22 = model_no2+" - "+listRP.get(2);



        this.pcModel1.setTypeface(this.verdanaNormalType);
        this.pcModel2.setTypeface(this.verdanaNormalType);
        this.pcModel3.setTypeface(this.verdanaNormalType);


        this.pcModel1.setText(rated_pressure00);
        this.pcModel2.setText(rated_pressure11);
        this.pcModel3.setText(rated_pressure22);

        //Cost

        decimalFormat = new DecimalFormat("###,###,###");

        double power1;

        double power2;

        double power3;


        // Each lifecycle cost must be a numeric string. Null or non-numeric text throws an
        // exception here.
        power1 = Double.valueOf(comparisonReportDTOArrayList.get(0).getLifecycle_power_cost());

        this.pcCost1.setText(String.valueOf(decimalFormat.format(power1)));

        this.pcCost1.setTypeface(this.verdanaNormalType);

        power2 = Double.valueOf(comparisonReportDTOArrayList.get(1).getLifecycle_power_cost());

        this.pcCost2.setText(String.valueOf(decimalFormat.format(power2)));

        this.pcCost2.setTypeface(this.verdanaNormalType);


        power3 = Double.valueOf(comparisonReportDTOArrayList.get(2).getLifecycle_power_cost());

        this.pcCost3.setText(String.valueOf(decimalFormat.format(power3)));

        this.pcCost3.setTypeface(this.verdanaNormalType);




        LinearLayout layout = (LinearLayout) this.childView.findViewById(R.id.llButtons);


        TextView editBtn = (TextView) this.childView.findViewById(R.id.edit_input);

        editBtn.setTypeface(this.verdanaBoldType);

        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Setting isBack makes the rebuilt input view restore the values entered for this
                // result.
                isBack = true;

                setCalculatorChildView(1081);
            }
        });

    }

}
