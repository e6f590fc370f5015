package com.galvevik.lcc.ui;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.galvevik.lcc.R;
import com.galvevik.lcc.dto.ComparisonReportDTO;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the life-cycle cost comparison for two or three compressor makes. It keeps per-make totals
 * in comparisonReportDTOArrayList, updates them as cost items are toggled, and checks that initial
 * prices were entered for every make.
 */
public class ViewReport extends AppCompatActivity implements View.OnClickListener {
    private String productType = "";
    private Context context;
    private HashMap<String, HashMap<String, List<String>>> machineRatedPressureArrayList;
    private ArrayList<String> comparisonMakeArr;
    private ArrayList<ComparisonReportDTO> comparisonReportDTOArrayList;
    private int comparisonReportSelOne    = 0;
    private String op = "";
    private String _initialCost = "Please enter";
    private TextView effectiveUnloadOneTxt;
    private TextView bd_coolers1_value;
    private TextView bd_controllers1_value;
    private TextView minFlowOneTxt;
    private TextView one_oil_value_txt;
    private EditText edt_one_air_dryer;
    private EditText edt_one_air_receiver;
    private EditText edt_one_auto_drain;
    private EditText edt_one_compressor;
    private EditText edt_one_filter;
    private EditText edt_three_air_dryer;
    private EditText edt_three_air_receiver;
    private EditText edt_three_auto_drain;
    private EditText edt_three_compressor;
    private EditText edt_three_filter;
    private EditText edt_two_air_dryer;
    private EditText edt_two_air_receiver;
    private EditText edt_two_auto_drain;
    private EditText edt_two_compressor;
    private EditText edt_two_filter;
    private TextView flowMaxOneTxt;
    private Spinner machineTypeOneSpin;
    private Spinner machineTypeThreeSpin;
    private Spinner machineTypeTwoSpin;
    private TextView one_air_filter_element_value_txt;
    private TextView one_air_oil_filter_element_value_txt;
    private TextView one_air_refurbishments_value_txt;
    private TextView one_drive_coupling_value_txt;
    private TextView one_motor_refurbishement_value_txt;
    private TextView one_oil_filter_element_value_txt;
    private TextView one_pre_filter_element_value_txt;
    private TextView one_total_power_cost_value_txt;
    private TextView one_valve_kits_value_txt;
    private TextView powerFullLoadOneTxt;
    private Spinner ratedPressureOneSpin;
    private Spinner ratedPressureThreeSpin;
    private Spinner ratedPressureTwoSpin;
    private TextView totalCostOneTxt;
    private TextView typeOneTxt;
    private TextView unLoadOneTxt;

    /**
     * Adds the item cost to the stored total when checked and subtracts it when unchecked. For
     * example total 100000 and item 5000 give 95000 when unchecked. The result is written back to
     * the DTO, so each toggle builds on the last one. A bad index or a non-numeric amount is
     * swallowed, and the total is left unchanged.
     */
    private void updateTotalAmountValue(String selectedCostAmount, final int groupPosition, final TextView totalCostTxtView, boolean isChecked) {
        try {
            final int totalCostAmt = Integer.parseInt(comparisonReportDTOArrayList.get(groupPosition).getTotal_lcc_cost());
            int selectedCostAmt = Integer.parseInt(selectedCostAmount);
            String selCostAmount;
            if (!isChecked) {
                selCostAmount = String.valueOf(totalCostAmt - selectedCostAmt);
            }else
            {
                selCostAmount = String.valueOf(totalCostAmt + selectedCostAmt);
            }
            // The model is updated before the label, so the stored total changes even when no text
            // view is passed.
            comparisonReportDTOArrayList.get(groupPosition).setTotal_lcc_cost(selCostAmount);


            if (totalCostTxtView != null) {
                final String selCostText = selCostAmount;
                // Posted to the UI thread so the label can be set whatever thread called this.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Groups digits by three with no decimals, for example 1234567 becomes
                        // "1,234,567".
                        NumberFormat numberFormat = new DecimalFormat("###,###,###");
                        totalCostTxtView.setText("₹ " + numberFormat.format(Integer.parseInt(selCostText)));
                    }
                });
            }
        }catch (Exception e){

        }
    }

    /**
     * Same add-or-subtract rule as the total, applied to the lifecycle maintenance cost. No view
     * is refreshed here.
     */
    private void updateTotalMaintenanceValue(String selectedCostAmount, int groupPosition, boolean isChecked) {
        try {
            int totalCostAmt = Integer.parseInt(comparisonReportDTOArrayList.get(groupPosition).getLifecycle_maintenance_cost());
            int selectedCostAmt = Integer.parseInt(selectedCostAmount);
            String selCostAmount;
            if (!isChecked) {
                selCostAmount = String.valueOf(totalCostAmt - selectedCostAmt);
            }else
            {
                selCostAmount = String.valueOf(totalCostAmt + selectedCostAmt);
            }
            comparisonReportDTOArrayList.get(groupPosition).setLifecycle_maintenance_cost(selCostAmount);
        }catch (Exception e){

        }
    }

    /**
     * The make must be a key in the map and the selected machine type a key under it; otherwise
     * the chained get returns null and toArray throws. An empty list leaves the spinner's previous
     * adapter in place.
     */
    private void updateRatedPressureOneSpin(String companyMakeStr) {
        String machineTypeSel = machineTypeOneSpin.getSelectedItem().toString().trim();
        String[] machineTypeSelArr = machineRatedPressureArrayList.get(companyMakeStr)
                .get(machineTypeSel).toArray(new String[0]);
        if (machineTypeSelArr != null && machineTypeSelArr.length > 0) {
            ArrayAdapter<String> machineTypeArrayAdapter = new ArrayAdapter<>(context, R.layout.spinner_layout_red, machineTypeSelArr);
            ratedPressureOneSpin.setAdapter(machineTypeArrayAdapter);
        }
    }

    private void updateRatedPressureTwoSpin(String companyMakeStr) {
        String machineTypeSel = machineTypeTwoSpin.getSelectedItem().toString().trim();
        String[] machineTypeSelArr = machineRatedPressureArrayList.get(companyMakeStr)
                .get(machineTypeSel).toArray(new String[0]);
        if (machineTypeSelArr != null && machineTypeSelArr.length > 0) {
            ArrayAdapter<String> machineTypeArrayAdapter = new ArrayAdapter<>(context, R.layout.spinner_layout_red, machineTypeSelArr);
            ratedPressureTwoSpin.setAdapter(machineTypeArrayAdapter);
        }
    }

    private void updateRatedPressureThreeSpin(String companyMakeStr) {
        String machineTypeSel = machineTypeThreeSpin.getSelectedItem().toString().trim();
        String[] machineTypeSelArr = machineRatedPressureArrayList.get(companyMakeStr)
                .get(machineTypeSel).toArray(new String[0]);
        if (machineTypeSelArr != null && machineTypeSelArr.length > 0) {
            ArrayAdapter<String> machineTypeArrayAdapter = new ArrayAdapter<>(context, R.layout.spinner_layout_red, machineTypeSelArr);
            ratedPressureThreeSpin.setAdapter(machineTypeArrayAdapter);
        }
    }

    /**
     * Looks up the report for the selected machine type and rated pressure, fills this make's
     * column and returns the DTO, or null if none matched. When nothing matched, no view is
     * touched.
     */
    public ComparisonReportDTO getComparisonSingleOneData(String make) {
        String machineType = machineTypeOneSpin.getSelectedItem().toString().trim();
        String ratedPressure = ratedPressureOneSpin.getSelectedItem().toString().trim();
        ComparisonReportDTO comparisonReportDTO = null;
        if (machineType != null && ratedPressure != null) {
            // The make is lowercased before the lookup.
            comparisonReportDTO = getComparisonSingleData(make.toLowerCase(), machineType, ratedPressure);
        }
        if(comparisonReportDTO != null) {
            NumberFormat numberFormat = new DecimalFormat("###,###,###");
            // Remembers which report fills column one.
            comparisonReportSelOne = comparisonReportDTO.getReportPosition();
            if (totalCostOneTxt != null)
                totalCostOneTxt.setText("₹ " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getTotal_lcc_cost())));
            if (flowMaxOneTxt != null)
                flowMaxOneTxt.setText(comparisonReportDTO.getMax_flow() + " cfm");
            if (powerFullLoadOneTxt != null)
                powerFullLoadOneTxt.setText(comparisonReportDTO.getFull_load_power() + "KW");
            if (typeOneTxt != null)
                typeOneTxt.setText(comparisonReportDTO.getModel_rated_power() + "KW");
            // The unload field shows the op field, not a value from this DTO.
            if (unLoadOneTxt != null)
                unLoadOneTxt.setText(op + " barg");
            // Fixed-speed models show 100 minus the effective unload time as a percentage, for
            // example 30 shows "70 %", and the unloading power goes in the min-flow field.
            if (productType.equalsIgnoreCase(context.getString(R.string.fixed_speed))) {
                if (effectiveUnloadOneTxt != null)
                    effectiveUnloadOneTxt.setText(String.valueOf((100 - Integer.parseInt(comparisonReportDTO.getEffective_unload_time()))) + " %");
                if (minFlowOneTxt != null)
                    minFlowOneTxt.setText(comparisonReportDTO.getUnloading_power() + " KW");
            }
            // Variable-speed models swap the fields: min flow goes in the min-flow field and
            // unloading power in the effective-unload field. If the product type matches neither,
            // both fields keep their old text.
            if (productType.equalsIgnoreCase(context.getString(R.string.variable_speed))) {
                if (minFlowOneTxt != null)
                    minFlowOneTxt.setText(comparisonReportDTO.getMin_flow() + " cfm");
                if (effectiveUnloadOneTxt != null)
                    effectiveUnloadOneTxt.setText(comparisonReportDTO.getUnloading_power() + " KW");
            }

            // Unlike the summary fields above, these views are not null-checked, so they must be
            // bound before this runs. Each value must parse as an int or the call throws.
            one_total_power_cost_value_txt.setText(" " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getLifecycle_power_cost())));
            one_air_filter_element_value_txt.setText(" " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getConsu_cost_airfilter())));
            one_pre_filter_element_value_txt.setText(" " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getConsu_cost_prefilter())));
            one_oil_filter_element_value_txt.setText(" " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getConsu_cost_oilfilter())));
            one_air_oil_filter_element_value_txt.setText(" " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getConsu_cost_airoilseparator())));
            // Oil cost is parsed as a float because it may carry decimals. The pattern has no
            // fraction digits, so the shown value is rounded to a whole number.
            one_oil_value_txt.setText(" " + numberFormat.format(Float.parseFloat(comparisonReportDTO.getConsu_cost_oil())));
            one_valve_kits_value_txt.setText(" " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getMainte_part_valvekits())));
            one_air_refurbishments_value_txt.setText("  " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getHard_parts_airendreconditioning())));
            one_motor_refurbishement_value_txt.setText("  " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getHard_parts_motorreconditioning())));
            one_drive_coupling_value_txt.setText("   " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getHard_parts_drivecoupling())));
            bd_coolers1_value.setText(" " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getBreakdown_parts_coolers())));
            bd_controllers1_value.setText(" " + numberFormat.format(Integer.parseInt(comparisonReportDTO.getBreakdown_parts_controllers())));
        }
        return comparisonReportDTO;
    }
    
    /**
     * Returns true when some cost item has a price for at least one make but is blank or zero for
     * another, meaning entry is incomplete. An item left blank for every make is not flagged. Any
     * text that is not a plain integer makes parseInt throw out of this method.
     */
    public boolean validateInitialCost()
    {
	    boolean isThird = false;
        boolean CompPrice = false;
        boolean AirDryerPrice = false;
        boolean AirReceiverPrice = false;
        boolean AutoDrainPrice = false;
        boolean FilterPrice = false;


        // The message is rebuilt on every call, even when nothing is missing. Categories that pass
        // leave an empty string, so the text can hold extra spaces.
        _initialCost="Please enter Intial Cost for all Makes :";
        int c1 = edt_one_compressor.getText().toString().trim().equalsIgnoreCase("") ? 0:Integer.parseInt(edt_one_compressor.getText().toString().trim());
        int c2 = edt_two_compressor.getText().toString().trim().equalsIgnoreCase("") ? 0:Integer.parseInt(edt_two_compressor.getText().toString().trim());
        int c3 = 0;
        
        int ad1 = edt_one_air_dryer.getText().toString().trim().equalsIgnoreCase("") ? 0:Integer.parseInt(edt_one_air_dryer.getText().toString().trim());
        int ad2 = edt_two_air_dryer.getText().toString().trim().equalsIgnoreCase("") ? 0:Integer.parseInt(edt_two_air_dryer.getText().toString().trim());
        int ad3 = 0;

        int ar1 = edt_one_air_receiver.getText().toString().trim().equalsIgnoreCase("") ? 0:Integer.parseInt(edt_one_air_receiver.getText().toString().trim());
        int ar2 = edt_two_air_receiver.getText().toString().trim().equalsIgnoreCase("") ? 0:Integer.parseInt(edt_two_air_receiver.getText().toString().trim());
        int ar3 = 0;
        
        int dr1 = edt_one_auto_drain.getText().toString().trim().equalsIgnoreCase("") ? 0:Integer.parseInt(edt_one_auto_drain.getText().toString().trim());
        int dr2 = edt_two_auto_drain.getText().toString().trim().equalsIgnoreCase("") ? 0:Integer.parseInt(edt_two_auto_drain.getText().toString().trim());
        int dr3 = 0;
        
        int f1 = edt_one_filter.getText().toString().trim().equalsIgnoreCase("") ? 0:Integer.parseInt(edt_one_filter.getText().toString().trim());
        int f2 = edt_two_filter.getText().toString().trim().equalsIgnoreCase("") ? 0:Integer.parseInt(edt_two_filter.getText().toString().trim());
        int f3 = 0;

        // Third-make fields are read only when exactly three makes are compared. Otherwise c3,
        // ad3, ar3, dr3 and f3 stay 0 and take no part in the checks.
        if (comparisonMakeArr.size() == 3) {

            isThird = true;
            c3 = edt_three_compressor.getText().toString().trim().equalsIgnoreCase("") ? 0 : Integer.parseInt(edt_three_compressor.getText().toString().trim());
            ad3 = edt_three_air_dryer.getText().toString().trim().equalsIgnoreCase("") ? 0 : Integer.parseInt(edt_three_air_dryer.getText().toString().trim());
            ar3 = edt_three_air_receiver.getText().toString().trim().equalsIgnoreCase("") ? 0 : Integer.parseInt(edt_three_air_receiver.getText().toString().trim());
            dr3 = edt_three_auto_drain.getText().toString().trim().equalsIgnoreCase("") ? 0 : Integer.parseInt(edt_three_auto_drain.getText().toString().trim());
            f3 = edt_three_filter.getText().toString().trim().equalsIgnoreCase("") ? 0 : Integer.parseInt(edt_three_filter.getText().toString().trim());


        }

        String strCompPrice = "";
        String strAirDryerPrice = "";
        String strAirReceiverPrice = "";
        String strAutoDrainPrice = "";
        String strFilterPrice = "";

        if(isThird)
        {

            if((c1 + c2 + c3) > 0) {
                // A zero product with a positive sum means at least one make is missing this
                // price. For example c1=5000, c2=0, c3=7000 gives sum 12000 and product 0, so
                // Compressor is flagged.
                if((c1 * c2 * c3) == 0) {
                    CompPrice = true;
                    strCompPrice="Compressor";
                }
            }
            if((ad1 + ad2 + ad3) > 0) {
                if ((ad1 * ad2 * ad3) == 0) {
                    AirDryerPrice = true;
                    strAirDryerPrice = "Air Dryer";
                }
            }

            if((ar1 + ar2 + ar3) > 0) {
                if((ar1 * ar2 * ar3) == 0) {
                    AirReceiverPrice = true;
                    strAirReceiverPrice="Air Receiver";
                }
            }

            if((dr1 + dr2 + dr3) > 0) {
                if ((dr1 * dr2 * dr3) == 0) {
                    AutoDrainPrice = true;
                    strAutoDrainPrice="Auto Drain";
                }
            }

            if((f1 + f2 + f3) > 0) {
                if((f1 * f2 * f3) == 0) {
                    FilterPrice = true;
                    strFilterPrice="Filter";
                }
            }
        }
        else
        {

            if((c1 + c2) > 0) {
                if ((c1 * c2) == 0) {
                    CompPrice = true;
                }
            }

            if((c1 + c2) > 0) {
                if((c1 * c2) == 0) {
                    CompPrice = true;
                    strCompPrice="Compressor";
                }
            }

            if((ad1 + ad2) > 0) {
                if((ad1 * ad2) == 0) {
                    AirDryerPrice = true;
                    strAirDryerPrice="Air Dryer";
                }
            }

            if((ar1 + ar2) > 0) {
                if((ar1 * ar2) == 0) {
                    AirReceiverPrice = true;
                    strAirReceiverPrice="Ari Receiver";
                }
            }

            if((dr1 + dr2) > 0) {
                if((dr1 * dr2) == 0) {
                    AutoDrainPrice = true;
                    strAutoDrainPrice="Auto Drain";
                }
            }

            if((f1 + f2) > 0) {
                if((f1 * f2) == 0) {
                    FilterPrice = true;
                    strFilterPrice="Filter";
                }
            }
        }

        _initialCost=_initialCost + " - " + strCompPrice + "  " + strAirReceiverPrice + " " + strAirDryerPrice + " " + strAutoDrainPrice + " " + strFilterPrice+ " " + "price not entered";
        if(CompPrice || AirDryerPrice || AirReceiverPrice || AutoDrainPrice || FilterPrice)
        {
            return true;
        }
        return false;
    }

    /**
     * True only when parseInt accepts the whole string. A sign is allowed, but spaces, decimals,
     * null and values outside the int range give false.
     */
    public boolean isStringInt(String s)
    {
        try
        {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException ex)
        {
            return false;
        }
    }


}
