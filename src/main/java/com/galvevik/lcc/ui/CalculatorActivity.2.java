package com.galvevik.lcc.ui;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.galvevik.lcc.R;
import com.galvevik.lcc.adapter.ElgiSpinnerAdapter;
import com.galvevik.lcc.dto.vpRefTable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Activity hosting the calculator screens; the shown part builds the ACFM converter, which turns
 * NCFM or SCFM input into an ACFM value.
 */
public class CalculatorActivity extends AppCompatActivity {

    private RadioButton ncfmRadio, scfmRadio;

    private EditText  ncfmEdtFlow, ncfmEdtTemp, ncfmEdtPressure;
    private double B13, B16, B17, B18, B3, B4, B6, B7;

    private ArrayList<CharSequence> unitTempList, unitPressureAbsList, unitPressureGradedlist,unitScfmFlowList,unitScfmTempList,unitsScfmPressureList,unitAcfmFlowList;
    private Spinner ncfmRefPressureSpin,  ncfmFlowRateSpin, ncfmInletPressureSpin,ncfmRefTempSpin,  ncfmTempSpin, scfmStandardTemSpin, scfmFlowRateSpin, scfmActualPressureNewSpin, scfmActualTempSpin, scfmStanadardPressureSpin, scfmSvpStandardTempSpin, scfmSvpActualTempSpin,scfmAtmosphereicPressureSpin;
    private TextView tv1, ncfmRefPressureTextView, ncfmRefTempTextView, scfmStdPressureTV, scfmAtmPressureTV, scfmSaturedVPTV, svpTemperatureTV, scfmStdTempTV;
    private String convert, ncfmFlow, ncfmInletTemp, ncfmInletPressure;
    private String ncfmRefTemp;
    private String ncfmRefPressure;
    private Typeface verdanaBoldType, verdanaNormalType;
    /**
     * isReset and isBack are read when the ACFM view is rebuilt: isReset brings back the last
     * chosen converter, and isBack brings back the saved spinner positions.
     */
    private boolean isConverterTypeNCFM = false, isValidate, isReset = false, isBack;
    private View childView;
    private EditText scfmEdtFlow, scfmEdtActualTemp, scfmEdtActualPressure, scfmEdtActualRh;
    /**
     * scfmVP starts as "0" so the actual-temperature SVP spinner listener can parse it before any
     * calculation has filled it from the table.
     */
    private String scfmSaturedVP, scfmVP = "0", scfmActualTemp, scfmActualRh, scfmStdTemp, scfmStdRh, scfmStdPressure, scfmAtmPressure;
    private ViewGroup calculatorViewHolder;
    private String acfmResult = "", scfmFlow, scfmActualPressureEntered, scfmActualPressure;
    private vpRefTable vpTable;
    private DecimalFormat df2, df4;
    private RadioGroup acfmRG;
    private int checkedAcfmID;
    /**
     * Spinner positions recorded on each Calculate so that a rebuild with isBack set can restore
     * the same units.
     */
    private int ncfmAirFlowSpinPOS, ncfmTemperatureSpinPOS, ncfmInletPressureSpinPOS, scfmFlowSpinPOS, scfmActualTemperatureSpinPOS, scfmSvpStandardTempSpinPOS, scfmSvpActualTempSpinPOS,
            scfmStandardTemSpinPOS, scfmStanadardPressureSpinPOS, scfmAtmosphereicPressureSpinPOS, scfmActualPressureNewSpinPOS;
    private LinearLayout converterContainerLL;
    private View convertChild1;
    private View convertChild2;

    // Builds the ACFM converter screen (NCFM and SCFM inputs) and wires its spinners and buttons.
    private void setAcfmInputView() {
        childView = getLayoutInflater().inflate(
                R.layout.acfm_converter_input, null);

        calculatorViewHolder.addView(childView);

        tv1 = (TextView) childView.findViewById(R.id.textView);
        // One decimal, always rounded up. For example, 7 bar g * 14.5038 = 101.5266 and formats as
        // "101.6". Used only for the bar-to-psi actual pressure below.
        df4 = new DecimalFormat("#.#");
        df4.setRoundingMode(RoundingMode.CEILING);
        ViewGroup VG1 = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(this, VG1);
        tv1.setTypeface(verdanaBoldType);

        unitsScfmPressureList = new ArrayList<CharSequence>();
        unitsScfmPressureList.add(Html.fromHtml("psi g"));
        unitsScfmPressureList.add(Html.fromHtml("bar g"));

        unitScfmFlowList = new ArrayList<CharSequence>();
        unitScfmFlowList.add(Html.fromHtml("cfm"));
        unitScfmFlowList.add(Html.fromHtml("lps"));

        unitScfmTempList = new ArrayList<CharSequence>();
        unitScfmTempList.add(Html.fromHtml("<sup><small>o</small></sup> F"));
        unitScfmTempList.add(Html.fromHtml("<sup><small>o</small></sup>C"));
        converterContainerLL = (LinearLayout) childView.findViewById(R.id.converterContainer);
        converterContainerLL.removeAllViews();
        convertChild1 = getLayoutInflater().inflate(
                R.layout.ncfm_input, null);
        convertChild2 = getLayoutInflater().inflate(
                R.layout.scfm_input, null);

        ViewGroup VG2 = (ViewGroup) convertChild1.findViewById(R.id.llFields2);
        ViewGroup VG3 = (ViewGroup) convertChild2.findViewById(R.id.llFields2);
        overrideFonts(this, VG2);
        overrideFonts(this, VG3);

        TextView tv1 = (TextView) convertChild1.findViewById(R.id.textView0);
        TextView tv2 = (TextView) convertChild2.findViewById(R.id.textView0);
        tv1.setTypeface(verdanaBoldType);
        tv2.setTypeface(verdanaBoldType);


        acfmRG = (RadioGroup) childView.findViewById(R.id.radioACFM);
        ncfmRadio = (RadioButton) childView.findViewById(R.id.radio1);
        scfmRadio = (RadioButton) childView.findViewById(R.id.radio2);
        ncfmRadio.setTypeface(verdanaNormalType);
        scfmRadio.setTypeface(verdanaNormalType);
        // On reset, the radio choice from before the reset is restored from the label text in
        // convert, so convert must already be set. Otherwise NCFM is the default.
        if (isReset) {
            isReset = false;
            if (convert.equalsIgnoreCase("NCFM to ACFM")) {
                ncfmRadio.setChecked(true);
            } else {
                scfmRadio.setChecked(true);
            }
        }else{
            ncfmRadio.setChecked(true);
        }
        ncfmEdtFlow = (EditText) convertChild1.findViewById(R.id.edt_volume_flow);
        ncfmEdtTemp = (EditText) convertChild1.findViewById(R.id.edt_ncfm_inlet_temperature);
        ncfmEdtPressure = (EditText) convertChild1.findViewById(R.id.edt_ncfm_inlet_pressure);
        ncfmRefTempTextView = (TextView) convertChild1.findViewById(R.id.NormalRefTemp);
        ncfmRefPressureTextView = (TextView) convertChild1.findViewById(R.id.NormalRefPressure);

        // These defaults go to the text views; spinner selection replaces them with the listener
        // values below.
        ncfmRefTemp = "0.0";
        ncfmRefPressure = "1.013";

        ncfmRefTempTextView.setText(ncfmRefTemp);
        ncfmRefPressureTextView.setText(ncfmRefPressure);

        scfmEdtFlow = (EditText) convertChild2.findViewById(R.id.edt_scfm);
        scfmEdtActualRh = (EditText) convertChild2.findViewById(R.id.edt_actual_rh);
        scfmEdtActualTemp = (EditText) convertChild2.findViewById(R.id.edt_actual_temp);
        svpTemperatureTV = (TextView) convertChild2.findViewById(R.id.scfmSvpat);
        scfmEdtActualPressure = (EditText) convertChild2.findViewById(R.id.scfmActualPressure_new);

        scfmStdPressureTV = (TextView) convertChild2.findViewById(R.id.scfmStandardPressure);
        scfmAtmPressureTV = (TextView) convertChild2.findViewById(R.id.scfmAtmosphericPressure);
        scfmSaturedVPTV = (TextView) convertChild2.findViewById(R.id.scfmSvpst);
        scfmStdTempTV = (TextView) convertChild2.findViewById(R.id.scfmStandardTemp);

        // The SCFM formula reads these strings. The spinner listeners below change only the
        // displayed text views, not these values.
        scfmStdPressure = "14.7";
        scfmAtmPressure = "14.7";
        scfmSaturedVP = "0.3391";
        scfmStdTemp = "68";
        scfmStdRh = "0.36";

        ncfmFlowRateSpin = (Spinner) convertChild1.findViewById(R.id.spinVolumeFlowUnit);
        // unitAcfmFlowList, unitPressureAbsList, unitPressureGradedlist and unitTempList are not
        // built in this method and must already be filled before it runs.
        ElgiSpinnerAdapter ncfmFlowAdapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitAcfmFlowList);
        ncfmFlowRateSpin.setAdapter(ncfmFlowAdapter);

        ncfmInletPressureSpin = (Spinner) convertChild1.findViewById(R.id.spinInletPressureUit);
        ElgiSpinnerAdapter ncfmPressureAdapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitPressureAbsList);
        ncfmInletPressureSpin.setAdapter(ncfmPressureAdapter);

        ncfmTempSpin = (Spinner) convertChild1.findViewById(R.id.spinInletTempUit);
        ElgiSpinnerAdapter ncfmTempAdapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitTempList);
        ncfmTempSpin.setAdapter(ncfmTempAdapter);

        ncfmRefPressureSpin = (Spinner) convertChild1.findViewById(R.id.spinNormalRefPressureUnit);
        ElgiSpinnerAdapter ncfmRefPressureAdapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitPressureGradedlist);
        ncfmRefPressureSpin.setAdapter(ncfmRefPressureAdapter);

        ncfmRefTempSpin = (Spinner) convertChild1.findViewById(R.id.spinNormalRefTempUnit);
        ElgiSpinnerAdapter ncfmRefTempAdapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitTempList);
        ncfmRefTempSpin.setAdapter(ncfmRefTempAdapter);

        ncfmRefPressureSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
                // 1.013 and 14.7 are one standard atmosphere in bar and in psi.
                if (position == 0) {
                    ncfmRefPressure = "1.013";
                } else {
                    ncfmRefPressure = "14.7";
                }
                ncfmRefPressureTextView.setText(ncfmRefPressure);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ncfmRefTempSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
                // 0 and 32 are the same reference temperature in °C and °F.
                if (position == 0) {
                    ncfmRefTemp = "0";
                } else {
                    ncfmRefTemp = "32";
                }
                ncfmRefTempTextView.setText(ncfmRefTemp);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Spinner adapters for the SCFM input
        scfmFlowRateSpin = (Spinner) convertChild2.findViewById(R.id.spinScfmUnit);
        ElgiSpinnerAdapter scfmFlowAdapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitScfmFlowList);
        scfmFlowRateSpin.setAdapter(scfmFlowAdapter);

        scfmActualPressureNewSpin = (Spinner) convertChild2.findViewById(R.id.spinScfmActualPressureUnit_new);
        ElgiSpinnerAdapter scfmActPressure1Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitsScfmPressureList);
        scfmActualPressureNewSpin.setAdapter(scfmActPressure1Adapter);

        scfmActualTempSpin = (Spinner) convertChild2.findViewById(R.id.spinActualTempUnit);
        ElgiSpinnerAdapter scfmActualTempAdapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitScfmTempList);
        scfmActualTempSpin.setAdapter(scfmActualTempAdapter);

        scfmStanadardPressureSpin = (Spinner) convertChild2.findViewById(R.id.spinScfmStandardPressureUnit);
        ElgiSpinnerAdapter scfmPressure1Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitsScfmPressureList);
        scfmStanadardPressureSpin.setAdapter(scfmPressure1Adapter);
        scfmStanadardPressureSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
                // Position 0 is "psi g" in unitsScfmPressureList, so it shows 14.7. Position 1 is
                // "bar g" and shows 1.013.
                if (position == 0) {
                    scfmStdPressureTV.setText("14.7");
                } else {
                    scfmStdPressureTV.setText("1.013");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        scfmAtmosphereicPressureSpin = (Spinner) convertChild2.findViewById(R.id.spinScfmAtmosphericPressureUnit);
        ElgiSpinnerAdapter scfmAtmPressure1Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitsScfmPressureList);
        scfmAtmosphereicPressureSpin.setAdapter(scfmAtmPressure1Adapter);
        scfmAtmosphereicPressureSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
                if (position == 0) {
                    scfmAtmPressureTV.setText("14.7");
                } else {
                    scfmAtmPressureTV.setText("1.013");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        scfmSvpStandardTempSpin = (Spinner) convertChild2.findViewById(R.id.spinScfmSvpst);
        ElgiSpinnerAdapter scfmSvpPressure1Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitsScfmPressureList);
        scfmSvpStandardTempSpin.setAdapter(scfmSvpPressure1Adapter);
        scfmSvpStandardTempSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
                if (position == 0) {
                    scfmSaturedVPTV.setText("0.3391");
                } else {
                    scfmSaturedVPTV.setText("0.03");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        scfmSvpActualTempSpin = (Spinner) convertChild2.findViewById(R.id.spinScfmSvpat);
        ElgiSpinnerAdapter scfmSvpPressure2Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitsScfmPressureList);
        scfmSvpActualTempSpin.setAdapter(scfmSvpPressure2Adapter);
        scfmSvpActualTempSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
                // Position 0 shows the table value in psi as is. Otherwise it is divided by 14.5
                // and rounded to three decimals. For example, 0.5069 / 14.5 = 0.034959, which
                // shows as 0.035.
                if (position == 0) {
                    svpTemperatureTV.setText(scfmVP);
                } else {
                    svpTemperatureTV.setText(String.valueOf((Math.round((Double.valueOf(scfmVP) / 14.5) * 1000.0)) / 1000.0));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        scfmStandardTemSpin = (Spinner) convertChild2.findViewById(R.id.spinScfmStandardTemp);
        ElgiSpinnerAdapter scfmTemp2Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitTempList);
        scfmStandardTemSpin.setAdapter(scfmTemp2Adapter);
        scfmStandardTemSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
                // 20 and 68 are the same standard temperature in °C and °F.
                if (position == 0) {
                    scfmStdTempTV.setText("20");
                } else {
                    scfmStdTempTV.setText("68");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Listeners are already attached, so restoring selections also refreshes the reference
        // text views they drive.
        if (isBack) {
            if (isConverterTypeNCFM) {
                ncfmRadio.setChecked(true);
                ncfmTempSpin.setSelection(ncfmTemperatureSpinPOS);
                ncfmInletPressureSpin.setSelection(ncfmInletPressureSpinPOS);
                ncfmFlowRateSpin.setSelection(ncfmAirFlowSpinPOS);
            } else {
                scfmRadio.setChecked(true);
                scfmActualTempSpin.setSelection(scfmActualTemperatureSpinPOS);
                scfmFlowRateSpin.setSelection(scfmFlowSpinPOS);
                scfmSvpStandardTempSpin.setSelection(scfmSvpStandardTempSpinPOS);
                scfmStandardTemSpin.setSelection(scfmStandardTemSpinPOS);
                scfmSvpActualTempSpin.setSelection(scfmSvpActualTempSpinPOS);
                scfmStanadardPressureSpin.setSelection(scfmStanadardPressureSpinPOS);
                scfmAtmosphereicPressureSpin.setSelection(scfmAtmosphereicPressureSpinPOS);
            }
            setReturnValues("ACFM");
        }
        // The converter type comes from the radio label text, so the label must stay "NCFM to
        // ACFM" (case ignored) or every run takes the SCFM branch.
        checkedAcfmID = acfmRG.getCheckedRadioButtonId();
        convert = ((RadioButton) acfmRG.findViewById(checkedAcfmID)).getText().toString();
        // The initial radio check happened before the change listener was set, so the first panel
        // is added here by hand.
        if (convert.equalsIgnoreCase("NCFM to ACFM")) {
            isConverterTypeNCFM = true;
            converterContainerLL.addView(convertChild1);
        } else {
            isConverterTypeNCFM = false;
            converterContainerLL.addView(convertChild2);
        }
        // Both panels are inflated once and swapped. Their field contents and spinner choices
        // survive switching.
        acfmRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int radioCheckedId) {
                RadioButton radio = (RadioButton) group.findViewById(radioCheckedId);
                convert = radio.getText().toString();
                if (convert.equalsIgnoreCase("NCFM to ACFM")) {
                    isConverterTypeNCFM = true;
                    // A view can have only one parent, so the container is emptied before
                    // re-adding a panel that may still be attached.
                    converterContainerLL.removeAllViews();
                    converterContainerLL.addView(convertChild1);
                } else {
                    isConverterTypeNCFM = false;
                    converterContainerLL.removeAllViews();
                    converterContainerLL.addView(convertChild2);
                }

            }
        });


        df2 = new DecimalFormat("#.##");
        Button btnCalculate = (Button) childView.findViewById(R.id.cal_calculate);
        btnCalculate.setTypeface(verdanaNormalType);
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReset = false;
                String AFLOW = "";
                String ATEMP = "";
                String APRESSURE = "";
                String BFLOW = "";
                String BTEMP = "";
                CharSequence styledText;

                String txt;
                // isValidate turns true only when every field of the active converter is non-empty
                // and, for SCFM, the temperature is in range.
                isValidate = false;
                boolean isOutsideRange = false;
                if (isConverterTypeNCFM) {
                    if (!ncfmEdtFlow.getText().toString().equalsIgnoreCase("")) {
                        ncfmFlow = ncfmEdtFlow.getText().toString();
                        if (ncfmFlowRateSpin.getSelectedItemPosition() == 0) {
                            AFLOW = ncfmFlow;
                            ncfmAirFlowSpinPOS = 0;
                        } else {
                            // A non-zero flow unit position scales the entry by 0.471946999. For
                            // example, 100 becomes 47.1947.
                            AFLOW = String.valueOf(Double.valueOf(ncfmFlow) * 0.471946999);
                            ncfmAirFlowSpinPOS = 1;
                        }
                        if (!ncfmEdtTemp.getText().toString().equalsIgnoreCase("")) {
                            ncfmInletTemp = ncfmEdtTemp.getText().toString();
                            if (ncfmTempSpin.getSelectedItemPosition() == 0) {
                                ATEMP = ncfmInletTemp;
                                ncfmTemperatureSpinPOS = 0;
                            } else {
                                // °F to °C. For example, 68 becomes 20.
                                ATEMP = String.valueOf((Double.valueOf(ncfmInletTemp) - 32.0) * 5.0 / 9.0);
                                ncfmTemperatureSpinPOS = 1;
                            }
                            if (!ncfmEdtPressure.getText().toString().equalsIgnoreCase("")) {
                                ncfmInletPressure = ncfmEdtPressure.getText().toString();
                                if (ncfmInletPressureSpin.getSelectedItemPosition() == 0) {
                                    // The 0.0001 offset keeps an entry of 0 from producing a zero
                                    // divisor in the NCFM formula.
                                    APRESSURE = String.valueOf(0.0001 + Double.valueOf(ncfmInletPressure));
                                    ncfmInletPressureSpinPOS = 0;
                                } else {
                                    // psi to bar. For example, 100 / 14.5038 = 6.8948.
                                    APRESSURE = String.valueOf((Double.valueOf(ncfmInletPressure)) / 14.5038);
                                    ncfmInletPressureSpinPOS = 1;
                                }
                                isValidate = true;
                            }

                        }
                    }
                } else {
                    // These positions are only stored for restoring the view; the SCFM formula
                    // uses the fixed reference strings, not these units.
                    if (scfmStanadardPressureSpin.getSelectedItemPosition() == 0) { // standard pressure
                        scfmStanadardPressureSpinPOS = 0;
                    } else {
                        scfmStanadardPressureSpinPOS = 1;
                    }
                    if (scfmAtmosphereicPressureSpin.getSelectedItemPosition() == 0) { // atmospheric pressure
                        scfmAtmosphereicPressureSpinPOS = 0;
                    } else {
                        scfmAtmosphereicPressureSpinPOS = 1;
                    }
                    if (scfmSvpStandardTempSpin.getSelectedItemPosition() == 0) { // standard saturated vapor pressure
                        scfmSvpStandardTempSpinPOS = 0;
                    } else {
                        scfmSvpStandardTempSpinPOS = 1;
                    }
                    if (scfmSvpActualTempSpin.getSelectedItemPosition() == 0) { // saturated vapor pressure at actual temp
                        scfmSvpActualTempSpinPOS = 0;
                    } else {
                        scfmSvpActualTempSpinPOS = 1;
                    }

                    if (scfmStandardTemSpin.getSelectedItemPosition() == 0) { // standard temp
                        scfmStandardTemSpinPOS = 0;
                    } else {
                        scfmStandardTemSpinPOS = 1;
                    }

                    if (!scfmEdtFlow.getText().toString().equalsIgnoreCase("")) {
                        scfmFlow = scfmEdtFlow.getText().toString().trim();
                        if (scfmFlowRateSpin.getSelectedItemPosition() == 0) {
                            scfmFlowSpinPOS = 0;
                            BFLOW = scfmFlow;

                        } else {
                            scfmFlowSpinPOS = 1;
                            // Position 1 is lps. lps is converted to cfm by multiplying by
                            // 2.118881996, so 10 lps becomes 21.1888 cfm.
                            BFLOW = String.valueOf((Double.valueOf(scfmFlow) * 2.118881996));
                        }

                        if (!scfmEdtActualPressure.getText().toString().equalsIgnoreCase("")) {
                            scfmActualPressureEntered = scfmEdtActualPressure.getText().toString().trim();
                            if (scfmActualPressureNewSpin.getSelectedItemPosition() == 0) { // actual pressure
                                scfmActualPressureNewSpinPOS = 0;
                                scfmActualPressure = scfmActualPressureEntered;
                            } else {
                                scfmActualPressureNewSpinPOS = 1;
                                scfmActualPressure = String.valueOf(df4.format((Double.valueOf(scfmActualPressureEntered) * 14.5038)));
                            }

                            if (!scfmEdtActualRh.getText().toString().equalsIgnoreCase("")) {
                                String scfmActualRhTempValue = scfmEdtActualRh.getText().toString().trim();
                                // Percent to fraction, so 50 becomes 0.5. A value above 1 is
                                // rejected before the formula.
                                scfmActualRh = String.valueOf((Double.valueOf(scfmActualRhTempValue) / 100.0));

                                if (!scfmEdtActualTemp.getText().toString().equalsIgnoreCase("")) {
                                    scfmActualTemp = scfmEdtActualTemp.getText().toString().trim();
                                    String btempIntStr;
                                    if (scfmActualTempSpin.getSelectedItemPosition() == 0) { // actual temperature
                                        BTEMP = scfmActualTemp;
                                        scfmActualTemperatureSpinPOS = 0;
                                        int btempInt = (int) Math.round(Double.valueOf(BTEMP)); // btempInt is used for obtaining index of saturated vapor after calling vptable
                                        btempIntStr = String.valueOf(btempInt);
                                    } else {
                                        // °C to °F. For example, 25 becomes 77. Both BTEMP and the
                                        // table index are in °F from here on.
                                        BTEMP = String.valueOf(Double.valueOf(scfmActualTemp) * 9.0 / 5.0 + 32.0);
                                        int btempInt = (int) Math.round(Double.valueOf(scfmActualTemp) * 9.0 / 5.0 + 32.0);
                                        btempIntStr = String.valueOf(btempInt);
                                        scfmActualTemperatureSpinPOS = 1;
                                    }
                                    Double fValue = Double.valueOf(BTEMP);
                                    // The range check is on °F, so Celsius entries are held to
                                    // 0–45 °C. Out-of-range input clears isValidate and sets the
                                    // flag for the range message.
                                    if (fValue > 113.0 | fValue < 32.0) {
                                        isOutsideRange = true;
                                        isValidate = false;
                                    } else {
                                        isValidate = true;
                                        vpTable = new vpRefTable();
                                        // The table value is kept in scfmVP, which also feeds the
                                        // SVP spinner's psi/bar display.
                                        scfmVP = (vpTable.getTableValues(vpTable.getVpIndex(btempIntStr)));
                                        svpTemperatureTV.setText(scfmVP);
                                    }
                                }
                            }
                        }
                    }

                }

                if (isValidate) {
                    double BR;

                    if (isConverterTypeNCFM) {
                        double ncfmFlowValue = Double.valueOf(AFLOW);
                        double ncfmTempValue = Double.valueOf(ATEMP);
                        double a1Value = Double.valueOf(APRESSURE);
                        double b1Value = Double.valueOf("1.013");
                        // The temperature ratio uses kelvin (273 + °C), then the flow is scaled by
                        // reference over inlet pressure. For example, 20 °C, 100 flow and 7
                        // pressure give 293/273 * 100 * 1.013/7 ≈ 15.53.
                        BR = (273.0 + ncfmTempValue) / 273.0 * ncfmFlowValue * (b1Value / a1Value);
                        acfmResult = String.valueOf(BR);
                        setCalculatorChildView(1083);
                    } else {
                       double scfmFlowValue = Double.valueOf(BFLOW);
                        double   actualRhValue = Double.valueOf(scfmActualRh);
                        double   actualTempF = Double.valueOf(BTEMP);
                        double stdPressure = Double.valueOf(scfmStdPressure);
                        double atmPressure =  Double.valueOf(scfmAtmPressure);
                        double actualPressureValue = Double.valueOf(scfmActualPressure);
                        double stdRhValue= Double.valueOf(scfmStdRh);
                        double svpValue = Double.valueOf(scfmSaturedVP);
                        double vpValue = Double.valueOf(scfmVP);
                        double stdTempValue =  Double.valueOf(scfmStdTemp);


                        // Humidity is checked only after the temperature range passes. A rejection
                        // shows a toast and leaves acfmResult unchanged.
                        if(actualRhValue>1){
                            Toast.makeText(CalculatorActivity.this, "Relative Humidity cannot exceed 100", Toast.LENGTH_SHORT).show();
                        }else {
                            // This is the ratio of dry-air pressures (standard over actual), times
                            // the absolute temperature ratio in Rankine (460 + °F), times
                            // atmospheric over actual pressure. For example, with std 14.7, stdRh
                            // 0.36, svp 0.3391, atm 14.7, RH 0.5, vp 0.4, flow 100, 77 °F, std 68
                            // °F and actual 100, the result is 1.00537 * 100 * 537/528 * 0.147 ≈
                            // 15.03.
                            BR = ((stdPressure - stdRhValue * svpValue) /
                                    (atmPressure - actualRhValue * vpValue))
                                    * scfmFlowValue * ((460.0 + actualTempF) / (460.0 + stdTempValue)) * (atmPressure / actualPressureValue);
                            acfmResult = String.valueOf(BR);
                            setCalculatorChildView(1083);
                        }
                    }
                } else {
                    // A range failure gets its own message. Any other failure means a field was
                    // left empty.
                    if (isOutsideRange) {
                        styledText = "\u00b0";
                        txt = "Actual temperature must be from 32" + styledText + "F to 113" + styledText + "F only";
                        Toast.makeText(CalculatorActivity.this, txt, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(CalculatorActivity.this, "Please enter all values", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        Button btnReset = (Button) childView.findViewById(R.id.cal_reset);
        btnReset.setTypeface(verdanaNormalType);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isReset keeps the chosen converter when this view is rebuilt. Clearing isBack
                // skips restoring the saved spinner positions.
                isReset = true;
                isBack = false;
                setCalculatorChildView(1077);
            }
        });

    }

}
