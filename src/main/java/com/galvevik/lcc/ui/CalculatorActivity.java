package com.galvevik.lcc.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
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
import com.galvevik.lcc.adapter.ElgiSpinnerAdapter;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Shows one calculator screen at a time inside calculatorViewHolder, switching between input and
 * result screens by numeric code.
 */
public class CalculatorActivity extends AppCompatActivity {
    private View childView;
    private Context context;
    private boolean isValidate;
    private boolean isBack;
    private ViewGroup calculatorViewHolder;
    private Typeface verdanaNormalType, verdanaBoldType;
    private DecimalFormat df2;
    private Spinner unitSpinReceiverFlow, unitSpinReceiverLoadPressure, unitSpinReceiverInletPressure, unitSpinReceiverAmbientTemperature, unitSpinReceiverMaxTemp, spinCycleFrequency;
    private ArrayList<CharSequence> unitFlowList;
    private ArrayList<CharSequence> unitPressureGradedlist;
    private ArrayList<CharSequence> unitPressureAbsList;
    private ArrayList<CharSequence> unitTempList, unitVolumeList;
    private Spinner unitSpinReceiverResult;
    private EditText edit1, edit3, edit5, edit6, edit7;
    private TextView hv1, hv2, hv3, hv4, hv5, hv6, hv7, tv1;
    private double receiverFlow, loadPressure, unloadPressure, receiverMaxTemp, ambTemp;
    /**
     * Load and unload pressures in bar g, whichever unit was entered.
     */
    private double valueLP = 0, valueUL;
    private String receiverVol;
    private TextView receiver_vol, headerTxt, receiverUnitTxtUL, receiverInletPressureTV;
    private int valueLoadPressure;
    /**
     * Spinner positions saved on calculate so that returning from the result screen can restore
     * them.
     */
    private int receiverUnitSpinInletPressurePOS, receiverUnitSpinLoadPressurePOS, receiverUnitSpinFlowPOS, receiverUnitSpinAmbTemperaturePOS, receiverSpinMaxTemperaturePOS, receiverSpinCycleFrequencyPOS;

    /**
     * Removes the current screen before inflating the one for the given code. An unknown code
     * leaves the holder empty and the header unchanged. Any exception raised while building a
     * screen is swallowed.
     */
    public void setCalculatorChildView(int selectView) {
        try {
            if (childView != null)
                calculatorViewHolder.removeView(childView);

            switch (selectView) {
                case 1076:
                    headerTxt.setText("Air Receiver Sizing");
                    setReceiverInputView();
                    break;
                case 1077:
                    headerTxt.setText("Actual Flow");
                    setAcfmInputView();
                    break;
                case 1078:
                    headerTxt.setText("Pressure Drop");
                    setPressureDropInputView();
                    break;
                case 1079:
                    headerTxt.setText("Ducting");
                    setDuctingInputView();
                    break;
                case 1080:
                    headerTxt.setText("Oil Carry Over");
                    setOilCarryOverInputView();
                    break;
                case 1081:
                    headerTxt.setText("Power Cost");
                    setPowerCostInputView();
                    break;
                case 1082:
                    headerTxt.setText("Air Receiver Sizing");
                    setReceiverResultView();
                    break;

                case 1083:
                    headerTxt.setText("Actual Flow");
                    setAcfmResultView();
                    break;
                case 1084:
                    headerTxt.setText("Pressure Drop");
                    setPressureDropResultView();
                    break;
                case 1085:
                    headerTxt.setText("Ducting");
                    setDuctingResultView();
                    break;
                case 1086:
                    headerTxt.setText("Oil Carry Over");
                    setOilCarryOverResultView();
                    break;
                case 1087:
                    headerTxt.setText("Power Cost");
                    setPowerCostResultView();
                    break;

                case 1097:
                    headerTxt.setText("Energy Saver ");
                    setEneryCalculatorMainView();
                    break;

                case 1091:
                    headerTxt.setText("Energy Saver Motor Replacement");
                    setMotorReplacementView();
                    break;
                case 1092:
                    headerTxt.setText("ROI - Motor Replacement");
                    setMotorReplacementResultView();
                    break;

                case 1093:
                    headerTxt.setText("Energy Saver VFD Retrofit");
                    setVFDRetrofitView();
                    break;
                case 1094:
                    headerTxt.setText("ROI - VFD Retrofit");
                    setVFDRetrofitResultView();
                    break;
                case 1095:
                    headerTxt.setText("VFD Retrofit - Graphical");
                    setVFDRetrofitGraphicalView();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }

    }

    private void setReceiverInputView() {
        childView = getLayoutInflater().inflate(R.layout.cal_receiver_input, null);
        calculatorViewHolder.addView(childView);
        ViewGroup VG1 = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(this, VG1);
        tv1 = (TextView) childView.findViewById(R.id.textView0);
        tv1.setTypeface(verdanaBoldType);
        hv1 = (TextView) childView.findViewById(R.id.receiver_flow_txt);
        hv2 = (TextView) childView.findViewById(R.id.receiver_inlet_pressure_txt);
        hv3 = (TextView) childView.findViewById(R.id.receiver_max_ambient_temp_txt);
        hv4 = (TextView) childView.findViewById(R.id.receiver_maxcycle_freq_txt);
        hv5 = (TextView) childView.findViewById(R.id.receiver_load_pressure_txt);
        hv6 = (TextView) childView.findViewById(R.id.receiver_unload_pressure_txt);
        hv7 = (TextView) childView.findViewById(R.id.receiver_max_temp_txt);
        receiverUnitTxtUL = (TextView) childView.findViewById(R.id.receiver_unload_pressure_unit);
        unitSpinReceiverFlow = (Spinner) childView.findViewById(R.id.spinReceiverFlowUnit);
        ElgiSpinnerAdapter flowAdapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitFlowList);
        unitSpinReceiverFlow.setAdapter(flowAdapter);
        unitSpinReceiverAmbientTemperature = (Spinner) childView.findViewById(R.id.spinMaxAmbientTempUnit);
        unitSpinReceiverMaxTemp = (Spinner) childView.findViewById(R.id.spinReceiverMaxTempUnit);
        ElgiSpinnerAdapter temp1Adapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitTempList);
        unitSpinReceiverMaxTemp.setAdapter(temp1Adapter);
        ElgiSpinnerAdapter temp2Adapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitTempList);
        unitSpinReceiverAmbientTemperature.setAdapter(temp2Adapter);
        spinCycleFrequency = (Spinner) childView.findViewById(R.id.editSpin_maxcycle_freq);
        ArrayAdapter<CharSequence> freqAdapter = ArrayAdapter.createFromResource(context, R.array.arr_cycle_frequency, R.layout.spinner_layout_red);
        spinCycleFrequency.setAdapter(freqAdapter);
        receiverInletPressureTV = (TextView) childView.findViewById(R.id.tv_receiver_inlet_pressure);
        unitSpinReceiverInletPressure = (Spinner) childView.findViewById(R.id.receiver_inlet_pressure_unit);
        ElgiSpinnerAdapter pressure1Adapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitPressureAbsList);
        unitSpinReceiverInletPressure.setAdapter(pressure1Adapter);
        unitSpinReceiverInletPressure.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Shows a fixed inlet pressure of 1 or 14.5 in the selected absolute unit. This
                // text is never read by the calculation.
                if (position == 0) {
                    receiverUnitSpinInletPressurePOS = 0;
                    receiverInletPressureTV.setText("1");

                } else {
                    receiverUnitSpinInletPressurePOS = 1;
                    receiverInletPressureTV.setText("14.5");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        unitSpinReceiverLoadPressure = (Spinner) childView.findViewById(R.id.receiver_load_pressure_unit);
        ElgiSpinnerAdapter pressure2Adapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitPressureGradedlist);
        unitSpinReceiverLoadPressure.setAdapter(pressure2Adapter);
        hv1.setText(Html.fromHtml("Compressor  flow"));
        hv2.setText(Html.fromHtml("Compressor inlet pressure"));
        hv3.setText(Html.fromHtml("Maximum ambient temperature"));
        hv4.setText(Html.fromHtml("Maximum cycle frequency"));
        hv5.setText(Html.fromHtml("Load pressure"));
        hv6.setText(Html.fromHtml("Unload pressure"));
        hv7.setText(Html.fromHtml("Maximum temperature in receiver"));

        edit1 = (EditText) childView.findViewById(R.id.edt_receiver_flow);
        edit3 = (EditText) childView.findViewById(R.id.edt_receiver_max_ambient_temp);
        edit7 = (EditText) childView.findViewById(R.id.edt_receiver_max_temp);
        edit5 = (EditText) childView.findViewById(R.id.edt_receiver_load_pressure);
        edit6 = (EditText) childView.findViewById(R.id.edt_receiver_unload_pressure);

        unitSpinReceiverLoadPressure.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                double valueLPBAR = 0;
                EditText edt_receiver_load_pressure = (EditText) childView.findViewById(R.id.edt_receiver_load_pressure);
                // Keeps the unload unit label matched to the load unit, since both fields share
                // this spinner.
                if (position == 0) {
                    valueLoadPressure = position;
                    receiverUnitSpinLoadPressurePOS = 0;
                    receiverUnitTxtUL.setText("bar g");
                    // An empty field leaves valueLP at 0. The value is recalculated from the
                    // fields on calculate anyway.
                    if (!edt_receiver_load_pressure.getText().toString().equalsIgnoreCase("")) {
                        valueLPBAR = Double.valueOf(edt_receiver_load_pressure.getText().toString().trim());

                    }
                } else {
                    valueLoadPressure = position;
                    receiverUnitSpinLoadPressurePOS = 1;
                    receiverUnitTxtUL.setText("psi g");
                    if (!edt_receiver_load_pressure.getText().toString().equalsIgnoreCase("")) {
                        // psi g to bar g
                        valueLPBAR = Double.valueOf(edt_receiver_load_pressure.getText().toString().trim()) / 14.5083;

                    }
                }
                valueLP = valueLPBAR;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // The listeners are attached before this point, so restoring the selections also resets
        // the unload unit label and the inlet pressure text. The saved positions are only written
        // during a calculation.
        if (isBack) {
            unitSpinReceiverInletPressure.setSelection(receiverUnitSpinInletPressurePOS);
            unitSpinReceiverLoadPressure.setSelection(receiverUnitSpinLoadPressurePOS);
            unitSpinReceiverFlow.setSelection(receiverUnitSpinFlowPOS);
            unitSpinReceiverAmbientTemperature.setSelection(receiverUnitSpinAmbTemperaturePOS);
            unitSpinReceiverMaxTemp.setSelection(receiverSpinMaxTemperaturePOS);
            setReturnValues("RECEIVER");
        }

        Button btnCalculate = (Button) childView.findViewById(R.id.cal_calculate);
        btnCalculate.setTypeface(verdanaNormalType);
        btnCalculate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isValidate = false;

                // Every field must be non-empty. Blank input shows the "enter all values" toast,
                // and no value is parsed.
                if (!edit1.getText().toString().equalsIgnoreCase("")
                        && !edit3.getText().toString().equalsIgnoreCase("")
                        && !edit5.getText().toString().equalsIgnoreCase("")
                        && !edit6.getText().toString().equalsIgnoreCase("")
                        && !edit7.getText().toString().equalsIgnoreCase("")) {
                    isValidate = true;
                }

                if (isValidate) {
                    receiverFlow = Double.valueOf(edit1.getText().toString());
                    double receiverTmpFlow;
                    if (unitSpinReceiverFlow.getSelectedItemPosition() == 0) {
                        receiverUnitSpinFlowPOS = 0;
                        // The * 100.0 / 100.0 cancels out, so the flow is rounded to a whole
                        // number, e.g. 12.6 becomes 13.
                        receiverTmpFlow = Math.round(receiverFlow * 100.0 / 100.0);
                    } else if (unitSpinReceiverFlow.getSelectedItemPosition() == 1) {
                        receiverUnitSpinFlowPOS = 1;
                        // Converts to the flow unit of position 0 before rounding. Example: 10 *
                        // 35.3147 = 353.147, stored as 353.
                        receiverTmpFlow = Math.round(receiverFlow * 35.3147 * 100.0 / 100.0);
                    } else {
                        receiverUnitSpinFlowPOS = 2;
                        receiverTmpFlow = Math.round(receiverFlow * 2.118881996 * 100.0 / 100.0);
                    }

                    boolean isOutsideRangeUL = false;
                    boolean isOutsideRangePressure = false;
                    Double pressureDiff;
                    new DecimalFormat("0.00");
                    if (unitSpinReceiverLoadPressure.getSelectedItemPosition() == 0) {
                        loadPressure = Double.valueOf(edit5.getText().toString());
                        valueLP = loadPressure;
                        unloadPressure = Double.valueOf(edit6.getText().toString());
                        valueUL = unloadPressure;
                        pressureDiff = (valueUL - valueLP);


                    } else {
                        loadPressure = Double.valueOf(edit5.getText().toString());
                        // Converts psi g to bar g and keeps four decimals. Example: 100 / 14.5083
                        // = 6.89262..., stored as 6.8926.
                        valueLP = Math.round(loadPressure / 14.5083 * 10000) / 10000.0;
                        unloadPressure = Double.valueOf(edit6.getText().toString());
                        valueUL = Math.round(unloadPressure / 14.5083 * 10000) / 10000.0;

                        pressureDiff = (valueUL - valueLP);
                    }

                    // Both branches test the same bar g limits because psi g input was already
                    // converted above.
                    if (unitSpinReceiverLoadPressure.getSelectedItemPosition() == 0) {
                        if (valueLP < 4.5 | valueLP > 12.5)
                            isOutsideRangePressure = true;
                        if (valueUL < 4.5 | valueUL > 12.5)
                            isOutsideRangeUL = true;
                    } else {
                        if (valueLP < 4.5 | valueLP > 12.5)
                            isOutsideRangePressure = true;
                        if (valueUL < 4.5 | valueUL > 12.5)
                            isOutsideRangeUL = true;
                    }

                    boolean isOutsideRangeTemp = false;
                    receiverMaxTemp = Double.valueOf(edit7.getText().toString());
                    double maxTmpTemp;
                    if (unitSpinReceiverMaxTemp.getSelectedItemPosition() == 0) {
                        maxTmpTemp = receiverMaxTemp;
                        receiverSpinMaxTemperaturePOS = 0;
                    } else {
                        // Fahrenheit to Celsius, e.g. 104 F gives 40 C.
                        maxTmpTemp = (receiverMaxTemp - 32) * 5 / 9;
                        receiverSpinMaxTemperaturePOS = 1;
                    }

                    ambTemp = Double.valueOf(edit3.getText().toString());
                    double ambTmpTemp;

                    if (unitSpinReceiverAmbientTemperature.getSelectedItemPosition() == 0) {
                        ambTmpTemp = ambTemp;
                        receiverUnitSpinAmbTemperaturePOS = 0;
                    } else {
                        receiverUnitSpinAmbTemperaturePOS = 1;
                        ambTmpTemp = (ambTemp - 32) * 5 / 9;

                    }

                    // Only the receiver temperature has a lower limit of 5 C. The ambient
                    // temperature is not range checked.
                    if ((maxTmpTemp) < 5)
                        isOutsideRangeTemp = true;

                    // Only the first failing check is reported, in this order: receiver
                    // temperature, load pressure, unload pressure, pressure difference.
                    if (isOutsideRangeTemp) {
                        CharSequence styledText = "\u00B0";
                        Toast.makeText(CalculatorActivity.this, "Maximum receiver temperature must be above 5" + styledText + "C " + "or 41" + styledText + "F ", Toast.LENGTH_SHORT).show();

                    } else if (isOutsideRangePressure) {
                        Spanned txt = Html.fromHtml("between 4.5 to 12.5 bar g or 65 to 182 psi g ");
                        Toast.makeText(CalculatorActivity.this, "Load pressure must be" + txt, Toast.LENGTH_SHORT).show();
                    } else if (isOutsideRangeUL) {
                        Spanned txt = Html.fromHtml("between 4.5 to 12.5 bar g or 65 to 182 psi g ");
                        Toast.makeText(CalculatorActivity.this, "Unload pressure must be" + txt, Toast.LENGTH_SHORT).show();
                    } else if ((pressureDiff) <= 0.0) {
                        Toast.makeText(CalculatorActivity.this, "The unload pressure must be greater than load pressure", Toast.LENGTH_SHORT).show();
                    } else {
                        double cycleFreq;
                        // The cycle frequency spinner's item text must parse as a number.
                        cycleFreq = Double.parseDouble(spinCycleFrequency.getSelectedItem()
                                .toString());
                        receiverSpinCycleFrequencyPOS = spinCycleFrequency.getSelectedItemPosition();
                        double vol;
                        // Volume formula with temperatures in degrees C shifted to kelvin by +273
                        // and the pressure difference in bar g. Example: flow 100, equal receiver
                        // and ambient temperatures (ratio 1), cycle frequency 30, difference 1
                        // gives 0.25 * 100 * 0.471947443 * 30 / 1 ≈ 353.96.
                        vol = (.25) * receiverTmpFlow * (.471947443) * (273 + maxTmpTemp) * cycleFreq / (pressureDiff * (273 + ambTmpTemp));
                        // Stored as text for the result screen, which parses it again for each
                        // unit change.
                        receiverVol = String.valueOf(vol);
                        setCalculatorChildView(1082);
                    }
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
                // Clearing isBack makes the rebuilt input screen start with default selections and
                // no restored values.
                isBack = false;
                setCalculatorChildView(1076);
            }
        });
    }

    private void setReceiverResultView() {
        childView = getLayoutInflater().inflate(R.layout.cal_receiver_result, null);
        calculatorViewHolder.addView(childView);
        tv1 = (TextView) childView.findViewById(R.id.textView0);
        ViewGroup VG1 = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(this, VG1);
        tv1.setTypeface(verdanaBoldType);
        unitSpinReceiverResult = (Spinner) childView.findViewById(R.id.unit_receiver_result);
        ElgiSpinnerAdapter volume1Adapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitVolumeList);
        unitSpinReceiverResult.setAdapter(volume1Adapter);
        // Up to two decimals with trailing zeros dropped, e.g. 12.50 shows as "12.5".
        df2 = new DecimalFormat("#.##");
        receiver_vol = (TextView) childView.findViewById(R.id.reveiverVolume);
        receiver_vol.setText(String.valueOf(df2.format(Double.valueOf(receiverVol))));

        unitSpinReceiverResult.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 shows the stored volume unchanged. The other positions scale it, e.g.
                // 353.96 * 0.000999999 shows as "0.35".
                if (position == 0)
                    receiver_vol.setText(String.valueOf(df2.format(Double.valueOf(receiverVol))));
                else if (position == 1)
                    receiver_vol.setText(String.valueOf(df2.format(Double.valueOf(receiverVol) * .000999999)));
                else
                    receiver_vol.setText(String.valueOf(df2.format(Double.valueOf(receiverVol) * .035314667)));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        LinearLayout back = (LinearLayout) childView.findViewById(R.id.llButtons);

        TextView editBtn = (TextView) childView.findViewById(R.id.edit_input);
        editBtn.setTypeface(verdanaBoldType);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rebuilds the input screen with the saved selections and entered values instead
                // of a blank form.
                isBack = true;
                setCalculatorChildView(1076);
            }
        });

    }

}
