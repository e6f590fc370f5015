package com.galvevik.lcc.ui;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.galvevik.lcc.R;
import com.galvevik.lcc.adapter.ElgiSpinnerAdapter;
import com.galvevik.lcc.dto.ductingRefTable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Hosts the calculator forms inside calculatorViewHolder. This section builds and runs the ducting
 * static-pressure form.
 */
public class CalculatorActivity extends AppCompatActivity {

    private Context context;
    private ViewGroup calculatorViewHolder;
    private ImageView ductingRefImg, kRefImg;
    private ScrollView scrollK;

    private Typeface verdanaNormalType, verdanaBoldType;
    private View childView;
    private DecimalFormat df3;
    private ArrayList<CharSequence> unitTempList;
    private ArrayList<CharSequence> unitLengthList;
    private ArrayList<CharSequence> unitLargeFlowList;
    private TextView ductingA1, ductingB1;
    private Spinner ductingAirFlowSpin, ductingA1Spin, ductingH1spin, ductingB1spin, ductingL1spin, ductingdL1spin, ductingRoomTempspin, ductingAmbientTempspin;
    private EditText ductingH1, ductingdL1, ductingRoomTemp, ductingAmbientTemp, ductingL1;
    private TextView tv1, ductingAirFlow;
    private ImageView imageView1;
    private int toggleDucting, toggleK;
    private LinearLayout imgContainer1, imgContainer2;
    private String modelTxtAutoFill, kf, model;
    private String[] values;
    /**
     * The spinner positions are saved on calculate so the form can be rebuilt as it was when
     * isBack is set.
     */
    private int kfSpinIndex, ductingL1spinPOS, ductingH1spinPOS, ductingRoomTempspinPOS, ductingAmbientTempspinPOS, ductingAirFlowSpinPOS, ductingA1SpinPOS, ductingB1spinPOS, ductingdL1spinPOS;
    /**
     * B5 is the airflow and B11 the K factor.
     */
    private double B5, B11;
    private double B6, B7, ductingStaticPresure, ductingDeltaT;
    /**
     * AB8-AB13 hold the raw entries for L1, H1, dL1, room and ambient temperature in the units
     * chosen on screen.
     */
    private double AB8, AB9, AB10, AB12, AB13;
    /**
     * B8-B10 are the same lengths in mm, and B12-B13 the temperatures in Celsius.
     */
    private double B8, B9, B10, B12, B13;
    private boolean isBack, isValidate;
    private ductingRefTable ductingTable;

    /**
     * Inflates the ducting input form into calculatorViewHolder, binds its fields and unit
     * spinners, and sets up the confirm, expand, calculate and reset handlers.
     */
    private void setDuctingInputView() {
        final AutoCompleteTextView modelAuto;
        Button btnCalculate, btnReset;
        Spinner k_spin;
        TextView confirmTV;
        LayoutInflater ducting;
        final LayoutInflater kfInflator;
        View kview;

        ducting = getLayoutInflater();
        childView = ducting.inflate(R.layout.cal_ducting_input, null);
        calculatorViewHolder.addView(childView);

        //bind the layout's views

        tv1 = (TextView) childView.findViewById(R.id.textView0);
        ViewGroup VG1 = (ViewGroup) childView.findViewById(R.id.llFields);

        overrideFonts(this, VG1);
        tv1.setTypeface(verdanaBoldType);

        // The pattern has no fraction digits, and CEILING rounds any remainder up. For example,
        // 1.2 shows as "2" and 1234567.1 as "1,234,568".
        df3 = new DecimalFormat("####,###,###");
        df3.setRoundingMode(RoundingMode.CEILING);

        //Ducting flow components mapping

        ductingAirFlow = (TextView) childView.findViewById(R.id.edt_airflow);
        ductingA1 = (TextView) childView.findViewById(R.id.edt_a1);
        ductingB1 = (TextView) childView.findViewById(R.id.edt_b1);

        ductingL1 = (EditText) childView.findViewById(R.id.edt_l1);
        ductingH1 = (EditText) childView.findViewById(R.id.edt_h1);
        ductingdL1 = (EditText) childView.findViewById(R.id.edt_dl1);
        ductingRoomTemp = (EditText) childView.findViewById(R.id.edt_room_temperature);
        ductingAmbientTemp = (EditText) childView.findViewById(R.id.edt_ambient_temperature);

        ArrayAdapter newAdapter = ArrayAdapter.createFromResource(context, R.array.array_model_number, R.layout.spinner_layout_red);
        modelAuto = (AutoCompleteTextView) childView.findViewById(R.id.model_text);
        modelAuto.setAdapter(newAdapter);
        // Tapping the field shows the whole model list even when nothing has been typed.
        modelAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modelAuto.showDropDown();
            }
        });

        ductingAirFlowSpin = (Spinner) childView.findViewById(R.id.ducting_airflow_unit_spinner);
        ElgiSpinnerAdapter flow1Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitLargeFlowList);
        ductingAirFlowSpin.setAdapter(flow1Adapter);

        ductingA1Spin = (Spinner) childView.findViewById(R.id.ducting_a1_unit_spinner);
        ElgiSpinnerAdapter length1Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitLengthList);
        ductingA1Spin.setAdapter(length1Adapter);

        ductingB1spin = (Spinner) childView.findViewById(R.id.ducting_b1_unit_spinner);
        ElgiSpinnerAdapter length2Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitLengthList);
        ductingB1spin.setAdapter(length2Adapter);

        confirmTV = (TextView) childView.findViewById(R.id.confirm);
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number;

                modelTxtAutoFill = modelAuto.getText().toString();
                if (modelTxtAutoFill.equalsIgnoreCase("")) {
                    Toast.makeText(CalculatorActivity.this.context, "No model Selected. Please select a model ", Toast.LENGTH_LONG).show();
                } else {
                    // The table is looked up by the model text with "EG" in front of it.
                    model = "EG" + modelTxtAutoFill;
                    number = ductingTable.getIndex(model);
                    // A return of 200 from getIndex is treated as "model not found".
                    if (number == 200) {
                        Toast.makeText(context, "The model is not valid. Please select a differet model ", Toast.LENGTH_LONG).show();
                    } else {
                        values = ductingTable.getTableValues(number);
                        // Reset the unit spinners to index 0 so the raw table values shown next
                        // match the units the spinners display.
                        ductingAirFlowSpin.setSelection(0);
                        ductingA1Spin.setSelection(0);
                        ductingB1spin.setSelection(0);
                        ductingAirFlow.setText(values[0].toString());
                        // B5, B6 and B7 keep the table's values in the index-0 unit. The unit
                        // spinners always convert from these fields, never from the text already
                        // on screen.
                        B5 = Double.valueOf(values[0].toString());
                        ductingA1.setText(values[1].toString());
                        B6 = Double.valueOf(values[1].toString());
                        ductingB1.setText(values[2].toString());
                        B7 = Double.valueOf(values[2].toString());
                    }
                }
            }
        });

        ductingAirFlowSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int id, long position) {
                Double tempVolume = B5;
                if (id == 0) {
                    ductingAirFlow.setText(String.valueOf(tempVolume));
                    ductingAirFlowSpinPOS = 0;
                } else if (id == 1) {
                    // id is the int position argument of onItemSelected. Index 1 multiplies by
                    // 35.315, the number of cubic feet in a cubic metre.
                    ductingAirFlow.setText(String.valueOf(df3.format(tempVolume * 35.315)));
                    ductingAirFlowSpinPOS = 1;
                } else {
                    ductingAirFlow.setText(String.valueOf(df3.format(tempVolume * 1000.001)));
                    ductingAirFlowSpinPOS = 2;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ductingA1Spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int id, long position) {
                Double tempA1 = B6;
                if (id == 0) {
                    ductingA1.setText(String.valueOf(tempA1));
                    ductingA1SpinPOS = 0;
                } else if (id == 1) {
                    // Convert mm to inches (index 1), feet (index 2) or metres (index 3). df3
                    // rounds the result up to a whole number.
                    ductingA1.setText(String.valueOf(df3.format(tempA1 * 39.37019 / 1000)));
                    ductingA1SpinPOS = 1;
                } else if (id == 2) {
                    ductingA1.setText(String.valueOf(df3.format(tempA1 * 3.28084 / 1000)));
                    ductingA1SpinPOS = 2;
                } else {
                    ductingA1.setText(String.valueOf(df3.format(tempA1 / 1000)));
                    ductingA1SpinPOS = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ductingB1spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int id, long position) {
                Double tempB1 = B7;
                if (id == 0) {
                    ductingB1.setText(String.valueOf(tempB1));
                    ductingB1spinPOS = 0;
                } else if (id == 1) {
                    ductingB1.setText(String.valueOf(df3.format(tempB1 * 39.37019 / 1000)));
                    ductingB1spinPOS = 1;
                } else if (id == 2) {
                    ductingB1.setText(String.valueOf(df3.format(tempB1 * 3.28084 / 1000)));
                    ductingB1spinPOS = 2;
                } else {
                    ductingB1.setText(String.valueOf(df3.format(tempB1 / 1000)));
                    ductingB1spinPOS = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ductingL1spin = (Spinner) childView.findViewById(R.id.ducting_l1_unit);
        ElgiSpinnerAdapter length3Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitLengthList);
        ductingL1spin.setAdapter(length3Adapter);

        ductingH1spin = (Spinner) childView.findViewById(R.id.ducting_h1_unit_spinner);
        ElgiSpinnerAdapter length4Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitLengthList);
        ductingH1spin.setAdapter(length4Adapter);

        ductingdL1spin = (Spinner) childView.findViewById(R.id.ducting_dl1_unit_spinner);
        ElgiSpinnerAdapter length5Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitLengthList);
        ductingdL1spin.setAdapter(length5Adapter);

        ductingRoomTempspin = (Spinner) childView.findViewById(R.id.ducting_room_temperature_unit_spinner);
        ElgiSpinnerAdapter Temp1Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitTempList);
        ductingRoomTempspin.setAdapter(Temp1Adapter);

        ductingAmbientTempspin = (Spinner) childView.findViewById(R.id.ducting_ambient_temperature_unit_spinner);
        ElgiSpinnerAdapter Temp2Adapter = new ElgiSpinnerAdapter(CalculatorActivity.this, R.layout.spinner_layout_black, unitTempList);
        ductingAmbientTempspin.setAdapter(Temp2Adapter);

        toggleDucting = 1;
        toggleK = 1;

        ductingTable = new ductingRefTable();
        k_spin = (Spinner) childView.findViewById(R.id.spin_kfactor);
        ArrayAdapter<CharSequence> kAdapter = ArrayAdapter.createFromResource(context, R.array.k_factor, R.layout.spinner_layout_red);
        k_spin.setAdapter(kAdapter);


        // Starts false for each newly built view. Only the calculate handler sets it to true.
        isValidate = false;

        // isBack restores the previous inputs by reselecting the saved spinner positions before
        // the stored values are filled back in.
        if (isBack) {

            modelAuto.setText(modelTxtAutoFill);
            k_spin.setSelection(kfSpinIndex);
            ductingL1spin.setSelection(ductingL1spinPOS);
            ductingH1spin.setSelection(ductingH1spinPOS);
            ductingdL1spin.setSelection(ductingdL1spinPOS);
            ductingdL1spin.setSelection(ductingdL1spinPOS);
            ductingRoomTempspin.setSelection(ductingRoomTempspinPOS);
            ductingAmbientTempspin.setSelection(ductingAmbientTempspinPOS);
            setReturnValues("DUCTING");
        }

        ductingRefImg = (ImageView) childView.findViewById(R.id.ducting_expander);
        ductingRefImg.setImageResource(R.drawable.ic_action_expand);
        imgContainer1 = (LinearLayout) childView.findViewById(R.id.imageContainer);
        imageView1 = new ImageView(this);
        ductingRefImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleDucting is 1 when the illustration is collapsed and 2 when it is expanded.
                if (toggleDucting == 1) {
                    toggleDucting = 2;
                    ductingRefImg.setImageResource(R.drawable.ic_action_collapse);
                    imageView1.setImageResource(R.drawable.layout_illustration);
                    // imageView1 is created once and re-added on each expand. It has to be removed
                    // on collapse, because adding a view that already has a parent throws
                    // IllegalStateException.
                    imgContainer1.addView(imageView1);
                } else {
                    toggleDucting = 1;
                    ductingRefImg.setImageResource(R.drawable.ic_action_expand);
                    imgContainer1.removeAllViews();
                }
            }
        });
        k_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int id, long position) {
                // kf keeps the selected K-factor text, which the calculate handler parses as a
                // double. kfSpinIndex is kept so the selection can be restored on return.
                kf = parent.getSelectedItem().toString();
                kfSpinIndex = id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        kRefImg = (ImageView) childView.findViewById(R.id.kfactor_img);
        kRefImg.setImageResource(R.drawable.ic_action_expand);
        imgContainer2 = (LinearLayout) childView.findViewById(R.id.imageContainerKF);

        kfInflator = getLayoutInflater();
        // kview is inflated once without a parent, so the same instance can be added and removed
        // on every toggle.
        kview = kfInflator.inflate(R.layout.ducting_reference_layout, null);

        kRefImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toggleK == 1) {
                    toggleK = 2;
                    kRefImg.setImageResource(R.drawable.ic_action_collapse);

                    imgContainer2.addView(kview);
                    imgContainer2.setVisibility(View.VISIBLE);
                    scrollK = (ScrollView) childView.findViewById(R.id.scrollView);
                    scrollK.setVerticalScrollbarPosition(70);
                } else {
                    toggleK = 1;
                    kRefImg.setImageResource(R.drawable.ic_action_expand);
                    imgContainer2.removeAllViews();
                }
            }
        });

        btnCalculate = (Button) childView.findViewById(R.id.cal_calculate);
        btnCalculate.setTypeface(verdanaNormalType);
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double sp1, sp2, sp3, sp4, sp5, SF;
                // B5-B7 are re-read from the displayed text, so they take whatever unit and
                // formatting the spinners currently show.
                B5 = Double.valueOf(ductingAirFlow.getText().toString());
                B6 = Double.valueOf(ductingA1.getText().toString());
                B7 = Double.valueOf(ductingB1.getText().toString());
                B11 = Double.valueOf(kf);

                // Each field is parsed only if every earlier field was filled, so an empty field
                // stops the chain. Double.valueOf throws NumberFormatException for text that is
                // not a number.
                if (!ductingL1.getText().toString().equalsIgnoreCase("")) {
                    AB8 = Double.valueOf(ductingL1.getText().toString());
                    // Length spinner positions are 0 = mm, 1 = inch, 2 = foot and 3 = metre, and
                    // every branch converts to mm. For example, 12 in becomes 12 * 0.0254 * 1000 =
                    // 304.8 mm.
                    if (ductingL1spin.getSelectedItemPosition() == 0) {
                        B8 = AB8;
                        ductingL1spinPOS = 0;
                    } else if (ductingL1spin.getSelectedItemPosition() == 1) {
                        B8 = (AB8 * 0.0254) * 1000;
                        ductingL1spinPOS = 1;
                    } else if (ductingL1spin.getSelectedItemPosition() == 2) {
                        B8 = (AB8 * 0.30479999) * 1000;
                        ductingL1spinPOS = 2;
                    } else {
                        B8 = AB8 * 1000;
                        ductingL1spinPOS = 3;
                    }
                    if (!ductingH1.getText().toString().equalsIgnoreCase("")) {
                        AB9 = Double.valueOf(ductingH1.getText().toString());
                        if (ductingH1spin.getSelectedItemPosition() == 0) {
                            B9 = AB9;
                            ductingH1spinPOS = 0;
                        } else if (ductingH1spin.getSelectedItemPosition() == 1) {
                            B9 = (AB9 * 0.0254) * 1000;
                            ductingH1spinPOS = 1;
                        } else if (ductingH1spin.getSelectedItemPosition() == 2) {
                            B9 = (AB9 * 0.30479999) * 1000;
                            ductingH1spinPOS = 2;
                        } else {
                            B9 = AB9 * 1000;
                            ductingH1spinPOS = 3;
                        }
                        if (!ductingdL1.getText().toString().equalsIgnoreCase("")) {
                            AB10 = Double.valueOf(ductingdL1.getText().toString());
                            if (ductingdL1spin.getSelectedItemPosition() == 0) {
                                B10 = AB10;
                                ductingdL1spinPOS = 0;
                            } else if (ductingdL1spin.getSelectedItemPosition() == 1) {
                                B10 = (AB10 * 0.0254) * 1000;
                                ductingdL1spinPOS = 1;
                            } else if (ductingdL1spin.getSelectedItemPosition() == 2) {
                                B10 = (AB10 * 0.30479999) * 1000;
                                ductingdL1spinPOS = 2;
                            } else {
                                B10 = AB10 * 1000;
                                ductingdL1spinPOS = 3;
                            }
                            if (!ductingRoomTemp.getText().toString().equalsIgnoreCase("")) {
                                AB12 = Double.valueOf(ductingRoomTemp.getText().toString());
                                if (ductingRoomTempspin.getSelectedItemPosition() == 0) {
                                    B12 = AB12;
                                    ductingRoomTempspinPOS = 0;
                                } else {
                                    // Position 1 is Fahrenheit, converted to Celsius. For example,
                                    // 212 becomes (212 - 32) * 5 / 9 = 100.
                                    B12 = (AB12 - 32) * 5 / 9;
                                    ductingRoomTempspinPOS = 1;
                                }
                                if (!ductingAmbientTemp.getText().toString().equalsIgnoreCase("")) {
                                    AB13 = Double.valueOf(ductingAmbientTemp.getText().toString());
                                    if (ductingAmbientTempspin.getSelectedItemPosition() == 0) {
                                        B13 = AB13;
                                        ductingAmbientTempspinPOS = 0;
                                    } else {
                                        B13 = (AB13 - 32) * 5 / 9;
                                        ductingAmbientTempspinPOS = 1;
                                    }

                                    // This is reached only when all five fields are non-empty. The
                                    // zero check also keeps B6*B7 and B6+B7 away from zero,
                                    // because sp1 and sp3-sp5 divide by them.
                                    isValidate = !(B5 == 0 | B6 == 0 | B7 == 0);
                                }
                            }
                        }
                    }
                }

                if (isValidate) {
                    SF = 3600;//seconds per hour
                    //Ducting calculation formulae
                    sp1 = (0.022243 * Math.pow((B5 / SF), 1.852) * (B8 + B10) / 1000) / Math.pow((1.26 * Math.pow((Math.pow(B6 * B7, 3) / (B6 + B7)), 0.2) / 1000), 4.973);
                    // H1 is converted from mm to metres before scaling.
                    sp2 = (10.47708 * B9 / 1000);
                    sp3 = B11 * (1.068 * (Math.pow(B5 / SF / (B6 * B7 / 1000000), 2) / 2));
                    sp4 = 1 * (1.068 * Math.pow(B5 / SF / (B6 * B7 / 1000000), 2) / 2);
                    sp5 = 1.068 * (Math.pow(B5 / SF / (B6 * B7 / 1000000), 2) / 2);
                    // Both temperatures are in Celsius by this point, so the difference is in
                    // Celsius degrees.
                    ductingDeltaT = B12 - B13;
                    // sp4 and sp5 compute the same expression, so apart from rounding they cancel.
                    // The static pressure is then sp1 + sp2 + sp3, and only sp3 carries the K
                    // factor.
                    ductingStaticPresure = sp1 + sp2 + sp3 + sp4 - sp5;
                    setCalculatorChildView(1085);

                } else {
                    Toast.makeText(CalculatorActivity.this, "Please enter all values", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnReset = (Button) childView.findViewById(R.id.cal_reset);
        btnReset.setTypeface(verdanaNormalType);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear the restore flag, the model text and the base values before rebuilding, so
                // the new view starts empty instead of restoring the old entries.
                isBack = false;
                modelTxtAutoFill = "";
                B5 = 0;
                B6 = 0;
                B7 = 0;
                setCalculatorChildView(1079);
            }
        });

    }

}
