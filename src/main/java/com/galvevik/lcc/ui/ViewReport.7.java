package com.galvevik.lcc.ui;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import com.galvevik.lcc.R;
import com.galvevik.lcc.dto.ComparisonReportDTO;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Activity with two parallel report columns, "Two" and "Three", each filled from its own
 * machine-type and rated-pressure spinners.
 */
public class ViewReport extends AppCompatActivity implements View.OnClickListener {

    private TextView totalCostTwoTxt, totalCostThreeTxt, flowMaxTwoTxt, flowMaxThreeTxt, powerFullLoadTwoTxt, powerFullLoadThreeTxt,
            unLoadTwoTxt, unLoadThreeTxt, effectiveUnloadTwoTxt, effectiveUnloadThreeTxt, typeTwoTxt, typeThreeTxt,
            minFlowTwoTxt, minFlowThreeTxt, two_total_power_cost_value_txt, three_total_power_cost_value_txt,
            two_air_filter_element_value_txt, three_air_filter_element_value_txt, two_pre_filter_element_value_txt,
            three_pre_filter_element_value_txt, two_oil_filter_element_value_txt, three_oil_filter_element_value_txt,
            two_air_oil_filter_element_value_txt, three_air_oil_filter_element_value_txt, two_oil_value_txt,
            three_oil_value_txt, two_valve_kits_value_txt, three_valve_kits_value_txt, two_air_refurbishments_value_txt,
            three_air_refurbishments_value_txt, two_motor_refurbishement_value_txt, three_motor_refurbishement_value_txt,
            two_drive_coupling_value_txt, three_drive_coupling_value_txt, bd_coolers2_value, bd_coolers3_value,
            bd_controllers2_value, bd_controllers3_value;

    private Spinner machineTypeTwoSpin, machineTypeThreeSpin, ratedPressureTwoSpin, ratedPressureThreeSpin;

    private String productType = "";

    private int  comparisonReportSelTwo = 0, comparisonReportSelThree = 0;
    private ArrayList<ComparisonReportDTO> comparisonReportDTOArrayList;
    private String op = "";
    private Context context;

    /**
     * Fills column two from the report matching the given make and the column's spinner
     * selections. When nothing matches it returns null, leaves every text unchanged and keeps the
     * previous comparisonReportSelTwo.
     */
    public ComparisonReportDTO getComparisonSingleTwoData(String make) {
        // Both spinners must have a selected item before this is called.
        String selectedMachineType = machineTypeTwoSpin.getSelectedItem().toString().trim();
        String ratedPressure = ratedPressureTwoSpin.getSelectedItem().toString().trim();
        ComparisonReportDTO mComparisonReportDTO = null;
        if (selectedMachineType != null && ratedPressure != null) {
            mComparisonReportDTO = getComparisonSingleData(make.toLowerCase(), selectedMachineType, ratedPressure);
        }
        if (mComparisonReportDTO != null) {
            // getReportPosition() returns the list index stored by getComparisonSingleData for
            // this match.
            comparisonReportSelTwo = mComparisonReportDTO.getReportPosition();
            // Groups digits by thousands with the default locale's separator, so 1234567 shows as
            // "1,234,567".
            NumberFormat formatter = new DecimalFormat("###,###,###");
            if(totalCostTwoTxt != null)
                totalCostTwoTxt.setText("\u20B9 " + formatter.format(Integer.parseInt(mComparisonReportDTO.getTotal_lcc_cost())));
            if(flowMaxTwoTxt != null)
                flowMaxTwoTxt.setText(mComparisonReportDTO.getMax_flow() + " cfm");
            if(powerFullLoadTwoTxt != null)
                powerFullLoadTwoTxt.setText(mComparisonReportDTO.getFull_load_power() + "KW");
            if(typeTwoTxt != null)
                typeTwoTxt.setText(mComparisonReportDTO.getModel_rated_power() + "KW");
            if(unLoadTwoTxt != null)
                unLoadTwoTxt.setText(op + " barg");
            // context must be set before this runs, because the product-type labels are read from
            // string resources.
            if(productType.equalsIgnoreCase(context.getString(R.string.fixed_speed))) {
                if(effectiveUnloadTwoTxt != null)
                    effectiveUnloadTwoTxt.setText(String.valueOf(100 - Integer.parseInt(mComparisonReportDTO.getEffective_unload_time())) + " %");
                if(minFlowTwoTxt != null)
                    minFlowTwoTxt.setText(mComparisonReportDTO.getUnloading_power() + " KW");
            }
            // For variable speed the roles change: minFlowTwoTxt shows minimum flow and
            // effectiveUnloadTwoTxt shows unloading power. If productType matches neither label,
            // both fields keep their old text.
            if(productType.equalsIgnoreCase(context.getString(R.string.variable_speed))) {
                if(minFlowTwoTxt != null)
                    minFlowTwoTxt.setText(mComparisonReportDTO.getMin_flow() + " cfm");
                if(effectiveUnloadTwoTxt != null)
                    effectiveUnloadTwoTxt.setText(mComparisonReportDTO.getUnloading_power() + " KW");
            }
            two_total_power_cost_value_txt.setText("  " + formatter.format(Integer.parseInt(mComparisonReportDTO.getLifecycle_power_cost())));
            two_air_filter_element_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getConsu_cost_airfilter())));
            two_pre_filter_element_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getConsu_cost_prefilter())));
            two_oil_filter_element_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getConsu_cost_oilfilter())));
            two_air_oil_filter_element_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getConsu_cost_airoilseparator())));
            two_oil_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getConsu_cost_oil())));
            two_valve_kits_value_txt.setText("   " + formatter.format(Integer.parseInt(mComparisonReportDTO.getMainte_part_valvekits())));
            two_air_refurbishments_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getHard_parts_airendreconditioning())));
            two_motor_refurbishement_value_txt.setText("   " + formatter.format(Integer.parseInt(mComparisonReportDTO.getHard_parts_motorreconditioning())));
            two_drive_coupling_value_txt.setText("    " + formatter.format(Integer.parseInt(mComparisonReportDTO.getHard_parts_drivecoupling())));
            bd_coolers2_value.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getBreakdown_parts_coolers())));
            bd_controllers2_value.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getBreakdown_parts_controllers())));

        }

        return mComparisonReportDTO;
    }

    /**
     * Same as getComparisonSingleTwoData, but for column three's spinners, texts and
     * comparisonReportSelThree.
     */
    public ComparisonReportDTO getComparisonSingleThreeData(String make) {
        String selectedMachineType = machineTypeThreeSpin.getSelectedItem().toString().trim();
        String ratedPressure = ratedPressureThreeSpin.getSelectedItem().toString().trim();
        ComparisonReportDTO mComparisonReportDTO = null;
        if (selectedMachineType != null && ratedPressure != null) {
            mComparisonReportDTO = getComparisonSingleData(make.toLowerCase(), selectedMachineType, ratedPressure);
        }
        if (mComparisonReportDTO != null) {
            comparisonReportSelThree = mComparisonReportDTO.getReportPosition();
            NumberFormat formatter = new DecimalFormat("###,###,###");
            if(totalCostThreeTxt != null)
                totalCostThreeTxt.setText("\u20B9 " + formatter.format(Integer.parseInt(mComparisonReportDTO.getTotal_lcc_cost())));
            if(flowMaxThreeTxt != null)
                flowMaxThreeTxt.setText(mComparisonReportDTO.getMax_flow() + " cfm");
            if(powerFullLoadThreeTxt != null)
                powerFullLoadThreeTxt.setText(mComparisonReportDTO.getFull_load_power() + "KW");
            if(typeThreeTxt != null)
                typeThreeTxt.setText(mComparisonReportDTO.getModel_rated_power() + "KW");
            if(unLoadThreeTxt != null)
                unLoadThreeTxt.setText(op + " barg");
            if(productType.equalsIgnoreCase(context.getString(R.string.fixed_speed))) {
                if(effectiveUnloadThreeTxt != null)
                    effectiveUnloadThreeTxt.setText(String.valueOf(100 - Integer.parseInt(mComparisonReportDTO.getEffective_unload_time())) + " %");
                if(minFlowThreeTxt != null)
                    minFlowThreeTxt.setText(mComparisonReportDTO.getUnloading_power() + " KW");
            }
            if(productType.equalsIgnoreCase(context.getString(R.string.variable_speed))) {
                if(minFlowThreeTxt != null)
                    minFlowThreeTxt.setText(mComparisonReportDTO.getMin_flow() + " cfm");
                if(effectiveUnloadThreeTxt != null)
                    effectiveUnloadThreeTxt.setText(mComparisonReportDTO.getUnloading_power() + " KW");
            }
            three_total_power_cost_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getLifecycle_power_cost())));
            three_air_filter_element_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getConsu_cost_airfilter())));
            three_pre_filter_element_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getConsu_cost_prefilter())));
            three_oil_filter_element_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getConsu_cost_oilfilter())));
            three_air_oil_filter_element_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getConsu_cost_airoilseparator())));
            three_oil_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getConsu_cost_oil())));
            three_valve_kits_value_txt.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getMainte_part_valvekits())));
            three_air_refurbishments_value_txt.setText("  " + formatter.format(Integer.parseInt(mComparisonReportDTO.getHard_parts_airendreconditioning())));
            three_motor_refurbishement_value_txt.setText("  " + formatter.format(Integer.parseInt(mComparisonReportDTO.getHard_parts_motorreconditioning())));
            three_drive_coupling_value_txt.setText("  " + formatter.format(Integer.parseInt(mComparisonReportDTO.getHard_parts_drivecoupling())));
            bd_coolers3_value.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getBreakdown_parts_coolers())));
            bd_controllers3_value.setText(" " + formatter.format(Integer.parseInt(mComparisonReportDTO.getBreakdown_parts_controllers())));
        }

        return mComparisonReportDTO;
    }

    /**
     * Linear scan that matches make, model number and rated pressure, all compared
     * case-insensitively. comparisonReportDTOArrayList must be non-null.
     */
    public ComparisonReportDTO getComparisonSingleData(String make,
                                                       String machineType, String ratedpressure) {
        ComparisonReportDTO mComparisonReportDTO = null;
        for (int i = 0; i < comparisonReportDTOArrayList.size(); i++) {
            ComparisonReportDTO candidate = comparisonReportDTOArrayList.get(i);
            if(make.equalsIgnoreCase(candidate.getMake())
                    && machineType.equalsIgnoreCase(candidate.getModel_no())
                    && ratedpressure.equalsIgnoreCase(candidate.getRated_pressure())) {
                // Stores the list index on the matched report so the caller can read it back as
                // the column's selection.
                candidate.setReportPosition(i);
                mComparisonReportDTO = candidate;
                // The first match wins, so later duplicates with the same make, model and pressure
                // are never returned.
                break;
            }
        }

        // null when no report matches the selection
        return mComparisonReportDTO;
    }
}
