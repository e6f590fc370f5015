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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This activity shows a comparison report. Here it builds the second comparison section and keeps
 * its running totals in step with the checkboxes and cost fields.
 */
public class ViewReport extends AppCompatActivity implements View.OnClickListener {
    private CheckBox chk_two_total_power_cost;
    private CheckBox chk_two_air_filter_element;
    private CheckBox chk_two_pre_filter_element;
    private CheckBox chk_two_oil_filter_element;
    private CheckBox chk_two_oil_element;
    private CheckBox chk_two_air_oil_seperator;
    private CheckBox chk_two_valve_kits;
    private CheckBox chk_two_air_refurbishments;
    private CheckBox chk_two_motor_refurbishement;
    private CheckBox chk_two_drive_coupling;
    private CheckBox chk_two_bd_controllers2;
    private CheckBox chk_two_bd_coolers2;
    private CheckBox chk_two_compressor;
    private CheckBox chk_two_air_dryer;
    private CheckBox chk_two_auto_drain;
    private CheckBox chk_two_air_receiver;
    private CheckBox chk_two_filter;

    private ViewStub reportCompanyViewTwo;
    private TextView totalCostTwoTxt;
    private TextView flowMaxTwoTxt;
    private TextView minFlowTwoTxt;
    private TextView powerFullLoadTwoTxt;
    private TextView unLoadTwoTxt;
    private TextView typeTwoTxt;
    private TextView effectiveUnloadTwoTxt;
    private TextView rated_flow_two_txt;
    private TextView min_two_txt;
    private TextView power_full_load_two_txt;
    private TextView unload_two_txt;
    private TextView type_two_txt;
    private TextView effective_unload_two_txt;

    private TextView two_total_power_cost_value_txt;
    private TextView two_air_filter_element_value_txt;
    private TextView two_pre_filter_element_value_txt;
    private TextView two_oil_filter_element_value_txt;
    private TextView two_air_oil_filter_element_value_txt;
    private TextView two_oil_value_txt;
    private TextView two_valve_kits_value_txt;
    private TextView two_air_refurbishments_value_txt;
    private TextView two_motor_refurbishement_value_txt;
    private TextView two_drive_coupling_value_txt;
    private TextView bd_controllers2_value;
    private TextView bd_coolers2_value;

    private EditText edt_two_compressor;
    private EditText edt_two_air_dryer;
    private EditText edt_two_auto_drain;
    private EditText edt_two_air_receiver;
    private EditText edt_two_filter;
    /**
     * These hold the capital costs as text. They stay "0" until they are loaded from preferences
     * during setup.
     */
    private String CompressorPrice2 = "0";
    private String AirDryerCost2 = "0";
    private String AirReceiverCost2 = "0";
    private String AutoDrainCost2 = "0";
    private String FilterCost2 = "0";

    private ArrayList<ComparisonReportDTO> comparisonReportDTOArrayList;
    private Context context;
    private Spinner machineTypeTwoSpin;
    private Spinner ratedPressureTwoSpin;
    private ArrayList<String> comparisonMakeArr;
    private HashMap<String, List<String>> machineModelNoArrayList;
    private HashMap<String, HashMap<String, List<String>>> machineRatedPressureArrayList;

    private String competitor1;
    private String productType = "";
    /**
     * This is the index into comparisonReportDTOArrayList of the report shown in this section. It
     * stays 0 until a lookup finds a match, and every checkbox listener reads it when it fires.
     */
    private int comparisonReportSelTwo = 0;
    private Typeface verdanaBoldType;

    // Builds the second comparison report section: inflates the layout, binds its views,
    // fills in values and wires up the spinners and checkboxes.
    private void setReportTwo() {
        // Any exception in the setup ends it at that point without a message. Views bound after
        // that point stay null, and their listeners are never attached.
        try {
            // one-element array so the click listener can toggle the expanded state
            final boolean[] isExpanded = {false};
            // The layout resource has to be set before inflate(), because inflate() uses whatever
            // resource is set at that moment.
            reportCompanyViewTwo.setLayoutResource(R.layout.view_report_head_two);
            // A ViewStub replaces itself when inflated and can be inflated only once. This setup
            // must therefore run a single time per activity instance.
            View convertView = reportCompanyViewTwo.inflate();
            // This looks up the group through the activity, so it must come after inflation has
            // put the group into the hierarchy.
            overrideFonts(context, findViewById(R.id.fontViewChildGroup2));
            TextView companyNameTwoTxt = (TextView) convertView.findViewById(R.id.company_name_value_two_txt);
            totalCostTwoTxt = (TextView) convertView.findViewById(R.id.amount_value_two_txt);

            rated_flow_two_txt = (TextView) convertView.findViewById(R.id.rated_flow_two_txt);
            min_two_txt = (TextView) convertView.findViewById(R.id.min_two_txt);
            power_full_load_two_txt = (TextView) convertView.findViewById(R.id.power_full_load_two_txt);
            unload_two_txt = (TextView) convertView.findViewById(R.id.unload_two_txt);
            type_two_txt = (TextView) convertView.findViewById(R.id.type_two_txt);
            effective_unload_two_txt = (TextView) convertView.findViewById(R.id.effective_unload_two_txt);


            flowMaxTwoTxt = (TextView) convertView.findViewById(R.id.flow_max_value_two_txt);
            minFlowTwoTxt = (TextView) convertView.findViewById(R.id.min_value_two_txt);
            powerFullLoadTwoTxt = (TextView) convertView.findViewById(R.id.power_full_load_value_two_txt);
            unLoadTwoTxt = (TextView) convertView.findViewById(R.id.unload_value_two_txt);
            typeTwoTxt = (TextView) convertView.findViewById(R.id.type_value_two_txt);
            effectiveUnloadTwoTxt = (TextView) convertView.findViewById(R.id.effective_unload_value_two_txt);

            machineTypeTwoSpin = (Spinner) convertView
                    .findViewById(R.id.machine_type_two_spin);
            ratedPressureTwoSpin = (Spinner) convertView
                    .findViewById(R.id.rated_pressure_two_spin);
            final LinearLayout report_child_whole_two_plus = (LinearLayout) convertView.findViewById(R.id.report_child_whole_two_plus);
            final ImageView indicatorTwoImg = (ImageView) convertView.findViewById(R.id.indicator_right_two_img);

            // Index 1 holds the make for this second section, so comparisonMakeArr needs at least
            // two entries. The same make string is the key into both lookup maps.
            final String companyMakeStr = (String) comparisonMakeArr.get(1);
            String machineTypeSeleted = "";
            String ratedPressureSelected = "";
            String[] machineNoStrArr = machineModelNoArrayList.get(companyMakeStr).toArray(new String[0]);
            String[] ratedPressureStrArr = null;
            if(machineNoStrArr!=null) {
                // The pressure choices are taken for the first model, which is also the model the
                // machine spinner starts on below. The two spinners then agree before the user
                // picks anything.
                ratedPressureStrArr = machineRatedPressureArrayList
                        .get(companyMakeStr).get(machineNoStrArr[0]).toArray(new String[0]);
            }
            // competitor1 must be set before this runs, since it is upper-cased without a check.
            companyNameTwoTxt.setText("" + competitor1.toUpperCase());
            // The company name and the total cost use the bold face. The other values keep the
            // font set by overrideFonts.
            companyNameTwoTxt.setTypeface(verdanaBoldType);
            if (ratedPressureStrArr.length > 0) {
                ratedPressureSelected = ratedPressureStrArr[0];
                ArrayAdapter<String> machineTypeArrayAdapter = new ArrayAdapter<String>(
                        context, R.layout.spinner_report,
                        ratedPressureStrArr);
                ratedPressureTwoSpin.setAdapter(machineTypeArrayAdapter);
            }
            // The machine spinner gets an adapter only when there is at least one model. Otherwise
            // machineTypeSeleted stays empty for the lookup below.
            if (machineNoStrArr != null && machineNoStrArr.length > 0) {
                machineTypeSeleted = machineNoStrArr[0];
                ArrayAdapter<String> machineValueArrayAdapter = new ArrayAdapter<String>(
                        context, R.layout.spinner_report,
                        machineNoStrArr);
                machineTypeTwoSpin.setAdapter(machineValueArrayAdapter);
            }
            // The first lookup uses the first model and the first pressure. If no report matches,
            // the cost and spec fields keep their layout text and comparisonReportSelTwo stays
            // unchanged.
            ComparisonReportDTO comparisonReportDTO = getComparisonSingleData(companyMakeStr, machineTypeSeleted, ratedPressureSelected);
            if (comparisonReportDTO != null) {
                comparisonReportSelTwo = comparisonReportDTO.getReportPosition();
                totalCostTwoTxt.setText("" + comparisonReportDTO.getTotal_lcc_cost());
                totalCostTwoTxt.setTypeface(verdanaBoldType);
                flowMaxTwoTxt.setText("" + comparisonReportDTO.getMax_flow() );
                minFlowTwoTxt.setText("" + comparisonReportDTO.getMin_flow() );
                typeTwoTxt.setText("" + comparisonReportDTO.getModel_rated_power());

                // The spec labels depend on the product type. If productType matches neither
                // string, as with its empty default, the labels from the layout stay in place.
                if (productType.equalsIgnoreCase(context.getString(R.string.variable_speed))) {
                    rated_flow_two_txt.setText("Max                    Flow");
                    min_two_txt.setText("Min                    Flow");
                    power_full_load_two_txt.setText("Input Power at   Max Flow");
                    unload_two_txt.setText("Rated           Pressure");
                    type_two_txt.setText("Rated               Power");
                    effective_unload_two_txt.setText("Input Power at  Min Flow");
                }
                if (productType.equalsIgnoreCase(context.getString(R.string.fixed_speed))) {
                    rated_flow_two_txt.setText("Rated                Flow");
                    min_two_txt.setText("Zero Load           Power");
                    effective_unload_two_txt.setText("Loading");
                    power_full_load_two_txt.setText("Full Load      Power");
                    unload_two_txt.setText("Rated           Pressure");
                    type_two_txt.setText("Rated               Power");
                }
            }
            // Changing the model only refreshes the pressure choices for this make. The report
            // lookup runs when a pressure is selected.
            machineTypeTwoSpin
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(
                                AdapterView<?> adapterView,
                                View itemView, int pos, long id) {
                            if (companyMakeStr != null) {

                                updateRatedPressureTwoSpin(companyMakeStr);
                            }
                        }

                        @Override
                        public void onNothingSelected(
                                AdapterView<?> adapterView) {

                        }
                    });
            // This handler updates which report the section points at. Any recalculation comes
            // from setTwoCheckboxes and the checkbox listeners, not from this handler.
            ratedPressureTwoSpin
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(
                                AdapterView<?> adapterView,
                                View itemView, int pos, long id) {
                            if (companyMakeStr != null) {

                                // The selected pressure is trimmed before use, so padding in the
                                // list entries does not reach the lookup.
                                String pressureSelectedStr = ratedPressureTwoSpin.getSelectedItem().toString().trim();
                                if (pressureSelectedStr != null) {
                                    // This runs after the checkbox listeners exist. Any check
                                    // state changed here goes through those listeners, and they
                                    // still use the position from before the lookup below.
                                    setTwoCheckboxes();
                                    ComparisonReportDTO comparisonReportLocalDTO = getComparisonSingleTwoData(companyMakeStr);

                                    if (comparisonReportLocalDTO != null) {
                                        // When no report matches the new pressure,
                                        // comparisonReportSelTwo keeps its previous value. The
                                        // checkbox listeners then keep working against the earlier
                                        // report.
                                        comparisonReportSelTwo = comparisonReportLocalDTO.getReportPosition();
                                    }

                                }

                            }
                        }

                        @Override
                        public void onNothingSelected(
                                AdapterView<?> adapterView) {

                        }
                    });

            // The section starts collapsed, which matches isExpanded[0] being false. The flag and
            // the visibility must start out consistent for the toggle to alternate correctly.
            report_child_whole_two_plus.setVisibility(View.GONE);
            indicatorTwoImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The icon and the visibility change together. After each click, the icon
                    // shows the action the next click will take.
                    if (isExpanded[0]) {
                        report_child_whole_two_plus
                                .setVisibility(View.GONE);
                        isExpanded[0] = false;
                        indicatorTwoImg.setImageResource(R.drawable.ic_action_expand);
                    } else {
                        indicatorTwoImg.setImageResource(R.drawable.ic_action_collapse);
                        report_child_whole_two_plus
                                .setVisibility(View.VISIBLE);
                        isExpanded[0] = true;

                    }
                }
            });

            // The total power cost box is not set checked here. Its starting state comes from the
            // layout or from setTwoCheckboxes.
            chk_two_total_power_cost = (CheckBox) convertView.findViewById(R.id.chk_two_total_cost);
            chk_two_air_filter_element = (CheckBox) convertView.findViewById(R.id.chk_two_air_filter_element);
            // Items are checked here, before any change listener is attached below, so these
            // defaults do not add to or remove from the totals. Every listed part therefore starts
            // counted in the figures loaded from the report.
            chk_two_air_filter_element.setChecked(true);
            chk_two_pre_filter_element = (CheckBox) convertView.findViewById(R.id.chk_two_pre_filter_element);
            chk_two_pre_filter_element.setChecked(true);
            chk_two_oil_filter_element = (CheckBox) convertView.findViewById(R.id.chk_two_oil_filter_element);
            chk_two_oil_filter_element.setChecked(true);
            chk_two_oil_element = (CheckBox) convertView.findViewById(R.id.chk_two_oil_element);
            chk_two_oil_element.setChecked(true);
            chk_two_air_oil_seperator = (CheckBox) convertView.findViewById(R.id.chk_two_air_oil_separator_element);
            chk_two_air_oil_seperator.setChecked(true);
            chk_two_valve_kits = (CheckBox) convertView.findViewById(R.id.chk_two_valve_kits);
            chk_two_valve_kits.setChecked(true);
            chk_two_air_refurbishments = (CheckBox) convertView.findViewById(R.id.chk_two_air_refurbishments);
            chk_two_air_refurbishments.setChecked(true);
            chk_two_motor_refurbishement = (CheckBox) convertView.findViewById(R.id.chk_two_motor_refurbishement);
            chk_two_motor_refurbishement.setChecked(true);
            chk_two_drive_coupling = (CheckBox) convertView.findViewById(R.id.chk_two_drive_coupling);
            chk_two_drive_coupling.setChecked(true);
            chk_two_bd_controllers2 = (CheckBox) convertView.findViewById(R.id.chk_two_bd_controllers2);
            chk_two_bd_controllers2.setChecked(true);
            chk_two_bd_coolers2 = (CheckBox) convertView.findViewById(R.id.chk_two_bd_coolers2);
            chk_two_bd_coolers2.setChecked(true);

            two_total_power_cost_value_txt = (TextView) convertView.findViewById(R.id.total_power_cost_value_two_txt);
            two_air_filter_element_value_txt = (TextView) convertView.findViewById(R.id.air_filter_element_value_two_txt);
            two_pre_filter_element_value_txt = (TextView) convertView.findViewById(R.id.pre_filter_element_value_two_txt);
            two_oil_filter_element_value_txt = (TextView) convertView.findViewById(R.id.oil_filter_element_value_two_txt);
            two_air_oil_filter_element_value_txt = (TextView) convertView.findViewById(R.id.air_oil_filter_element_value_two_txt);
            two_oil_value_txt = (TextView) convertView.findViewById(R.id.oil_value_two_txt);
            two_valve_kits_value_txt = (TextView) convertView.findViewById(R.id.valve_kits_value_two_txt);
            two_air_refurbishments_value_txt = (TextView) convertView.findViewById(R.id.air_refurbishments_value_two_txt);
            two_motor_refurbishement_value_txt = (TextView) convertView.findViewById(R.id.motor_refurbishment_value_two_txt);
            two_drive_coupling_value_txt = (TextView) convertView.findViewById(R.id.drive_coupling_value_two_txt);
            bd_coolers2_value = (TextView) convertView.findViewById(R.id.bd_coolers2_value);
            bd_controllers2_value = (TextView) convertView.findViewById(R.id.bd_controllers2_value);

            // These capital-cost items take their amounts from the matching edit fields, not from
            // the report. None of them is checked here, so none is counted at the start.
            chk_two_compressor = (CheckBox) convertView.findViewById(R.id.chk_two_compressor);
            chk_two_air_dryer = (CheckBox) convertView.findViewById(R.id.chk_two_air_dryer);
            chk_two_auto_drain = (CheckBox) convertView.findViewById(R.id.chk_two_auto_drain);
            chk_two_air_receiver = (CheckBox) convertView.findViewById(R.id.chk_two_air_receiver);
            chk_two_filter = (CheckBox) convertView.findViewById(R.id.chk_two_filter);
            edt_two_compressor = (EditText) convertView.findViewById(R.id.edt_two_compressor);
            edt_two_air_dryer = (EditText) convertView.findViewById(R.id.edt_two_air_dryer);
            edt_two_auto_drain = (EditText) convertView.findViewById(R.id.edt_two_auto_drain);
            edt_two_air_receiver = (EditText) convertView.findViewById(R.id.edt_two_air_receiver);
            edt_two_filter = (EditText) convertView.findViewById(R.id.edt_two_filter);
            // No change listeners are attached yet. Any check state that setTwoCheckboxes sets
            // here leaves the totals alone. The later call on a pressure change runs with the
            // listeners in place.
            setTwoCheckboxes();
            // Mode 0 is private storage. A key that was never saved reads as "0", so each field
            // starts at zero.
            SharedPreferences myPrefs = getSharedPreferences(ThreadDefine.SHARED_PREF_NAME, 0);
            // These keys end in 2 to keep this section's capital costs apart from the other
            // sections' values in the same preferences file.
            CompressorPrice2 = myPrefs.getString("CompressorPrice2", "0");
            AirDryerCost2 = myPrefs.getString("AirDryerCost2", "0");
            AirReceiverCost2 = myPrefs.getString("AirReceiverCost2", "0");
            AutoDrainCost2 = myPrefs.getString("AutoDrainCost2", "0");
            FilterCost2 = myPrefs.getString("FilterCost2", "0");
            // The fields are filled from the loaded preference values. A checkbox that is checked
            // later adds whatever the field holds at that moment, not these stored strings.
            edt_two_compressor.setText(CompressorPrice2);
            edt_two_air_dryer.setText(AirDryerCost2);
            // Auto drain and air receiver are filled in a different order from how they were
            // loaded. Each field still gets its own key's value.
            edt_two_auto_drain.setText(AutoDrainCost2);
            edt_two_air_receiver.setText(AirReceiverCost2);
            edt_two_filter.setText(FilterCost2);
            two_total_power_cost_value_txt.setText(comparisonReportDTO.getLifecycle_power_cost());
            two_air_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_airfilter());
            two_pre_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_prefilter());
            two_oil_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_oilfilter());
            two_air_oil_filter_element_value_txt.setText(comparisonReportDTO.getConsu_cost_airoilseparator());
            two_oil_value_txt.setText(comparisonReportDTO.getConsu_cost_oil());
            two_valve_kits_value_txt.setText(comparisonReportDTO.getMainte_part_valvekits());
            two_air_refurbishments_value_txt.setText(comparisonReportDTO.getHard_parts_airendreconditioning());
            two_motor_refurbishement_value_txt.setText(comparisonReportDTO.getHard_parts_motorreconditioning());
            two_drive_coupling_value_txt.setText(comparisonReportDTO.getHard_parts_drivecoupling());
            // Coolers and controllers are filled from the breakdown parts of the same report as
            // the consumables above.
            bd_coolers2_value.setText(comparisonReportDTO.getBreakdown_parts_coolers());
            bd_controllers2_value.setText(comparisonReportDTO.getBreakdown_parts_controllers());


            if (comparisonReportDTO != null) {

                // The same trimmed field text is read on check and on uncheck. The field is locked
                // while checked, so the amount passed when it is unchecked matches the amount
                // passed when it was checked.
                chk_two_compressor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // A failed update is caught here, so the check state and the field's
                        // enabled state can still change while the total stays the same.
                        try {
                            String cost = edt_two_compressor.getText().toString().trim();
                            // The cost text is read before the field is re-enabled, so an edit
                            // cannot land between the read and the total update.
                            updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                            if (isChecked) {
                                edt_two_compressor.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_two_compressor.setEnabled(true);
                            }
                        } catch ( Exception ex ){
                        }
                    }
                });
                // This follows the compressor rule: while checked, the field is locked so the
                // amount stays the same until it is unchecked.
                chk_two_air_dryer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String cost = edt_two_air_dryer.getText().toString().trim();
                            updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                            if (isChecked) {
                                edt_two_air_dryer.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_two_air_dryer.setEnabled(true);
                            }
                        } catch ( Exception ex ){
                        }
                    }
                });
                // This follows the compressor rule: the amount is read from the field and the
                // field is locked while checked.
                chk_two_auto_drain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String cost = edt_two_auto_drain.getText().toString().trim();
                            updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                            if (isChecked) {
                                edt_two_auto_drain.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_two_auto_drain.setEnabled(true);
                            }
                        } catch ( Exception ex ){
                        }
                    }
                });
                // This follows the compressor rule: the amount is read from the field and the
                // field is locked while checked.
                chk_two_air_receiver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String cost = edt_two_air_receiver.getText().toString().trim();
                            updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                            if (isChecked) {
                                edt_two_air_receiver.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_two_air_receiver.setEnabled(true);
                            }
                        } catch ( Exception ex ){
                        }
                    }
                });
                // This follows the compressor rule: the amount is read from the field and the
                // field is locked while checked.
                chk_two_filter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            String cost = edt_two_filter.getText().toString().trim();
                            updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                            if (isChecked) {
                                edt_two_filter.setEnabled(false);
                            }
                            if (!isChecked) {
                                edt_two_filter.setEnabled(true);
                            }
                        } catch ( Exception ex ){
                        }
                    }
                });
                // Lifecycle power cost changes only the total amount. The part checkboxes below
                // also change the maintenance total.
                chk_two_total_power_cost
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                try {
                                    // The cost is looked up in the list at event time through
                                    // comparisonReportSelTwo, not taken from the DTO captured
                                    // above. After a pressure change, toggling uses the newly
                                    // selected report. If the position is out of range, the
                                    // exception is swallowed and the total is left as it was.
                                    String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getLifecycle_power_cost();
                                    updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);

                                } catch ( Exception ex ){
                                }
                            }
                        });
                //filter
                chk_two_air_filter_element
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                try {
                                    String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getConsu_cost_airfilter();
                                    updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                                    // The same cost goes to both the overall total and the
                                    // maintenance total, so the two move together for each part.
                                    updateTotalMaintenanceValue(cost, comparisonReportSelTwo, isChecked);
                                } catch ( Exception ex ){
                                }
                            }
                        });
                //prefilter
                chk_two_pre_filter_element
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                try {
                                    // Pre-filter cost is counted in both totals.
                                    String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getConsu_cost_prefilter();
                                    updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                                    updateTotalMaintenanceValue(cost, comparisonReportSelTwo, isChecked);
                                } catch ( Exception ex ){
                                }
                            }
                        });
                //oil filter
                chk_two_oil_filter_element
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                try {
                                    // Oil filter cost is counted in both totals.
                                    String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getConsu_cost_oilfilter();
                                    updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                                    updateTotalMaintenanceValue(cost, comparisonReportSelTwo, isChecked);
                                } catch ( Exception ex ){
                                }
                            }
                        });
                //oil
                chk_two_oil_element.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton buttonView,
                            boolean isChecked) {
                        try {
                            // Oil cost is counted in both totals.
                            String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getConsu_cost_oil();
                            updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                            updateTotalMaintenanceValue(cost, comparisonReportSelTwo, isChecked);
                        } catch ( Exception ex ){
                        }
                    }
                });
                //air oil seperator
                chk_two_air_oil_seperator
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                try {
                                    // Air-oil separator cost is counted in both totals.
                                    String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getConsu_cost_airoilseparator();
                                    updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                                    updateTotalMaintenanceValue(cost, comparisonReportSelTwo, isChecked);
                                } catch ( Exception ex ){
                                }
                            }
                        });

                //valve kits
                chk_two_valve_kits
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                try {
                                    // Valve kit cost is counted in both totals.
                                    String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getMainte_part_valvekits();
                                    updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                                    updateTotalMaintenanceValue(cost, comparisonReportSelTwo, isChecked);
                                } catch ( Exception ex ){
                                }
                            }
                        });

                //air refurbishments
                chk_two_air_refurbishments
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                try {
                                    // Air-end reconditioning cost is counted in both totals.
                                    String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getHard_parts_airendreconditioning();
                                    updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                                    updateTotalMaintenanceValue(cost, comparisonReportSelTwo, isChecked);
                                } catch ( Exception ex ){
                                }
                            }
                        });

                //motor refurbishment
                chk_two_motor_refurbishement
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                try {
                                    // Motor reconditioning cost is counted in both totals.
                                    String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getHard_parts_motorreconditioning();
                                    updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                                    updateTotalMaintenanceValue(cost, comparisonReportSelTwo, isChecked);
                                } catch ( Exception ex ){
                                }
                            }
                        });

                //drive coupling
                chk_two_drive_coupling
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                try {
                                    // Drive coupling cost is counted in both totals.
                                    String cost = comparisonReportDTOArrayList.get(comparisonReportSelTwo).getHard_parts_drivecoupling();
                                    updateTotalAmountValue(cost, comparisonReportSelTwo, totalCostTwoTxt, isChecked);
                                    updateTotalMaintenanceValue(cost, comparisonReportSelTwo, isChecked);
                                } catch ( Exception ex ){
                                }
                            }
                        });
            }

        } catch (Exception ex) {
        }
    }
    }
