package com.galvevik.lcc.ui;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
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

public class CalculatorActivity extends AppCompatActivity
{
    private Context context;

    private ViewGroup calculatorViewHolder;
    private View childView;
    private TextView tv1;

    private DecimalFormat df;

    //Acfm
    private String acfmResult = "";
    private Spinner acfmResultSpin;
    private TextView acfmResultTV;

    //Oil Carry Over
    private EditText oilCarryOver, oilFlow, oilOperatingHours;
    private TextView oil_grade_value, oil_density_unit, oilVol;
    private String oil_carry_over, oil_compressor_flow, oil_operating_hours, densityValue;
    private String  oilCarriedOverVolume;
    private Spinner unitSpinOilFlow, unitSpinOilResultVolume;
    private int oilDensityIndex;
    private String density;

    private boolean isBack;
    private boolean isValidate;

    private int unitSpinOIlFlowPOS;

    private ArrayList<CharSequence> unitFlowList;
    private ArrayList<CharSequence> unitVolumeList;
    private ArrayList<CharSequence> unitScfmFlowList;

    private boolean isConverterTypeNCFM = false;
    private Typeface verdanaNormalType;
    private Typeface verdanaBoldType;


    private void setAcfmResultView()
    {
        childView = getLayoutInflater().inflate(R.layout.acfm_result, null);
        calculatorViewHolder.addView(childView);

        tv1 = (TextView) childView.findViewById(R.id.textView0);
        ViewGroup fieldsGroup = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(this, fieldsGroup);
        tv1.setTypeface(verdanaBoldType);
        acfmResultTV = (TextView) childView.findViewById(R.id.acfmFlow);
        acfmResultTV.setText(acfmResult);

        // With "#.##" a value has at most two decimals and no trailing zeros, so 2.5 prints as
        // "2.5" and 2.118 prints as "2.12".
        df = new DecimalFormat("#.##");

        acfmResultSpin = (Spinner) childView.findViewById(R.id.spinAcfmResult);

        ElgiSpinnerAdapter acfmResultSpinAdapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitScfmFlowList);
        acfmResultSpin.setAdapter(acfmResultSpinAdapter);

        // The initial selection must match the raw-value position checked in the listener below.
        if (isConverterTypeNCFM)
        {
            acfmResultSpin.setSelection(1);
        }
        else
        {
            acfmResultSpin.setSelection(0);
        }

        acfmResultSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
            {
                // In NCFM mode position 1 shows the raw result, and otherwise position 0 does. The
                // other position multiplies by 2.118881996, so 100 shows as 211.89.
                if (isConverterTypeNCFM)
                {
                    if (position == 1)
                        acfmResultTV.setText(String.valueOf(df.format(Double.valueOf(acfmResult))));
                    else
                        acfmResultTV.setText(String.valueOf(df.format(Double.valueOf(acfmResult) * 2.118881996)));
                }
                else
                {
                    if (position == 0)
                        acfmResultTV.setText(String.valueOf(df.format(Double.valueOf(acfmResult))));
                    else
                        acfmResultTV.setText(String.valueOf(df.format(Double.valueOf(acfmResult) * 2.118881996)));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });

        LinearLayout layout = (LinearLayout) childView.findViewById(R.id.llButtons);

        TextView editBtn = (TextView) childView.findViewById(R.id.edit_input);
        editBtn.setTypeface(verdanaBoldType);
        editBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // isBack is set before switching so the input view restores the earlier entries.
                isBack = true;
                setCalculatorChildView(1077);
            }
        });
    }

    private void setOilCarryOverInputView()
    {
        childView = getLayoutInflater().inflate(R.layout.cal_oilcarryover_input, null);
        calculatorViewHolder.addView(childView);

        tv1 = (TextView) childView.findViewById(R.id.textView0);
        ViewGroup fieldsGroup = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(this, fieldsGroup);
        tv1.setTypeface(verdanaBoldType);
        oilCarryOver = (EditText) childView.findViewById(R.id.edt_oil_carry_over);
        oilFlow = (EditText) childView.findViewById(R.id.edt_oil_compressor_flow);
        oilOperatingHours = (EditText) childView.findViewById(R.id.edt_oil_operating_hours);
        oil_grade_value = (TextView) childView.findViewById(R.id.oil_desnity_value);
        oil_density_unit = (TextView) childView.findViewById(R.id.oil_density_unit);
        oil_density_unit.setText(Html.fromHtml("kg/m<sup><small>3</small></sup>"));

        Spinner spinDensity = (Spinner) childView.findViewById(R.id.oil_grade_spinner);

        final ArrayAdapter<CharSequence> operatingAdapter = ArrayAdapter.createFromResource(context, R.array.oil_density,
                R.layout.oil_desnsity_spin);

        spinDensity.setAdapter(operatingAdapter);
        spinDensity.setSelection(2);

        spinDensity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
            {
                density = adapterView.getSelectedItem().toString();
                oilDensityIndex = position;

                // The order of these positions must match the entries of R.array.oil_density. Any
                // position past 4 falls through to 875.
                if (position == 0)
                {
                    densityValue = "857";
                }
                else if (position == 1)
                {
                    densityValue = "861";
                }
                else if (position == 2)
                {
                    densityValue = "865";
                }
                else if (position == 3)
                {
                    densityValue = "869";
                }
                else if (position == 4)
                {
                    densityValue = "872";
                }
                else
                {
                    densityValue = "875";
                }

                oil_grade_value.setText(densityValue);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });

        unitSpinOilFlow = (Spinner) childView.findViewById(R.id.oil_compressor_flow_unit);

        ElgiSpinnerAdapter oilFlowAdapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitFlowList);
        unitSpinOilFlow.setAdapter(oilFlowAdapter);

        isValidate = false;

        // This restores the previous selections and field values only when returning from the
        // result view. Changing the density selection fires the listener, which sets densityValue
        // again.
        if (isBack)
        {
            spinDensity.setSelection(oilDensityIndex);
            unitSpinOilFlow.setSelection(unitSpinOIlFlowPOS);
            setReturnValues("OIL_CARRY_OVER");
        }

        Button btnCalculate = (Button) childView.findViewById(R.id.cal_calculate);
        btnCalculate.setTypeface(verdanaNormalType);
        btnCalculate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // validate the current field contents on every click
                isValidate = false;

                // All three fields must be non-empty, checked in this order. isValidate becomes
                // true only when the last one passes.
                if (!oilCarryOver.getText().toString().equalsIgnoreCase(""))
                {
                    oil_carry_over = oilCarryOver.getText().toString();
                    if (!oilFlow.getText().toString().equalsIgnoreCase(""))
                    {
                        oil_compressor_flow = oilFlow.getText().toString();

                        if (!oilOperatingHours.getText().toString().equalsIgnoreCase(""))
                        {
                            oil_operating_hours = oilOperatingHours.getText().toString();

                            isValidate = true;

                        }
                    }
                }

                if (isValidate)
                {

                    String oil_flow_temp;

                    // After this branch oil_flow_temp always holds the flow in cfm, which the mass
                    // formula below expects. oil_compressor_flow keeps the value as entered,
                    // rounded to two decimals.
                    if (unitSpinOilFlow.getSelectedItemPosition() == 0)      // cfm unit
                    {
                        oil_compressor_flow = oilFlow.getText().toString().trim();
                        oil_flow_temp = oil_compressor_flow;
                        // The chosen unit position is kept so that returning through the edit path
                        // can restore the flow spinner at 208.
                        unitSpinOIlFlowPOS = 0;
                    }
                    else if (unitSpinOilFlow.getSelectedItemPosition() == 1)
                    {
                        oil_compressor_flow = String.valueOf(df.format(Double.valueOf(oilFlow.getText().toString().trim())));
                        // 35.3147 is the number of cubic feet in a cubic metre, so a
                        // per-cubic-metre flow of 2 becomes 70.63 in cfm.
                        oil_flow_temp = String.valueOf(df.format(Double.valueOf(oilFlow.getText().toString().trim()) * 35.3147));
                        unitSpinOIlFlowPOS = 1;
                    }
                    else
                    {
                        oil_compressor_flow = String.valueOf(df.format(Double.valueOf(oilFlow.getText().toString().trim())));
                        // The same 2.118881996 factor is used by the acfm result view. A flow of
                        // 10 becomes 21.19 in cfm.
                        oil_flow_temp = String.valueOf(df.format(Double.valueOf(oilFlow.getText().toString().trim()) * 2.118881996));
                        unitSpinOIlFlowPOS = 2;
                    }


                    // 8760 is 24 × 365, the hours in a year. Exactly 8760 is accepted, and
                    // anything larger shows a toast and does not compute.
                    if (Double.valueOf(oil_operating_hours) > 8760)
                    {
                        Toast.makeText(CalculatorActivity.this, "The annual hours  must be less than  8760  hours", Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        // annual oil mass from the carry-over rate, the flow in cfm converted to m3 and the yearly minutes
                        double OilLostMass = (Double.valueOf(oil_carry_over) / 1) * Double.valueOf(oil_flow_temp) * 0.02831685 * Double.valueOf(oil_operating_hours) * 60 / 1000000;
                        // Dividing by the density in kg/m3 and multiplying by 1000 gives the
                        // volume. Example: carry-over 3, flow 100 cfm and 8000 hours give a mass
                        // of 3 × 100 × 0.02831685 × 8000 × 60 / 1000000 ≈ 4.078, and with density
                        // 865 a volume of 4.078 / 865 × 1000 ≈ 4.714.
                        oilCarriedOverVolume = String.valueOf((OilLostMass / Double.valueOf(densityValue)) * 1000);


                        setCalculatorChildView(1086);
                    }
                }
                else
                {
                    Toast.makeText(CalculatorActivity.this, "Please enter all values", Toast.LENGTH_SHORT).show();
                }

            }
        });

        Button btnReset = (Button) childView.findViewById(R.id.cal_reset);
        btnReset.setTypeface(verdanaNormalType);
        btnReset.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clearing isBack makes the input view open without restoring the earlier values.
                isBack = false;
                setCalculatorChildView(1080);
            }
        });
    }

    private void setOilCarryOverResultView()
    {
        childView = getLayoutInflater().inflate(R.layout.cal_oilcarryover_result, null);
        calculatorViewHolder.addView(childView);

        tv1 = (TextView) childView.findViewById(R.id.textView0);
        oilVol = (TextView) childView.findViewById(R.id.oil_volume);

        ViewGroup fieldsGroup = (ViewGroup) childView.findViewById(R.id.llFields);
        overrideFonts(this, fieldsGroup);
        tv1.setTypeface(verdanaBoldType);
        // oilCarriedOverVolume is set by the calculate click at 272 before this view is requested.
        oilVol.setText(String.valueOf(df.format(Double.valueOf(oilCarriedOverVolume))));

        unitSpinOilResultVolume = (Spinner) childView.findViewById(R.id.spin_oil_result_unit);
        ElgiSpinnerAdapter oilVolAdapter = new ElgiSpinnerAdapter(this, R.layout.spinner_layout_black, unitVolumeList);
        unitSpinOilResultVolume.setAdapter(oilVolAdapter);

        unitSpinOilResultVolume.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
            {
                double tempOilVolume = Double.valueOf(oilCarriedOverVolume);
                if (position == 0)
                {
                    oilVol.setText(String.valueOf(df.format(tempOilVolume)));
                }
                else if (position == 1)
                {
                    // Position 0 shows the stored volume as is. The other positions scale it by
                    // .000999999 or .035314667, the number of cubic feet in a litre. With "#.##"
                    // small results round away: 4.714 shows as 0 and 0.17.
                    oilVol.setText(String.valueOf(df.format(tempOilVolume * .000999999)));
                }
                else
                {
                    oilVol.setText(String.valueOf(df.format(tempOilVolume * .035314667)));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });

        LinearLayout back = (LinearLayout) childView.findViewById(R.id.llButtons);

        TextView editBtn = (TextView) childView.findViewById(R.id.edit_input);
        editBtn.setTypeface(verdanaBoldType);
        // The listener is on the whole button row, so a tap anywhere in it returns to the input
        // view with values restored.
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                isBack = true;
                setCalculatorChildView(1080);
            }
        });
    }
}
