package com.galvevik.lcc.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.galvevik.lcc.R;
import com.galvevik.lcc.bean.ThreadDefine;
import com.galvevik.lcc.dto.ComparisonReportDTO;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewReport extends AppCompatActivity implements View.OnClickListener {

    private Context context;
    private TextView effectiveUnloadOneTxt;
    private ViewStub reportCompanyViewOne;
    private ArrayList<String> comparisonMakeArr;
    private Spinner machineTypeOneSpin, ratedPressureOneSpin;
    private TextView rated_flow_one_txt;
    private TextView min_one_txt;
    private TextView power_full_load_one_txt;
    private TextView unload_one_txt, type_one_txt;
    private TextView effective_unload_one_txt;
    private HashMap<String, HashMap<String,List<String>>> machineRatedPressureArrayList;
    private HashMap<String, List<String>> machineModelNoArrayList;
    private TextView typeOneTxt;
    private TextView totalCostOneTxt;
    private TextView flowMaxOneTxt;
    private TextView minFlowOneTxt;
    private TextView powerFullLoadOneTxt;
    private TextView unLoadOneTxt;
    private TextView one_total_power_cost_value_txt,one_air_filter_element_value_txt,one_pre_filter_element_value_txt, one_oil_filter_element_value_txt, one_air_oil_filter_element_value_txt,one_oil_value_txt ,one_valve_kits_value_txt;
    private TextView one_air_refurbishments_value_txt, one_motor_refurbishement_value_txt, one_drive_coupling_value_txt,bd_coolers1_value,bd_controllers1_value;
    private Typeface verdanaBoldType;
    private CheckBox chk_one_total_power_cost = null,chk_one_air_filter_element=null,chk_one_pre_filter_element=null,chk_one_oil_filter_element=null, chk_one_oil_element=null, chk_one_valve_kits=null, chk_one_drive_coupling=null, chk_one_motor_refurbishement=null,chk_one_air_refurbishments=null,chk_one_bd_coolers1=null,chk_one_bd_controllers1=null,chk_one_air_oil_seperator=null;
    private CheckBox chk_one_compressor,chk_one_air_dryer,chk_one_auto_drain,chk_one_air_receiver,chk_one_filter;
    private EditText edt_one_compressor,edt_one_air_dryer,edt_one_auto_drain,edt_one_air_receiver,edt_one_filter;
    private int comparisonReportSelOne = 0;
    private String CompressorPrice1 = "0", AirDryerCost1 = "0", AirReceiverCost1 = "0", AutoDrainCost1 = "0", FilterCost1 = "0";
    private String productType = "";
    private ArrayList<ComparisonReportDTO> comparisonReportDTOArrayList;


    /**
     * Builds the first report column. It inflates the header from the stub, fills the model and
     * rated-pressure spinners for the first make, shows the report matching the first model and
     * first pressure, and wires the expand toggle and cost checkboxes. Any exception ends setup at
     * that point with no message, so views and listeners after it are left unset.
     */
    private void setReportOne(){
        try {
            // A one-element array lets the anonymous click listener flip the flag, because a
            // captured local must be effectively final.
            final boolean[] isExpanded = {false};
            // Report Header One View
            reportCompanyViewOne.setLayoutResource(R.layout.view_report_head_one);
            View convertView = reportCompanyViewOne.inflate();
            // Runs after inflate so that views from the inflated header are already in the
            // activity hierarchy when fonts are applied.
            overrideFonts(context, findViewById(R.id.fontViewChildGroup1));
            rated_flow_one_txt = (TextView) convertView.findViewById(R.id.rated_flow_one_txt);
            min_one_txt = (TextView) convertView.findViewById(R.id.min_one_txt);
            power_full_load_one_txt = (TextView) convertView.findViewById(R.id.power_full_load_one_txt);
            unload_one_txt = (TextView) convertView.findViewById(R.id.unload_one_txt);
            type_one_txt = (TextView) convertView.findViewById(R.id.type_one_txt);
            effective_unload_one_txt = (TextView) convertView.findViewById(R.id.effective_unload_one_txt);
            TextView companyNameOneTxt = (TextView) convertView.findViewById(R.id.company_name_value_one_txt);
            totalCostOneTxt = (TextView) convertView.findViewById(R.id.amount_value_one_txt);
            flowMaxOneTxt = (TextView) convertView.findViewById(R.id.flow_max_value_one_txt);
            minFlowOneTxt = (TextView) convertView.findViewById(R.id.min_value_one_txt);
            powerFullLoadOneTxt = (TextView) convertView.findViewById(R.id.power_full_load_value_one_txt);
            unLoadOneTxt = (TextView) convertView.findViewById(R.id.unload_value_one_txt);
            typeOneTxt = (TextView) convertView.findViewById(R.id.type_value_one_txt);
            effectiveUnloadOneTxt = (TextView) convertView.findViewById(R.id.effective_unload_value_one_txt);
            machineTypeOneSpin = (Spinner) convertView.findViewById(R.id.machine_type_one_spin);
            ratedPressureOneSpin = (Spinner) convertView.findViewById(R.id.rated_pressure_one_spin);
            final ImageView indicatorOneImg = (ImageView) convertView.findViewById(R.id.indicator_right_one_img);
            // Only the first make is shown in this column, so comparisonMakeArr must hold at least
            // one entry.
            final String companyMakeStr = comparisonMakeArr.get(0);
            String[] machineNoStrArr = null;
            String[] ratedPressureStrArr = null;
            String machineTypeSeleted = "", ratedPressureSelected = "";
            // The make must be a key in both machine maps, and its first model a key in the inner
            // pressure map. Only the first model's pressures are loaded here.
            machineNoStrArr = machineModelNoArrayList.get(companyMakeStr).toArray(new String[0]);
            if (machineNoStrArr != null)
                ratedPressureStrArr = machineRatedPressureArrayList.get(companyMakeStr).get(machineNoStrArr[0]).toArray(new String[0]);

            companyNameOneTxt.setText("Acme   ");
            companyNameOneTxt.setTypeface(verdanaBoldType);
            // With no pressures the spinner gets no adapter and ratedPressureSelected stays empty,
            // so the report lookup below runs with an empty pressure.
            if (ratedPressureStrArr.length > 0) {
                ratedPressureSelected = ratedPressureStrArr[0];
                ArrayAdapter<String> machineTypeArrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_report, ratedPressureStrArr);
                ratedPressureOneSpin.setAdapter(machineTypeArrayAdapter);
            }
            // The first model is preselected. It is the model whose pressures were loaded above,
            // so both spinners agree at start.
            if (machineNoStrArr != null && machineNoStrArr.length > 0) {
                machineTypeSeleted = machineNoStrArr[0];
                ArrayAdapter<String> machineValueArrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_report, machineNoStrArr);
                machineTypeOneSpin.setAdapter(machineValueArrayAdapter);
            }
            // Looks up the report for make, model and pressure. When nothing matches, all labels,
            // values and listeners below are skipped.
            final ComparisonReportDTO comparisonReportDTO = getComparisonSingleData(companyMakeStr, machineTypeSeleted, ratedPressureSelected);
            if (comparisonReportDTO != null) {
                // This position is used as the index into comparisonReportDTOArrayList by every
                // part-cost listener below. It must equal the DTO's place in that list, or the
                // listeners will add another report's amounts.
                comparisonReportSelOne = comparisonReportDTO.getReportPosition();
                // Variable speed and fixed speed use different header labels. If productType
                // matches neither string, the layout's own labels remain.
                if (productType.equalsIgnoreCase(context.getString(R.string.variable_speed))) {
                    rated_flow_one_txt.setText("Max                    Flow");
                    min_one_txt.setText("Min                    Flow");
                    power_full_load_one_txt.setText("Input Power at   Max Flow");
                    unload_one_txt.setText("Rated           Pressure");
                    type_one_txt.setText("Rated               Power");
                    effective_unload_one_txt.setText("Input Power at  Min Flow");
                }
                if (productType.equalsIgnoreCase(context.getString(R.string.fixed_speed))) {
                    rated_flow_one_txt.setText("Rated                Flow");
                    min_one_txt.setText("Zero Load         Power");
                    effective_unload_one_txt.setText("Loading");
                    power_full_load_one_txt.setText("Full Load Power");
                    unload_one_txt.setText("Rated           Pressure");
                    type_one_txt.setText("Rated               Power");
                }


                // Concatenating with an empty string turns the value into text; a null value would
                // show as "null".
                totalCostOneTxt.setText("" + comparisonReportDTO.getTotal_lcc_cost());
                totalCostOneTxt.setTypeface(verdanaBoldType);
                flowMaxOneTxt.setText("" + comparisonReportDTO.getMax_flow());
                minFlowOneTxt.setText("" + comparisonReportDTO.getMin_flow());
                typeOneTxt.setText("" + comparisonReportDTO.getModel_rated_power());

                // Changing the model rebuilds the pressure list for this make. A Spinner reports
                // its initial selection once after layout, so this also runs at startup.
                machineTypeOneSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (companyMakeStr != null) {
                            updateRatedPressureOneSpin(companyMakeStr);
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Picking a pressure refreshes the checkboxes and re-selects the report. If no
                // report matches, comparisonReportSelOne keeps its previous value.
                ratedPressureOneSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (companyMakeStr != null && ratedPressureOneSpin.getSelectedItem().toString().trim() != null) {
                            setOneCheckboxes();
                            ComparisonReportDTO comparisonReport = getComparisonSingleOneData(companyMakeStr);
                            if (comparisonReport != null) {
                                comparisonReportSelOne = comparisonReport.getReportPosition();
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // The detail panel starts hidden, which matches isExpanded starting at false.
                final LinearLayout report_child_whole_one_plus = (LinearLayout) convertView.findViewById(R.id.report_child_whole_one_plus);
                report_child_whole_one_plus.setVisibility(View.GONE);
                indicatorOneImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The flag, the panel visibility and the indicator icon change together,
                        // so the icon always shows the action the next tap will take.
                        if (isExpanded[0]) {
                            report_child_whole_one_plus.setVisibility(View.GONE);
                            isExpanded[0] = false;
                            indicatorOneImg.setImageResource(R.drawable.ic_action_expand);
                        } else {
                            indicatorOneImg.setImageResource(R.drawable.ic_action_collapse);
                            report_child_whole_one_plus.setVisibility(View.VISIBLE);
                            isExpanded[0] = true;
                        }
                    }
                });

                //view to check and get id
                chk_one_total_power_cost = (CheckBox) convertView.findViewById(R.id.chk_one_total_cost);
                chk_one_air_filter_element = (CheckBox) convertView.findViewById(R.id.chk_one_air_filter_element);
                chk_one_pre_filter_element = (CheckBox) convertView.findViewById(R.id.chk_one_pre_filter_element);
                chk_one_oil_filter_element = (CheckBox) convertView.findViewById(R.id.chk_one_oil_filter_element);
                chk_one_oil_element = (CheckBox) convertView.findViewById(R.id.chk_one_oil_element);
                chk_one_air_oil_seperator = (CheckBox) convertView.findViewById(R.id.chk_one_air_oil_separator_element);
                chk_one_valve_kits = (CheckBox) convertView.findViewById(R.id.chk_one_valve_kits);
                chk_one_air_refurbishments = (CheckBox) convertView.findViewById(R.id.chk_one_air_refurbishments);
                chk_one_motor_refurbishement = (CheckBox) convertView.findViewById(R.id.chk_one_motor_refurbishement);
                chk_one_drive_coupling = (CheckBox) convertView.findViewById(R.id.chk_one_drive_coupling);
                chk_one_bd_controllers1 = (CheckBox) convertView.findViewById(R.id.chk_one_bd_controllers1);
                chk_one_bd_coolers1 = (CheckBox) convertView.findViewById(R.id.chk_one_bd_coolers1);

                //view to access textview and get id
                one_total_power_cost_value_txt = (TextView) convertView.findViewById(R.id.total_power_cost_value_one_txt);
                one_air_filter_element_value_txt = (TextView) convertView.findViewById(R.id.air_filter_element_value_one_txt);
                one_pre_filter_element_value_txt = (TextView) convertView.findViewById(R.id.pre_filter_element_value_one_txt);
                one_oil_filter_element_value_txt = (TextView) convertView.findViewById(R.id.oil_filter_element_value_one_txt);
                one_air_oil_filter_element_value_txt = (TextView) convertView.findViewById(R.id.air_oil_filter_element_value_one_txt);
                one_oil_value_txt = (TextView) convertView.findViewById(R.id.oil_value_one_txt);
                one_valve_kits_value_txt = (TextView) convertView.findViewById(R.id.valve_kits_value_one_txt);
                one_air_refurbishments_value_txt = (TextView) convertView.findViewById(R.id.air_refurbishments_value_one_txt);
                one_motor_refurbishement_value_txt = (TextView) convertView.findViewById(R.id.motor_refurbishment_value_one_txt);
                one_drive_coupling_value_txt = (TextView) convertView.findViewById(R.id.drive_coupling_value_one_txt);
                bd_coolers1_value = (TextView) convertView.findViewById(R.id.bd_coolers1_value);
                bd_controllers1_value = (TextView) convertView.findViewById(R.id.bd_controllers1_value);

                //view to check, access textview and get id
                chk_one_compressor = (CheckBox) convertView.findViewById(R.id.chk_one_compressor);
                chk_one_air_dryer = (CheckBox) convertView.findViewById(R.id.chk_one_air_dryer);
                chk_one_auto_drain = (CheckBox) convertView.findViewById(R.id.chk_one_auto_drain);
                chk_one_air_receiver = (CheckBox) convertView.findViewById(R.id.chk_one_air_receiver);
                chk_one_filter = (CheckBox) convertView.findViewById(R.id.chk_one_filter);
                edt_one_compressor = (EditText) convertView.findViewById((R.id.edt_one_compressor));
                edt_one_air_dryer = (EditText) convertView.findViewById(R.id.edt_one_air_dryer);
                edt_one_auto_drain = (EditText) convertView.findViewById(R.id.edt_one_auto_drain);
                edt_one_air_receiver = (EditText) convertView.findViewById(R.id.edt_one_air_receiver);
                edt_one_filter = (EditText) convertView.findViewById(R.id.edt_one_filter);

                // Any checked state set here does not reach the cost listeners, because they are
                // attached further down. When the pressure listener calls setOneCheckboxes again
                // later, the listeners exist, so changes made then do reach the totals.
                setOneCheckboxes();
                // Mode 0 is MODE_PRIVATE. Costs are stored as strings and default to "0" when the
                // key is absent.
                SharedPreferences myPrefs = getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0);
                CompressorPrice1 = myPrefs.getString("CompressorPrice1","0");
                AirDryerCost1 = myPrefs.getString("AirDryerCost1","0");
                AirReceiverCost1 = myPrefs.getString("AirReceiverCost1","0");
                AutoDrainCost1 = myPrefs.getString("AutoDrainCost1","0");
                FilterCost1 = myPrefs.getString("FilterCost1","0");
                // The edit fields start with the saved costs, so the compressor, dryer, drain,
                // receiver and filter checkboxes add those values unless the user edits them
                // first.
                edt_one_compressor.setText(CompressorPrice1);
                edt_one_air_dryer.setText(AirDryerCost1);
                edt_one_auto_drain.setText(AutoDrainCost1);
                edt_one_air_receiver.setText(AirReceiverCost1);
                edt_one_filter.setText(FilterCost1);

                new DecimalFormat("###,###,###");
                // These getters return strings, since the listeners below assign them to String.
                // setText therefore shows them as text rather than treating them as resource ids.
                one_total_power_cost_value_txt.setText(comparisonReportDTO.getLifecycle_power_cost());
                one_air_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_airfilter());
                one_pre_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_prefilter());
                one_oil_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_oilfilter());
                one_air_oil_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_airoilseparator());
                one_oil_value_txt.setText(comparisonReportDTO.getConsu_cost_oil());
                one_valve_kits_value_txt.setText(comparisonReportDTO.getMainte_part_valvekits());
                one_air_refurbishments_value_txt.setText(comparisonReportDTO.getHard_parts_airendreconditioning());
                one_motor_refurbishement_value_txt.setText(comparisonReportDTO.getHard_parts_motorreconditioning());
                one_drive_coupling_value_txt.setText(comparisonReportDTO.getHard_parts_drivecoupling());
                bd_coolers1_value.setText(comparisonReportDTO.getBreakdown_parts_coolers());
                bd_controllers1_value.setText(comparisonReportDTO.getBreakdown_parts_controllers());

                if (comparisonReportDTO != null) {
                    // The amount comes from the edit field when the box is toggled. The field is
                    // locked while the box is checked, so the amount subtracted on uncheck is the
                    // same text that was added on check. If updateTotalAmountValue throws, the
                    // catch skips setEnabled, so the field keeps its current enabled state.
                    chk_one_compressor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            try {
                                String selectedCostAmount = edt_one_compressor.getText().toString().trim();
                                updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                                if (isChecked) {
                                    edt_one_compressor.setEnabled(false);
                                }
                                if (!isChecked) {
                                    edt_one_compressor.setEnabled(true);
                                }
                            } catch (Exception e) {

                            }


                        }
                    });

                }

                chk_one_air_dryer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = edt_one_air_dryer.getText().toString().trim();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            if (isChecked) {
                                edt_one_air_dryer.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_one_air_dryer.setEnabled(true);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_auto_drain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = edt_one_auto_drain.getText().toString().trim();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            if (isChecked) {
                                edt_one_auto_drain.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_one_auto_drain.setEnabled(true);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_air_receiver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = edt_one_air_receiver.getText().toString().trim();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            if (isChecked) {
                                edt_one_air_receiver.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_one_air_receiver.setEnabled(true);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_filter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = edt_one_filter.getText().toString().trim();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            if (isChecked) {
                                edt_one_filter.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_one_filter.setEnabled(true);
                            }
                        } catch (Exception e) {

                        }
                    }

                });
                // Part amounts are read from comparisonReportDTOArrayList at toggle time, not from
                // the DTO captured during setup, so they follow the report chosen through the
                // pressure spinner. Total power cost changes only the total amount, not the
                // maintenance total.
                chk_one_total_power_cost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getLifecycle_power_cost();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                // Each consumable, maintenance and hard part changes both the total amount and the
                // maintenance total by the same string amount.
                chk_one_air_filter_element.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getConsu_cost_airfilter();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount, comparisonReportSelOne, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_pre_filter_element.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getConsu_cost_prefilter();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount, comparisonReportSelOne, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_oil_filter_element.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getConsu_cost_oilfilter();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount, comparisonReportSelOne, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_oil_element.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getConsu_cost_oil();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount, comparisonReportSelOne, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_air_oil_seperator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getConsu_cost_airoilseparator();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount, comparisonReportSelOne, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_valve_kits.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getMainte_part_valvekits();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount, comparisonReportSelOne, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_air_refurbishments.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getHard_parts_airendreconditioning();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount, comparisonReportSelOne, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_motor_refurbishement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getHard_parts_motorreconditioning();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount, comparisonReportSelOne, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_one_drive_coupling.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelOne).getHard_parts_drivecoupling();
                            updateTotalAmountValue(selectedCostAmount, comparisonReportSelOne, totalCostOneTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount, comparisonReportSelOne, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });



            }
        }catch (Exception e){

        }
    }
}
