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

/**
 * Activity for the comparison report. The code here builds the third comparison column: a header
 * with the company name and total cost, spinners to pick model and rated pressure, and an
 * expandable list of cost rows. Each row has a checkbox that feeds the running totals.
 */
public class ViewReport extends AppCompatActivity implements View.OnClickListener {
    private ViewStub reportCompanyViewThree;
    private Typeface verdanaBoldType;
    private TextView totalCostThreeTxt;
    private TextView three_total_power_cost_value_txt;
    private TextView three_air_filter_element_value_txt;
    private TextView three_pre_filter_element_value_txt;
    private TextView three_oil_filter_element_value_txt;
    private TextView three_oil_value_txt;
    private TextView three_valve_kits_value_txt;
    private TextView three_air_refurbishments_value_txt;
    private TextView three_motor_refurbishement_value_txt;
    private TextView three_drive_coupling_value_txt;
    private CheckBox chk_three_air_filter_element, chk_three_pre_filter_element,
            chk_three_oil_filter_element, chk_three_oil_element, chk_three_air_oil_seperator,
            chk_three_valve_kits, chk_three_air_refurbishments, chk_three_motor_refurbishement,
            chk_three_drive_coupling, chk_three_total_power_cost, chk_three_air_dryer, chk_three_auto_drain,
            chk_three_air_receiver, chk_three_filter, chk_three_compressor, chk_three_bd_coolers3, chk_three_bd_controllers3;

    private TextView three_air_oil_filter_element_value_txt;
    /**
     * Purchase costs for column three, held as text. They start at "0" and are replaced from
     * shared preferences in setReportThree.
     */
    private String CompressorPrice3 = "0";
    private String AirDryerCost3 = "0";
    private String AirReceiverCost3 = "0";
    private String AutoDrainCost3 = "0";
    private String FilterCost3 = "0";
    private TextView effectiveUnloadThreeTxt, bd_coolers3_value, bd_controllers3_value;
    private TextView flowMaxThreeTxt;
    private TextView minFlowThreeTxt;
    private TextView powerFullLoadThreeTxt;
    private TextView unLoadThreeTxt;
    private TextView typeThreeTxt;
    private Spinner machineTypeThreeSpin;
    private Spinner ratedPressureThreeSpin;
    private ArrayList<String> comparisonMakeArr;
    /**
     * Maps a make to its model numbers. The list order decides which model is selected first.
     */
    private HashMap<String, List<String>> machineModelNoArrayList;
    /**
     * Maps a make, then a model number, to that model's rated pressures.
     */
    private HashMap<String, HashMap<String, List<String>>> machineRatedPressureArrayList;
    private Context context;
    private ArrayList<ComparisonReportDTO> comparisonReportDTOArrayList;
    private TextView rated_flow_three_txt;
    private TextView min_three_txt;
    private TextView power_full_load_three_txt;
    private TextView unload_three_txt;
    private TextView type_three_txt;
    private TextView effective_unload_three_txt;
    private String productType = "";
    private String competitor2 = "";
    /**
     * Index into comparisonReportDTOArrayList of the row that column three currently shows. Every
     * checkbox handler reads it when toggled, so it must always point at the row matching the
     * spinners.
     */
    private int comparisonReportSelThree = 0;
    private EditText edt_three_compressor, edt_three_air_dryer, edt_three_auto_drain, edt_three_air_receiver,
            edt_three_filter;

    /**
     * Builds column three once: inflates the stub, binds views, preselects the first model and
     * first rated pressure, shows that row's total, then wires the spinner, expand and checkbox
     * listeners. Any exception ends setup silently at that point, and views bound before it keep
     * whatever state they had reached.
     */
    private void setReportThree() {
        try {
            // A one-element array so the anonymous click listener below can flip the flag. A plain
            // local would have to be effectively final.
            final boolean isExpanded[] = {false};
            // The layout must be set before inflate(). A ViewStub can be inflated only once,
            // because it leaves the hierarchy, so a second call to this method throws and the
            // catch swallows it.
            reportCompanyViewThree.setLayoutResource(R.layout.view_report_head_three);
            View convertView = reportCompanyViewThree.inflate();
            // Called after inflate() so the font group from the inflated layout already exists
            // when looked up on the activity.
            overrideFonts(context, findViewById(R.id.fontViewChildGroup3));
            final TextView companyNameThreeTxt = (TextView) convertView.findViewById(R.id.company_name_value_three_txt);
            totalCostThreeTxt = (TextView) convertView.findViewById(R.id.amount_value_three_txt);
            rated_flow_three_txt = (TextView) convertView.findViewById(R.id.rated_flow_three_txt);
            min_three_txt = (TextView) convertView.findViewById(R.id.min_three_txt);
            power_full_load_three_txt = (TextView) convertView.findViewById(R.id.power_full_load_three_txt);
            unload_three_txt = (TextView) convertView.findViewById(R.id.unload_three_txt);
            type_three_txt = (TextView) convertView.findViewById(R.id.type_three_txt);
            effective_unload_three_txt = (TextView) convertView.findViewById(R.id.effective_unload_three_txt);
            flowMaxThreeTxt = (TextView) convertView.findViewById(R.id.flow_max_value_three_txt);
            minFlowThreeTxt = (TextView) convertView.findViewById(R.id.min_value_three_txt);
            powerFullLoadThreeTxt = (TextView) convertView.findViewById(R.id.power_full_load_value_three_txt);
            unLoadThreeTxt = (TextView) convertView.findViewById(R.id.unload_value_three_txt);
            typeThreeTxt = (TextView) convertView.findViewById(R.id.type_value_three_txt);
            effectiveUnloadThreeTxt = (TextView) convertView.findViewById(R.id.effective_unload_value_three_txt);
            machineTypeThreeSpin = (Spinner) convertView.findViewById(R.id.machine_type_three_spin);
            ratedPressureThreeSpin = (Spinner) convertView.findViewById(R.id.rated_pressure_three_spin);
            final ImageView indicatorThreeImg = (ImageView) convertView.findViewById(R.id.indicator_right_three_img);

            // Requires at least three makes. Index 2 is this column's make, and it is the key for
            // both maps.
            final String companyMakeStr = comparisonMakeArr.get(2);
            String machineTypeSeleted = "";
            String ratedPressureSelected = "";
            // Requires an entry for this make in both maps. Only the first model's pressures are
            // loaded here; the model spinner's listener refreshes them when another model is
            // chosen.
            String machineNoStrArr[] = machineModelNoArrayList.get(companyMakeStr).toArray(new String[0]);
            String[] ratedPressureStrArr = null;
            if (machineNoStrArr != null) {
                ratedPressureStrArr = machineRatedPressureArrayList.get(companyMakeStr).get(machineNoStrArr[0]).toArray(new String[0]);
            }

            companyNameThreeTxt.setText(competitor2.toUpperCase() + "");
            companyNameThreeTxt.setTypeface(verdanaBoldType);
            // Position 0 of a fresh adapter is what the spinner shows first, so
            // ratedPressureSelected matches the visible choice.
            if (ratedPressureStrArr.length > 0) {
                ratedPressureSelected = ratedPressureStrArr[0];
                // This adapter feeds the rated-pressure spinner.
                ArrayAdapter<String> machineTypeArrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_report, ratedPressureStrArr);
                ratedPressureThreeSpin.setAdapter(machineTypeArrayAdapter);
            }
            if (machineNoStrArr != null) {
                if (machineNoStrArr.length > 0) {
                    machineTypeSeleted = machineNoStrArr[0];
                    ArrayAdapter<String> machineValueArrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_report, machineNoStrArr);
                    machineTypeThreeSpin.setAdapter(machineValueArrayAdapter);
                }
            }

            // Looks up the row for the preselected make, model and pressure. Its report position
            // is what the checkbox handlers later index with.
            ComparisonReportDTO comparisonReportDTO = getComparisonSingleData(companyMakeStr, machineTypeSeleted, ratedPressureSelected);
            if (comparisonReportDTO != null) {
                comparisonReportSelThree = comparisonReportDTO.getReportPosition();
                DecimalFormat formatter = new DecimalFormat("###,###,###");
                totalCostThreeTxt.setTypeface(verdanaBoldType);
                // Shown through Float's string form, not the formatter above. "125000.5" displays
                // as "125000.5", but "12500000" displays as "1.25E7" because floats of 10^7 or
                // more print in exponent form. A non-numeric total throws, and setup stops here.
                totalCostThreeTxt.setText("" + Float.parseFloat(comparisonReportDTO.getTotal_lcc_cost()));
            }

            //For General Condition
            if (productType.equalsIgnoreCase(context.getString(R.string.variable_speed))) {
                // The six headings are relabelled to suit variable-speed machines.
                rated_flow_three_txt.setText("Max                   Flow");
                min_three_txt.setText("Min                   Flow");
                power_full_load_three_txt.setText("Input Power at   Max Flow");
                unload_three_txt.setText("Rated           Pressure");
                type_three_txt.setText("Rated               Power");
                effective_unload_three_txt.setText("Input Power at  Min Flow");
            }

            // If productType matches neither resource string, the headings keep the text from the
            // layout.
            if (productType.equalsIgnoreCase(context.getString(R.string.fixed_speed))) {
                rated_flow_three_txt.setText("Rated                 Flow");
                min_three_txt.setText("Zero Load            Power");
                effective_unload_three_txt.setText("Loading");
                power_full_load_three_txt.setText("Full Load Power");
                unload_three_txt.setText("Rated           Pressure");
                type_three_txt.setText("Rated               Power");
            }
            // A model change only reloads the pressure list. The row is looked up again when the
            // pressure spinner reports its selection. Spinners also report their first selection
            // after layout, so this runs once during first display.
            machineTypeThreeSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                           long id) {
                    if (companyMakeStr != null) {
                        updateRatedPressureThreeSpin(companyMakeStr);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Do nothing
                }
            });
            ratedPressureThreeSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                           long id) {
                    // setThreeCheckboxes runs before the new row is looked up. If the lookup finds
                    // nothing, comparisonReportSelThree keeps the previous row.
                    if (companyMakeStr != null && ratedPressureThreeSpin.getSelectedItem().toString().trim() != null) {
                        setThreeCheckboxes();
                        ComparisonReportDTO comparisonReport = getComparisonSingleThreeData(companyMakeStr);
                        if (comparisonReport != null) {
                            comparisonReportSelThree = comparisonReport.getReportPosition();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Do nothing
                }
            });
            // Hidden at start to match isExpanded being false. Visibility, flag and icon must
            // always change together.
            final LinearLayout report_child_whole_three_plus = (LinearLayout) convertView.findViewById(R.id.report_child_whole_three_plus);
            report_child_whole_three_plus.setVisibility(View.GONE);
            indicatorThreeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The expand icon is shown while collapsed, and the collapse icon while
                    // expanded.
                    if (isExpanded[0]) {
                        report_child_whole_three_plus.setVisibility(View.GONE);
                        isExpanded[0] = false;
                        indicatorThreeImg.setImageResource(R.drawable.ic_action_expand);
                    } else {
                        indicatorThreeImg.setImageResource(R.drawable.ic_action_collapse);
                        report_child_whole_three_plus.setVisibility(View.VISIBLE);
                        isExpanded[0] = true;
                    }
                }
            });
            // Unlike the part checkboxes below, this one is not checked here, so it starts in its
            // layout state.
            chk_three_total_power_cost = (CheckBox) convertView.findViewById(R.id.chk_three_total_cost);

            chk_three_air_filter_element = (CheckBox) convertView.findViewById(R.id.chk_three_air_filter_element);
            // Checked before any listener is attached further down. The setup checks therefore do
            // not change the totals. Attaching the listeners first would apply every part amount
            // at load.
            chk_three_air_filter_element.setChecked(true);

            chk_three_pre_filter_element = (CheckBox) convertView.findViewById(R.id.chk_three_pre_filter_element);
            chk_three_pre_filter_element.setChecked(true);
            chk_three_oil_filter_element = (CheckBox) convertView.findViewById(R.id.chk_three_oil_filter_element);
            chk_three_oil_filter_element.setChecked(true);

            chk_three_oil_element = (CheckBox) convertView.findViewById(R.id.chk_three_oil_element);
            chk_three_oil_element.setChecked(true);
            chk_three_air_oil_seperator = (CheckBox) convertView.findViewById(R.id.chk_three_air_oil_separator_element);
            chk_three_air_oil_seperator.setChecked(true);

            chk_three_valve_kits = (CheckBox) convertView.findViewById(R.id.chk_three_valve_kits);
            chk_three_valve_kits.setChecked(true);
            chk_three_air_refurbishments = (CheckBox) convertView.findViewById(R.id.chk_three_air_refurbishments);
            chk_three_air_refurbishments.setChecked(true);
            chk_three_motor_refurbishement = (CheckBox) convertView.findViewById(R.id.chk_three_motor_refurbishement);
            chk_three_motor_refurbishement.setChecked(true);
            chk_three_drive_coupling = (CheckBox) convertView.findViewById(R.id.chk_three_drive_coupling);
            chk_three_drive_coupling.setChecked(true);

            chk_three_bd_controllers3 = (CheckBox) convertView.findViewById(R.id.chk_three_bd_controllers3);
            chk_three_bd_coolers3 = (CheckBox) convertView.findViewById(R.id.chk_three_bd_coolers3);
            // Same ordering as above: checked while no listener is attached yet.
            chk_three_bd_controllers3.setChecked(true);
            chk_three_bd_coolers3.setChecked(true);

            three_total_power_cost_value_txt = (TextView) convertView.findViewById(R.id.total_power_cost_value_three_txt);
            three_air_filter_element_value_txt = (TextView) convertView.findViewById(R.id.air_filter_element_value_three_txt);
            three_pre_filter_element_value_txt = (TextView) convertView.findViewById(R.id.pre_filter_element_value_three_txt);
            three_oil_filter_element_value_txt = (TextView) convertView.findViewById(R.id.oil_filter_element_value_three_txt);
            three_air_oil_filter_element_value_txt = (TextView) convertView.findViewById(R.id.air_oil_filter_element_value_three_txt);
            three_oil_value_txt = (TextView) convertView.findViewById(R.id.oil_value_three_txt);
            three_valve_kits_value_txt = (TextView) convertView.findViewById(R.id.valve_kits_value_three_txt);
            three_air_refurbishments_value_txt = (TextView) convertView.findViewById(R.id.air_refurbishments_value_three_txt);
            three_motor_refurbishement_value_txt = (TextView) convertView.findViewById(R.id.motor_refurbishment_value_three_txt);
            three_drive_coupling_value_txt = (TextView) convertView.findViewById(R.id.drive_coupling_value_three_txt);
            bd_coolers3_value = (TextView) convertView.findViewById(R.id.bd_coolers3_value);
            bd_controllers3_value = (TextView) convertView.findViewById(R.id.bd_controllers3_value);

            // The five purchase-cost checkboxes keep their layout state. Their amounts come from
            // the edit fields, not from the row.
            chk_three_compressor = (CheckBox) convertView.findViewById(R.id.chk_three_compressor);
            chk_three_air_dryer = (CheckBox) convertView.findViewById(R.id.chk_three_air_dryer);
            chk_three_auto_drain = (CheckBox) convertView.findViewById(R.id.chk_three_auto_drain);
            chk_three_air_receiver = (CheckBox) convertView.findViewById(R.id.chk_three_air_receiver);
            chk_three_filter = (CheckBox) convertView.findViewById(R.id.chk_three_filter);

            edt_three_compressor = (EditText) convertView.findViewById(R.id.edt_three_compressor);
            edt_three_air_dryer = (EditText) convertView.findViewById(R.id.edt_three_air_dryer);
            edt_three_auto_drain = (EditText) convertView.findViewById(R.id.edt_three_auto_drain);
            edt_three_air_receiver = (EditText) convertView.findViewById(R.id.edt_three_air_receiver);
            edt_three_filter = (EditText) convertView.findViewById(R.id.edt_three_filter);

            // Runs after every checkbox is bound and before any listener is attached.
            setThreeCheckboxes();

            // Keys ending in 3 belong to this column. Missing keys give "0", which is what the
            // fields show then.
            SharedPreferences myPrefs = this.getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, MODE_PRIVATE);
            CompressorPrice3 = myPrefs.getString("CompressorPrice3", "0");
            AirDryerCost3 = myPrefs.getString("AirDryerCost3", "0");
            AirReceiverCost3 = myPrefs.getString("AirReceiverCost3", "0");
            AutoDrainCost3 = myPrefs.getString("AutoDrainCost3", "0");
            FilterCost3 = myPrefs.getString("FilterCost3", "0");

            // The handlers read these fields when toggled, so whatever the field holds at that
            // moment is the amount passed.
            edt_three_compressor.setText(CompressorPrice3);
            edt_three_air_dryer.setText(AirDryerCost3);
            edt_three_auto_drain.setText(AutoDrainCost3);
            edt_three_air_receiver.setText(AirReceiverCost3);
            edt_three_filter.setText(FilterCost3);

            // The amounts are shown from the row found at setup.
            three_total_power_cost_value_txt.setText(comparisonReportDTO.getLifecycle_power_cost());
            three_air_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_airfilter());
            three_pre_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_prefilter());
            three_oil_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_oilfilter());
            three_air_oil_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_airoilseparator());
            three_oil_value_txt.setText(comparisonReportDTO.getConsu_cost_oil());
            three_valve_kits_value_txt.setText(comparisonReportDTO.getMainte_part_valvekits());
            three_air_refurbishments_value_txt.setText(comparisonReportDTO.getHard_parts_airendreconditioning());
            three_motor_refurbishement_value_txt.setText(comparisonReportDTO.getHard_parts_motorreconditioning());
            three_drive_coupling_value_txt.setText(comparisonReportDTO.getHard_parts_drivecoupling());
            bd_coolers3_value.setText(comparisonReportDTO.getBreakdown_parts_coolers());
            bd_controllers3_value.setText(comparisonReportDTO.getBreakdown_parts_controllers());


            // Totals stay unwired when no row matched the initial selection.
            if (comparisonReportDTO != null) {
                // The field is locked while checked, so the value passed on uncheck is the same
                // one passed on check. If updateTotalAmountValue throws, the enabled state is left
                // unchanged and the error is swallowed.
                chk_three_compressor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            // Read fresh on each toggle, trimmed of surrounding spaces.
                            String selectedCostAmount = edt_three_compressor.getText().toString().trim();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            if (isChecked) {
                                edt_three_compressor.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_three_compressor.setEnabled(true);
                            }
                        } catch (Exception e) {

                        }
                    }
                });

                // Same pattern as the compressor checkbox, using the air dryer field.
                chk_three_air_dryer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = edt_three_air_dryer.getText().toString().trim();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            if (isChecked) {
                                edt_three_air_dryer.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_three_air_dryer.setEnabled(true);
                            }
                        } catch (Exception e) {

                        }

                    }
                });

                // Same pattern as the compressor checkbox, using the auto drain field.
                chk_three_auto_drain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = edt_three_auto_drain.getText().toString().trim();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            if (isChecked) {
                                edt_three_auto_drain.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_three_auto_drain.setEnabled(true);
                            }
                        } catch (Exception e) {

                        }
                    }
                });

                // Same pattern as the compressor checkbox, using the air receiver field.
                chk_three_air_receiver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = edt_three_air_receiver.getText().toString().trim();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            if (isChecked) {
                                edt_three_air_receiver.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_three_air_receiver.setEnabled(true);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
                // Same pattern as the compressor checkbox, using the filter field.
                chk_three_filter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = edt_three_filter.getText().toString().trim();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            if (isChecked) {
                                edt_three_filter.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_three_filter.setEnabled(true);
                            }
                        } catch (Exception e) {

                        }
                    }
                });

                // Power cost goes into the overall total only, not into the maintenance total.
                chk_three_total_power_cost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            // Read from the list row at the current index, not from the displayed
                            // text, so it follows whatever row the spinners last selected.
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getLifecycle_power_cost();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                        } catch (Exception e) {
                        }
                    }
                });

                // Each part checkbox passes the same amount to both the overall and the
                // maintenance totals, always with the same isChecked. A failure in the second call
                // leaves the first call already applied.
                chk_three_air_filter_element.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            // Indexed by comparisonReportSelThree when toggled. An out-of-range
                            // index throws and is swallowed, leaving both totals unchanged.
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getConsu_cost_airfilter();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount,
                                    comparisonReportSelThree, isChecked);
                        } catch (Exception e) {
                        }
                    }
                });
                chk_three_pre_filter_element.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getConsu_cost_prefilter();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount,
                                    comparisonReportSelThree, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_three_oil_filter_element.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getConsu_cost_oilfilter();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount,
                                    comparisonReportSelThree, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_three_oil_element.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            // The oil checkbox reads the oil cost, not a filter element cost.
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getConsu_cost_oil();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount,
                                    comparisonReportSelThree, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_three_air_oil_seperator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            // The separator checkbox reads the air-oil separator cost.
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getConsu_cost_airoilseparator();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount,
                                    comparisonReportSelThree, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_three_valve_kits.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getMainte_part_valvekits();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount,
                                    comparisonReportSelThree, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_three_air_refurbishments.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            // Air refurbishment reads the air-end reconditioning cost.
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getHard_parts_airendreconditioning();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount,
                                    comparisonReportSelThree, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_three_motor_refurbishement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getHard_parts_motorreconditioning();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount,
                                    comparisonReportSelThree, isChecked);
                        } catch (Exception e) {

                        }
                    }
                });
                chk_three_drive_coupling.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String selectedCostAmount = comparisonReportDTOArrayList.get(comparisonReportSelThree).getHard_parts_drivecoupling();
                            updateTotalAmountValue(selectedCostAmount,
                                    comparisonReportSelThree, totalCostThreeTxt, isChecked);
                            updateTotalMaintenanceValue(selectedCostAmount,
                                    comparisonReportSelThree, isChecked);
                        } catch (Exception e) {
                        }
                    }
                });

            }

        } catch (Exception e) {

        }

    }

}
