package com.galvevik.lcc.ui;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.galvevik.lcc.R;
import com.galvevik.lcc.adapter.ElgiSpinnerAdapter;
import com.galvevik.lcc.adapter.ElgiSpinnerPdAdapter;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * This activity swaps child layouts inside calculatorViewHolder. The pressure drop input and
 * result views share fields, so values and spinner positions survive moving between them.
 */
public class CalculatorActivity extends AppCompatActivity {

    /*
    * Global Variable Declaration
    * */

    /*pressure drop*/
    private ArrayList<CharSequence> pdFlowList;
    private ArrayList<CharSequence> pdDiaList;
    private ArrayList<CharSequence> unitPressureGradedlist;
    private ArrayList<CharSequence> pdLenthList;
    private ArrayList<CharSequence> bendSpecifications;


    private EditText pdEdtFlow;
    private Spinner pdFlowSpin;
    private int pdFlowSpinPOS;
    private EditText pdEdtInternalDia;
    private Spinner pdInternalDiaSpin;
    private int pdInternalDiaSpinPOS;
    private Spinner spinBendSpecs;
    private int pdBendSpecsPOS;
    private EditText pdEdtUnloadPressure;
    private Spinner pdUnloadPressureSpin;
    private int pdUnloadPressureSpinPOS;
    private EditText pdEdtStraightPipeLength;
    private Spinner pdPipeLengthSpin;
    private int pdPipeLengthSpinPOS;
    private EditText pdBendEdt1;
    private EditText pdBendEdt2;
    private EditText pdBendEdt3;
    private EditText pdBendEdt4;
    private EditText pdBendEdt5;
    private EditText pdBendEdt6;
    private EditText pdBendEdt7;
    private EditText pdBendEdt8;
    private EditText pdBendEdt9;
    private ImageView bendRefImg;
    private int toggleBend;
    private LinearLayout imgContainer1;
    private Spinner pdpressureDropResultSpin;
    private double pdPressureDrop;


    /**
     * These hold the raw entries for flow (B3), pipe length (B4), diameter (B5) and pressure (B6),
     * before unit conversion.
     */
    private double B3;
    private double B4;
    private double B5;
    private double B6;
    private double pdAdditionalLength;
    private String pd1;
    private String pd2;
    private String pd3;
    private String pd4;
    private String pd5;
    private String pd6;
    private String pd7;
    private String pd8;
    private String pd9 = "0" ;
    private DecimalFormat df;
    /**
     * When true, the next input view restores the last entries. Edit sets it and Reset clears it.
     */
    private boolean isBack;
    private boolean isValidate;


    /*Normal Variables*/
    private Typeface verdanaNormalType;
    private Typeface verdanaBoldType;
    private ViewGroup calculatorViewHolder;
    private View childView;
    private TextView tv1;

    /*child view*/
    private void setPressureDropInputView() {
        /*...................holding child layout.......................*/
        childView = getLayoutInflater().inflate(R.layout.cal_pd_input, null);
        calculatorViewHolder.addView(childView);
        /*......................head text view...........................................*/
        tv1 = (TextView) childView.findViewById(R.id.textView0);
        ViewGroup fieldsGroup = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(this, fieldsGroup);
        tv1.setTypeface(verdanaBoldType);
        /* ---------------- Airflow, Internal Diameter, Compressor Pressure and Pipe Length Calculation ---------------------- */
        /*Air flow*/
        pdEdtFlow = (EditText) childView.findViewById(R.id.edt_airflow);
        pdEdtInternalDia = (EditText) childView.findViewById(R.id.edt_internal_dia);
        pdEdtUnloadPressure = (EditText) childView.findViewById(R.id.edt_compressor_pressure);
        pdEdtStraightPipeLength = (EditText) childView.findViewById(R.id.edt_pipe_length);

        // Only the diameter units are built here. The flow, pressure and length lists are filled
        // outside this method and must be ready before it runs.
        pdDiaList = new ArrayList<>();
        pdDiaList.add(Html.fromHtml("mm"));
        pdDiaList.add(Html.fromHtml("in"));
        pdFlowSpin = (Spinner) childView.findViewById(R.id.pd_airflow_unit_spin);
        ElgiSpinnerAdapter pdFlowAdapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, pdFlowList);
        pdFlowSpin.setAdapter(pdFlowAdapter);

        /*Internal Diameter*/
        pdInternalDiaSpin = (Spinner) childView.findViewById(R.id.pd_internal_diameter_spin);
        ElgiSpinnerAdapter pdDiaAdapter = new ElgiSpinnerAdapter(this,R.layout.spinner_layout_black,pdDiaList);
        pdInternalDiaSpin.setAdapter(pdDiaAdapter);

        /* ---------------- Bend Specifications ---------------------- */

        bendSpecifications = new ArrayList<>();
        bendSpecifications.add(Html.fromHtml("DNS 25/NPS 1\""));
        bendSpecifications.add(Html.fromHtml("DNS 40/NPS 1.25\""));
        bendSpecifications.add(Html.fromHtml("DNS 50/NPS 2\""));
        bendSpecifications.add(Html.fromHtml("DNS 80/NPS 3\""));
        // Each row gives an equivalent length for each of the nine bend fittings, in the order of
        // the fields pdBendEdt1 to pdBendEdt9. The row is picked by the bend spec spinner index 0
        // to 3, which follows the order of bendSpecifications above, so rows, labels and fields
        // must stay aligned.
        String[] DN25 = new String[]{"1.5","0.3","0.4","0.5","1.5","5.0","0.3","2.0","0.5"};
        String[] DN40 = new String[]{"2.4","0.5","0.6","0.8","2.4","8.0","0.5","3.2","0.7"};
        String[] DN50 = new String[]{"3.0","0.6","0.8","1.0","3.0","12.0","0.6","4.0","1.0"};
        String[] DN80 = new String[]{"4.8","1.0","1.3","1.6","4.8","20.0","1.0","6.4","2.0"};

        spinBendSpecs = (Spinner) childView.findViewById(R.id.pd_pipe_specs_spin);
        ElgiSpinnerPdAdapter bendSpecsAdapter = new ElgiSpinnerPdAdapter(this, R.layout.oil_desnsity_spin, bendSpecifications);
        spinBendSpecs.setAdapter(bendSpecsAdapter);
        spinBendSpecs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Any position from 3 up maps to 3. The value is kept only so the selection can be
                // restored when returning from the result view.
                if(position == 0){
                    pdBendSpecsPOS = 0;
                }else if(position == 1){
                    pdBendSpecsPOS = 1;
                }else if(position == 2){
                    pdBendSpecsPOS = 2;
                }else{
                    pdBendSpecsPOS = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        /* ---------------- Unloacd Pressiure and Pipe Length Calculation ---------------------- */
        /*Unload Pressiure*/
        pdUnloadPressureSpin = (Spinner) childView.findViewById(R.id.pd_compressor_pressure_unit);
        ElgiSpinnerAdapter pdPressureAdapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitPressureGradedlist);
        pdUnloadPressureSpin.setAdapter(pdPressureAdapter);

        /*pipe length*/
        pdPipeLengthSpin = (Spinner) childView.findViewById(R.id.pd_pipe_length_spin);
        ElgiSpinnerAdapter pdPileLengthAdapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, pdLenthList);
        pdPipeLengthSpin.setAdapter(pdPileLengthAdapter);

        /* ---------------- Additional Pipe Length Calculation ---------------------- */
        /*additional pipe length*/
        bendRefImg = (ImageView) childView.findViewById(R.id.imgView);
        bendRefImg.setImageResource(R.drawable.ic_action_expand);
        imgContainer1 = (LinearLayout) childView.findViewById(R.id.imageContainer);
        LayoutInflater pdfInflator = getLayoutInflater();
        final View pdBendView = pdfInflator.inflate(R.layout.pd_bends, null);
        imgContainer1.addView(pdBendView);
        // INVISIBLE keeps the panel's space in the layout, while GONE would remove it. Its fields
        // are still read on Calculate even while hidden.
        pdBendView.setVisibility(View.INVISIBLE);


        pdBendEdt1 = (EditText) pdBendView.findViewById(R.id.edt_bendQty1);
        pdBendEdt2 = (EditText) pdBendView.findViewById(R.id.edt_bendQty2);
        pdBendEdt3 = (EditText) pdBendView.findViewById(R.id.edt_bendQty3);
        pdBendEdt4 = (EditText) pdBendView.findViewById(R.id.edt_bendQty4);
        pdBendEdt5 = (EditText) pdBendView.findViewById(R.id.edt_bendQty5);
        pdBendEdt6 = (EditText) pdBendView.findViewById(R.id.edt_bendQty6);
        pdBendEdt7 = (EditText) pdBendView.findViewById(R.id.edt_bendQty7);
        pdBendEdt8 = (EditText) pdBendView.findViewById(R.id.edt_bendQty8);
        pdBendEdt9 = (EditText) pdBendView.findViewById(R.id.edt_bendQty9);

        // 1 means the bend panel is collapsed and 2 means it is expanded. This must match the
        // INVISIBLE state set on pdBendView above.
        toggleBend = 1;
        bendRefImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(toggleBend == 1){
                    toggleBend = 2;
                    bendRefImg.setImageResource(R.drawable.ic_action_collapse);
                    pdBendView.setVisibility(View.VISIBLE);
                }else{
                    toggleBend = 1;
                    bendRefImg.setImageResource(R.drawable.ic_action_expand);
                    pdBendView.setVisibility(View.INVISIBLE);
                }
            }
        });


        /*initialise when use goback*/
        isValidate = false;

        // Coming back from the result view restores the spinner positions saved by the last
        // Calculate and then refills the inputs through setReturnValues.
        if(isBack){
            pdFlowSpin.setSelection(pdFlowSpinPOS);
            pdInternalDiaSpin.setSelection(pdInternalDiaSpinPOS);
            pdUnloadPressureSpin.setSelection(pdUnloadPressureSpinPOS);
            pdPipeLengthSpin.setSelection(pdPipeLengthSpinPOS);
            spinBendSpecs.setSelection(pdBendSpecsPOS);
            setReturnValues("PRESSURE_DROP");
        }

        /*---------------------------btn calculate and reset-------------------------------------------*/
        Button btnCalculate = (Button) childView.findViewById(R.id.cal_calculate);
        btnCalculate.setTypeface(verdanaNormalType);
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The converted values and B3 to B6 are zeroed on each click so an earlier run's
                // numbers are not reused.
                double pdTempFlow = 0;
                double pdTempDia = 0;
                double pdTempPressure = 0;
                double pdTempPipeLength=0;
                B4 = 0;
                B5 = 0;
                B6 = 0;
                B3 = 0;


                /*Get the values*/
                /* ---------------- Airflow, Internal Diameter, Compressor Pressure and Pipe Length Calculation ---------------------- */
                /*airflow*/
                if (!pdEdtFlow.getText().toString().equalsIgnoreCase("")) {
                    B3 = Double.valueOf(pdEdtFlow.getText().toString().trim());
                    if (pdFlowSpin.getSelectedItemPosition() == 0) {
                        pdTempFlow = B3;
                        pdFlowSpinPOS = 0;
                    } else if (pdFlowSpin.getSelectedItemPosition() == 1) {
                        // Multiplying by 0.02831682 converts cubic feet to cubic metres. Any
                        // position from 2 up takes the last branch.
                        pdTempFlow = B3 * 0.02831682;
                        pdFlowSpinPOS = 1;
                    } else {
                        pdTempFlow = B3 * 0.06;
                        pdFlowSpinPOS = 2;
                    }

                    /*Internal diameter*/
                    if (!pdEdtInternalDia.getText().toString().equalsIgnoreCase("")) {
                        B5 = Double.valueOf(pdEdtInternalDia.getText().toString().trim());
                        if (pdInternalDiaSpin.getSelectedItemPosition() == 0) {
                            pdTempDia = B5;
                            pdInternalDiaSpinPOS = 0;
                        } else{
                            // Inches to millimetres, since the diameter list is mm then in.
                            pdTempDia = B5 * 25.4;
                            pdInternalDiaSpinPOS = 1;
                        }

                        /*Compressor pressure*/
                        if (!pdEdtUnloadPressure.getText().toString().equalsIgnoreCase("")) {
                            B6 = Double.valueOf(pdEdtUnloadPressure.getText().toString().trim());
                            if (pdUnloadPressureSpin.getSelectedItemPosition() == 0) {
                                pdTempPressure = B6;
                                pdUnloadPressureSpinPOS = 0;
                            } else {
                                // Dividing by 14.5038 converts psi to bar. The result view
                                // multiplies by the same factor to convert back.
                                pdTempPressure = B6 / 14.5038;
                                pdUnloadPressureSpinPOS = 1;
                            }

                            /*pipe length*/
                            if (!pdEdtStraightPipeLength.getText().toString().equalsIgnoreCase("")) {
                                B4 = Double.valueOf(pdEdtStraightPipeLength.getText().toString().trim());
                                if (pdPipeLengthSpin.getSelectedItemPosition() == 0) {
                                    pdTempPipeLength = B4;
                                    pdPipeLengthSpinPOS = 0;
                                } else if(pdPipeLengthSpin.getSelectedItemPosition() == 1){
                                    // Inches and feet are converted to metres. Any position from 2
                                    // up is treated as feet.
                                    pdTempPipeLength = B4 * 0.0254;
                                    pdPipeLengthSpinPOS = 1;
                                } else{
                                    pdTempPipeLength = B4 * 0.30479999;
                                    pdPipeLengthSpinPOS = 2;
                                }

                                isValidate =  true;

                            }
                        }
                    }
                }

                if(isValidate){
                    pdAdditionalLength = 0;
                    pd1 = pdBendEdt1.getText().toString().trim();
                    pd2 = pdBendEdt2.getText().toString().trim();
                    pd3 = pdBendEdt3.getText().toString().trim();
                    pd4 = pdBendEdt4.getText().toString().trim();
                    pd5 = pdBendEdt5.getText().toString().trim();
                    pd6 = pdBendEdt6.getText().toString().trim();
                    pd7 = pdBendEdt7.getText().toString().trim();
                    pd8 = pdBendEdt8.getText().toString().trim();
                    pd9 = pdBendEdt9.getText().toString().trim();

                    double tempLength;
                    // The added length is the sum of count × factor over the nine fittings.
                    // Example: with the first spec, 2 of fitting 1 and 1 of fitting 6 give 2 × 1.5
                    // + 1 × 5.0 = 8.0. This reads the spinner directly rather than pdBendSpecsPOS.
                    if(spinBendSpecs.getSelectedItemPosition() == 0){
                       tempLength = ((Double.valueOf(pd1))*(Double.valueOf(DN25[0])))+
                               ((Double.valueOf(pd2))*(Double.valueOf(DN25[1])))+
                               ((Double.valueOf(pd3))*(Double.valueOf(DN25[2])))+
                               ((Double.valueOf(pd4))*(Double.valueOf(DN25[3])))+
                               ((Double.valueOf(pd5))*(Double.valueOf(DN25[4])))+
                               ((Double.valueOf(pd6))*(Double.valueOf(DN25[5])))+
                               ((Double.valueOf(pd7))*(Double.valueOf(DN25[6])))+
                               ((Double.valueOf(pd8))*(Double.valueOf(DN25[7])))+
                               ((Double.valueOf(pd9))*(Double.valueOf(DN25[8])));
                    }else if(spinBendSpecs.getSelectedItemPosition() == 1){
                        tempLength = ((Double.valueOf(pd1))*(Double.valueOf(DN40[0])))+
                                ((Double.valueOf(pd2))*(Double.valueOf(DN40[1])))+
                                ((Double.valueOf(pd3))*(Double.valueOf(DN40[2])))+
                                ((Double.valueOf(pd4))*(Double.valueOf(DN40[3])))+
                                ((Double.valueOf(pd5))*(Double.valueOf(DN40[4])))+
                                ((Double.valueOf(pd6))*(Double.valueOf(DN40[5])))+
                                ((Double.valueOf(pd7))*(Double.valueOf(DN40[6])))+
                                ((Double.valueOf(pd8))*(Double.valueOf(DN40[7])))+
                                ((Double.valueOf(pd9))*(Double.valueOf(DN40[8])));
                    }else if(spinBendSpecs.getSelectedItemPosition() == 2){
                        tempLength = ((Double.valueOf(pd1))*(Double.valueOf(DN50[0])))+
                                ((Double.valueOf(pd2))*(Double.valueOf(DN50[1])))+
                                ((Double.valueOf(pd3))*(Double.valueOf(DN50[2])))+
                                ((Double.valueOf(pd4))*(Double.valueOf(DN50[3])))+
                                ((Double.valueOf(pd5))*(Double.valueOf(DN50[4])))+
                                ((Double.valueOf(pd6))*(Double.valueOf(DN50[5])))+
                                ((Double.valueOf(pd7))*(Double.valueOf(DN50[6])))+
                                ((Double.valueOf(pd8))*(Double.valueOf(DN50[7])))+
                                ((Double.valueOf(pd9))*(Double.valueOf(DN50[8])));
                    }else{
                        tempLength = ((Double.valueOf(pd1))*(Double.valueOf(DN80[0])))+
                                ((Double.valueOf(pd2))*(Double.valueOf(DN80[1])))+
                                ((Double.valueOf(pd3))*(Double.valueOf(DN80[2])))+
                                ((Double.valueOf(pd4))*(Double.valueOf(DN80[3])))+
                                ((Double.valueOf(pd5))*(Double.valueOf(DN80[4])))+
                                ((Double.valueOf(pd6))*(Double.valueOf(DN80[5])))+
                                ((Double.valueOf(pd7))*(Double.valueOf(DN80[6])))+
                                ((Double.valueOf(pd8))*(Double.valueOf(DN80[7])))+
                                ((Double.valueOf(pd9))*(Double.valueOf(DN80[8])));
                    }

                    // The added length is rounded through df's pattern and parsed back, so the
                    // formula uses the rounded value, not the raw sum.
                    pdAdditionalLength = Double.valueOf(df.format(tempLength));
                    // Pressure drop = 1.6 × (flow/60)^1.85 × total length × 1e8 / (diameter^5 ×
                    // pressure), with flow, length, diameter and pressure in each spinner's first
                    // unit after conversion. Example: flow 6 gives 0.1^1.85 ≈ 0.01413; with length
                    // 100, diameter 50 (50^5 = 3.125e8) and pressure 7, the result is 1.6 ×
                    // 0.01413 × 100 × 1e8 / 2.1875e9 ≈ 0.103. The diameter enters at the fifth
                    // power, so halving it raises the drop 32 times.
                    pdPressureDrop = ((1.6*(Math.pow((pdTempFlow/60),1.85))*(pdAdditionalLength+pdTempPipeLength)*100000000)/(Math.pow(pdTempDia,5)*pdTempPressure));
                    setCalculatorChildView(1084);
                }else{
                    Toast.makeText(CalculatorActivity.this, "Please enter all values", Toast.LENGTH_SHORT).show();
                }

            }
        });


        Button btnReset = (Button) childView.findViewById(R.id.cal_reset);
        btnReset.setTypeface(verdanaNormalType);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing isBack makes the rebuilt input view skip restoring the saved values,
                // leaving the fields empty.
                isBack = false;
                setCalculatorChildView(1078);
            }
        });
    }

    private void setPressureDropResultView() {
        /*...................holding child layout.......................*/
        childView = getLayoutInflater().inflate(R.layout.cal_pd_result, null);
        calculatorViewHolder.addView(childView);
        /*......................head text view...........................................*/
        tv1 = (TextView) childView.findViewById(R.id.textView0);
        ViewGroup fieldsGroup = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(this, fieldsGroup);
        tv1.setTypeface(verdanaBoldType);

        final TextView pdTextView = (TextView) childView.findViewById(R.id.pressureDrop);
        // This shows the drop in the first pressure unit until the spinner below changes it.
        pdTextView.setText(String.valueOf(df.format(pdPressureDrop)));

        pdpressureDropResultSpin = (Spinner) childView.findViewById(R.id.pressure_drop_result_spin);
        ElgiSpinnerAdapter pdPressureResultAdapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitPressureGradedlist);
        pdpressureDropResultSpin.setAdapter(pdPressureResultAdapter);
        pdpressureDropResultSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Each selection is computed again from pdPressureDrop, which stays in the first
                // unit, so switching units back and forth never compounds. Android also fires this
                // for the initial selection, which rewrites the text set above with the same
                // value.
                double tempPressure = Double.valueOf(pdPressureDrop);
                if(position == 0){
                    pdTextView.setText(String.valueOf(df.format(tempPressure)));
                }else{
                    pdTextView.setText(String.valueOf(df.format(tempPressure * 14.5038)));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        /*Edit button*/
        TextView editBtn = (TextView) childView.findViewById(R.id.edit_input);
        editBtn.setTypeface(verdanaBoldType);
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting isBack before rebuilding makes the input view restore the previous
                // entries instead of starting empty.
                isBack = true;
                setCalculatorChildView(1078);
            }
        });
    }

}
