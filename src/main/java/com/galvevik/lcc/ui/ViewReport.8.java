package com.galvevik.lcc.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import com.galvevik.lcc.dto.ComparisonReportDTO;
import java.util.ArrayList;

/**
 * Screen that turns up to three selected comparison entries into chart and PDF report data, using
 * the prices typed in and the cost items ticked on its checkboxes.
 */
public class ViewReport extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it outlives this activity instance. getChartData replaces it on each call with
     * every non-null selected entry.
     */
    public static ArrayList<ComparisonReportDTO> selectedDataDtoArrayList;

    /**
     * Holds entry one plus any later entry whose total, initial cost included, exceeds entry
     * one's.
     */
    public static ArrayList<ComparisonReportDTO> pdfDataDtoArrayList;
    /**
     * Only LCC_COST3 gets 0.0f in this declaration; LCC_COST_ELGI and LCC_COST2 start as null and
     * take a value only inside getChartData. The comparisons there unbox LCC_COST_ELGI, so entry
     * one must have set it, in this call or an earlier one, or unboxing throws
     * NullPointerException.
     */
    private Float LCC_COST_ELGI, LCC_COST2, LCC_COST3 = 0.0f;

    private SharedPreferences compSharePref;
    private ArrayList<ComparisonReportDTO> comparisonReportDTOArrayList;
    private int comparisonReportSelOne = 0, comparisonReportSelTwo = 0, comparisonReportSelThree = 0;
    private Bundle productInfoBundle;
    private ArrayList<String> comparisonMakeArr;

    private CheckBox chk_one_air_dryer, chk_one_auto_drain, chk_one_air_receiver, chk_one_filter, chk_one_compressor, chk_three_compressor,
            chk_three_air_dryer, chk_three_auto_drain, chk_three_air_receiver, chk_three_filter, chk_two_compressor, chk_two_air_dryer,
            chk_two_auto_drain, chk_two_air_receiver, chk_two_filter, chk_one_air_filter_element, chk_one_pre_filter_element, chk_one_oil_element,
            chk_one_oil_filter_element, chk_one_air_oil_seperator, chk_one_valve_kits, chk_one_motor_refurbishement, chk_one_air_refurbishments,
            chk_one_drive_coupling, chk_one_bd_controllers1, chk_one_bd_coolers1, chk_two_air_filter_element, chk_two_pre_filter_element, chk_two_oil_element,
            chk_two_oil_filter_element, chk_two_air_oil_seperator, chk_two_valve_kits, chk_two_motor_refurbishement, chk_two_air_refurbishments,
            chk_two_drive_coupling, chk_three_air_filter_element, chk_three_pre_filter_element, chk_three_oil_element,
            chk_three_oil_filter_element, chk_three_air_oil_seperator, chk_three_valve_kits, chk_three_motor_refurbishement,
            chk_three_drive_coupling, chk_three_air_refurbishments, chk_two_bd_controllers2, chk_three_bd_controllers3,
            chk_two_bd_coolers2, chk_three_bd_coolers3;

    private EditText edt_one_compressor, edt_one_air_dryer, edt_one_auto_drain, edt_one_air_receiver, edt_one_filter, edt_three_compressor,
            edt_three_air_dryer, edt_three_auto_drain, edt_three_air_receiver, edt_three_filter, edt_two_compressor, edt_two_air_dryer,
            edt_two_auto_drain, edt_two_air_receiver, edt_two_filter;

    /*
     * Builds the chart and PDF report data from up to three selected comparison entries,
     * adding the entered initial costs to each life cycle cost and storing the entered prices.
     */
    private void getChartData() {
        // Fresh lists replace the static ones on every call, so code still holding the old list
        // objects keeps the previous report. Entries are added in column order: one, two, three.
        selectedDataDtoArrayList = new ArrayList<>();
        pdfDataDtoArrayList = new ArrayList<>();
        SharedPreferences.Editor editor = compSharePref.edit();

        // Each selection index must lie inside comparisonReportDTOArrayList, or get throws
        // IndexOutOfBoundsException. A null entry is skipped and adds nothing to either list.
        ComparisonReportDTO comparisonReportDTOOne = comparisonReportDTOArrayList.get(comparisonReportSelOne);

        if (comparisonReportDTOOne != null) {

            Float Consu_cost_airfilter = 0.0f, Consu_cost_prefilter = 0.0f, Consu_cost_oilfilter = 0.0f, Consu_cost_airoilseparator = 0.0f;
            String lcc_consu_cost, LCC_Minor, lcc_major_overhaul;
            String Price = "0", Accessory_air_dryer = "0", Accessory_Upsize_filter = "0", Accessory_Air_receiver = "0", Accessory_Auto_drain = "0";
            Float pcc, AD_CAD_price, AU_FU_price, HP_price;

            if (chk_one_compressor.isChecked()) {
                Price = edt_one_compressor.getText().toString().trim();
                // An unchecked box keeps "0" and an empty field becomes "0", so parseFloat below
                // never sees an empty string. Text that is not a number, such as "1,200", still
                // throws NumberFormatException.
                Price = Price.equalsIgnoreCase("") ? "0" : Price;
            }

            // Price is either "0" or non-empty trimmed text at this point, so this check always
            // passes and the key is always written. Stored keys end in 1, 2 or 3 for the column
            // the value came from.
            if(Price.length() >0){
                editor.putString("CompressorPrice1",Price);
            }
            pcc = Float.parseFloat(Price);

            if (chk_one_air_dryer.isChecked()) {
                Accessory_air_dryer = edt_one_air_dryer.getText().toString().trim();
                Accessory_air_dryer = Accessory_air_dryer.equalsIgnoreCase("") ? "0" : Accessory_air_dryer;
            }
            if(Accessory_air_dryer.length() >0){
                editor.putString("AirDryerCost1",Accessory_air_dryer);
            }
            AD_CAD_price = Float.parseFloat(Accessory_air_dryer);

            if (chk_one_auto_drain.isChecked()) {

                Accessory_Auto_drain = edt_one_auto_drain.getText().toString().trim();
                Accessory_Auto_drain = Accessory_Auto_drain.equalsIgnoreCase("") ? "0" : Accessory_Auto_drain;
            }
            if(Accessory_Auto_drain.length() >0){
                editor.putString("AutoDrainCost1",Accessory_Auto_drain);
            }
            AU_FU_price = Float.parseFloat(Accessory_Auto_drain);

            if (chk_one_air_receiver.isChecked()) {
                Accessory_Air_receiver = edt_one_air_receiver.getText().toString().trim();
                Accessory_Air_receiver = Accessory_Air_receiver.equalsIgnoreCase("") ? "0" : Accessory_Air_receiver;
            }
            if(Accessory_Air_receiver.length() >0){
                editor.putString("AirReceiverCost1",Accessory_Air_receiver);
            }
            Float Accessory_Air_receiver_price = Float.parseFloat(Accessory_Air_receiver);


            if (chk_one_filter.isChecked()) {
                Accessory_Upsize_filter = edt_one_filter.getText().toString().trim();
                Accessory_Upsize_filter = Accessory_Upsize_filter.equalsIgnoreCase("") ? "0" : Accessory_Upsize_filter;
            }
            if(Accessory_Upsize_filter.length() >0){
                editor.putString("FilterCost1",Accessory_Upsize_filter);
            }
            Float Upsize_filter_price = Float.parseFloat(Accessory_Upsize_filter);

            // Initial cost is the compressor price plus the four accessory prices, with unchecked
            // items counted as 0. Example: compressor 5000 and air dryer 800 with the rest
            // unchecked gives 5800.0, stored as the string "5800.0".
            HP_price = pcc + AD_CAD_price + AU_FU_price + Accessory_Air_receiver_price + Upsize_filter_price;

            comparisonReportDTOOne.setInitial_cost(String.valueOf(HP_price));
            // accessory1 to accessory4 hold, in order, air dryer, auto drain, air receiver and
            // filter. Each is the text as entered after trimming, not the parsed float.
            comparisonReportDTOOne.setaccessory1_cost(Accessory_air_dryer);
            comparisonReportDTOOne.setaccessory2_cost(Accessory_Auto_drain);
            comparisonReportDTOOne.setaccessory3_cost(Accessory_Air_receiver);
            comparisonReportDTOOne.setaccessory4_cost(Accessory_Upsize_filter);
            comparisonReportDTOOne.setPrice(Price);


            // An unchecked item overwrites its cost on the list entry itself with "0". Ticking the
            // box again later does not bring the earlier value back on that object. Breakdown
            // costs are zeroed the same way but are not added into any sum in this method.
            if (!chk_one_air_filter_element.isChecked()) {
                comparisonReportDTOOne.setConsu_cost_airfilter("0");
            }
            if (!chk_one_pre_filter_element.isChecked()) {
                comparisonReportDTOOne.setConsu_cost_prefilter("0");
            }
            if (!chk_one_oil_element.isChecked()) {
                comparisonReportDTOOne.setConsu_cost_oil("0");
            }
            if (!chk_one_oil_filter_element.isChecked()) {
                comparisonReportDTOOne.setConsu_cost_oilfilter("0");
            }
            if (!chk_one_air_oil_seperator.isChecked()) {
                comparisonReportDTOOne.setConsu_cost_airoilseparator("0");
            }
            if (!chk_one_valve_kits.isChecked()) {
                comparisonReportDTOOne.setMainte_part_valvekits("0");
            }
            if (!chk_one_motor_refurbishement.isChecked()) {
                comparisonReportDTOOne.setHard_parts_motorreconditioning("0");
            }
            if (!chk_one_air_refurbishments.isChecked()) {
                comparisonReportDTOOne.setHard_parts_airendreconditioning("0");
            }
            if (!chk_one_drive_coupling.isChecked()) {
                comparisonReportDTOOne.setHard_parts_drivecoupling("0");
            }
            if (!chk_one_bd_controllers1.isChecked()) {
                comparisonReportDTOOne.setBreakdown_parts_controllers("0");
            }
            if (!chk_one_bd_coolers1.isChecked()) {
                comparisonReportDTOOne.setBreakdown_parts_coolers("0");
            }

            Consu_cost_airfilter = (Float.valueOf(comparisonReportDTOOne.getConsu_cost_airfilter()));
            Consu_cost_oilfilter = (Float.valueOf(comparisonReportDTOOne.getConsu_cost_oilfilter()));
            Consu_cost_airoilseparator = (Float.valueOf(comparisonReportDTOOne.getConsu_cost_airoilseparator()));
            Float Consu_cost_Oil = (Float.valueOf(comparisonReportDTOOne.getConsu_cost_oil()));
            Consu_cost_prefilter = (Float.valueOf(comparisonReportDTOOne.getConsu_cost_prefilter()));

            Float consumables = Consu_cost_airfilter + Consu_cost_oilfilter + Consu_cost_airoilseparator + Consu_cost_Oil + Consu_cost_prefilter;
            lcc_consu_cost = String.valueOf(consumables);

            LCC_Minor = String.valueOf(comparisonReportDTOOne.getMainte_part_valvekits());

            // Hard part costs go through Integer.valueOf, so they must be whole-number text; a
            // value such as "12.5" throws NumberFormatException. The consumables above go through
            // Float and accept decimals. Pipe coupling has no checkbox and is always counted.
            int HPmotorreconditionng = Integer.valueOf(comparisonReportDTOOne.getHard_parts_motorreconditioning());
            int HPairendreconditioning = Integer.valueOf(comparisonReportDTOOne.getHard_parts_airendreconditioning());
            int HPdrivecoupling = Integer.valueOf(comparisonReportDTOOne.getHard_parts_drivecoupling());
            int HPpipecouplingorgines = Integer.valueOf(comparisonReportDTOOne.getHard_parts_pipecouplingorgines());


            int hparts = HPmotorreconditionng + HPairendreconditioning + HPdrivecoupling + HPpipecouplingorgines;
            lcc_major_overhaul = String.valueOf(hparts);

            // The stored total is read here and then overwritten below with total plus initial
            // cost, on the same object that comparisonReportDTOArrayList holds. A later call that
            // picks this object reads the raised total as its base.
            Float LCC_COST = Float.valueOf(comparisonReportDTOOne.getTotal_lcc_cost());

            // Entry one's total plus initial cost is kept in a field because entries two and three
            // are measured against it when filling the PDF list.
            LCC_COST_ELGI = (LCC_COST) + (HP_price);

            Float LCC_endofmonth = (LCC_COST + HP_price);

            comparisonReportDTOOne.setTotal_lcc_cost(String.valueOf(LCC_endofmonth));

            // The run settings are copied from productInfoBundle by key; getString gives null for
            // a key that is absent.
            comparisonReportDTOOne.setyears(productInfoBundle.getString("no_of_years"));
            comparisonReportDTOOne.setoperating_pressure(productInfoBundle.getString("operating_pressure"));
            comparisonReportDTOOne.setpower_cost(productInfoBundle.getString("power_rate"));
            comparisonReportDTOOne.sethours_years(productInfoBundle.getString("annual_usage1"));
            selectedDataDtoArrayList.add(comparisonReportDTOOne);
            pdfDataDtoArrayList.add(comparisonReportDTOOne);
        }

        ComparisonReportDTO comparisonReportDTOTwo = comparisonReportDTOArrayList.get(comparisonReportSelTwo);

        if (comparisonReportDTOTwo != null) {
            Float Air_Two_Filter, Pre_Two_Filter, Oil_Two_Element, Oil_Two_Filter,
                    Two_AD_CA_price, Two_AU_FU_price, Two_HP_price, Accessory_Two_Compressor_price;
            String Two_Addi_lcc_consu_cost, Two_LCC_Minor_OH, Two_LCC_Major_OH, Two_Acc_Two_Compressor = "0", Two_Acc_Two_Aird = "0",
                    Two_Acc_Two_Af = "0", Two_Acc_Two_Aro = "0", Two_Acc_Two_Ad = "0";
            int Two_hparts;

            if (chk_two_compressor.isChecked()) {
                Two_Acc_Two_Compressor = edt_two_compressor.getText().toString().trim();
                Two_Acc_Two_Compressor = Two_Acc_Two_Compressor.equalsIgnoreCase("") ? "0" : Two_Acc_Two_Compressor;
            }

            if(Two_Acc_Two_Compressor.length() >0){
                editor.putString("CompressorPrice2",Two_Acc_Two_Compressor);
            }
            // Entry two follows the same steps as entry one: an empty or unchecked field counts as
            // "0", and its keys end in 2.
            Accessory_Two_Compressor_price = Float.parseFloat(Two_Acc_Two_Compressor);

            if (chk_two_air_dryer.isChecked()) {
                Two_Acc_Two_Aird = edt_two_air_dryer.getText().toString().trim();
                Two_Acc_Two_Aird = Two_Acc_Two_Aird.equalsIgnoreCase("") ? "0" : Two_Acc_Two_Aird;
            }

            if(Two_Acc_Two_Aird.length() >0){
                editor.putString("AirDryerCost2",Two_Acc_Two_Aird);
            }
            Two_AD_CA_price = Float.parseFloat(Two_Acc_Two_Aird);

            if (chk_two_auto_drain.isChecked()) {
                Two_Acc_Two_Ad = edt_two_auto_drain.getText().toString().trim();
                Two_Acc_Two_Ad = Two_Acc_Two_Ad.equalsIgnoreCase("") ? "0" : Two_Acc_Two_Ad;
            }

            if(Two_Acc_Two_Ad.length() >0){
                editor.putString("AutoDrainCost2",Two_Acc_Two_Ad);
            }
            Two_AU_FU_price = Float.parseFloat(Two_Acc_Two_Ad);

            if (chk_two_air_receiver.isChecked()) {
                Two_Acc_Two_Aro = edt_two_air_receiver.getText().toString().trim();
                Two_Acc_Two_Aro = Two_Acc_Two_Aro.equalsIgnoreCase("") ? "0" : Two_Acc_Two_Aro;
            }

            if(Two_Acc_Two_Aro.length() >0){
                editor.putString("AirReceiverCost2",Two_Acc_Two_Aro);
            }
            Float Two_Accessory_Air_receiver_price = Float.parseFloat(Two_Acc_Two_Aro);

            if (chk_two_filter.isChecked()) {
                Two_Acc_Two_Af = edt_two_filter.getText().toString().trim();
                Two_Acc_Two_Af = Two_Acc_Two_Af.equalsIgnoreCase("") ? "0" : Two_Acc_Two_Af;
            }

            if(Two_Acc_Two_Af.length() >0){
                editor.putString("FilterCost2",Two_Acc_Two_Af);
            }
            Float Two_filter_price = Float.parseFloat(Two_Acc_Two_Af);

            Two_HP_price = Accessory_Two_Compressor_price + Two_AD_CA_price + Two_AU_FU_price + Two_Accessory_Air_receiver_price + Two_filter_price;

            comparisonReportDTOTwo.setInitial_cost(String.valueOf(Two_HP_price));
            comparisonReportDTOTwo.setaccessory1_cost(Two_Acc_Two_Aird);
            comparisonReportDTOTwo.setaccessory2_cost(Two_Acc_Two_Ad);
            comparisonReportDTOTwo.setaccessory3_cost(Two_Acc_Two_Aro);
            comparisonReportDTOTwo.setaccessory4_cost(Two_Acc_Two_Af);
            comparisonReportDTOTwo.setPrice(Two_Acc_Two_Compressor);

            if (!chk_two_air_filter_element.isChecked()) {
                comparisonReportDTOTwo.setConsu_cost_airfilter("0");
            }
            if (!chk_two_pre_filter_element.isChecked()) {
                comparisonReportDTOTwo.setConsu_cost_prefilter("0");
            }
            if (!chk_two_oil_element.isChecked()) {
                comparisonReportDTOTwo.setConsu_cost_oil("0");
            }
            if (!chk_two_oil_filter_element.isChecked()) {
                comparisonReportDTOTwo.setConsu_cost_oilfilter("0");
            }
            if (!chk_two_air_oil_seperator.isChecked()) {
                comparisonReportDTOTwo.setConsu_cost_airoilseparator("0");
            }
            if (!chk_two_valve_kits.isChecked()) {
                comparisonReportDTOTwo.setMainte_part_valvekits("0");
            }
            if (!chk_two_motor_refurbishement.isChecked()) {
                comparisonReportDTOTwo.setHard_parts_motorreconditioning("0");
            }
            if (!chk_two_air_refurbishments.isChecked()) {
                comparisonReportDTOTwo.setHard_parts_airendreconditioning("0");
            }
            if (!chk_two_drive_coupling.isChecked()) {
                comparisonReportDTOTwo.setHard_parts_drivecoupling("0");
            }

            if (!chk_two_bd_controllers2.isChecked()) {
                comparisonReportDTOTwo.setBreakdown_parts_controllers("0");
            }
            if (!chk_two_bd_coolers2.isChecked()) {
                comparisonReportDTOTwo.setBreakdown_parts_coolers("0");
            }

            Air_Two_Filter = (Float.valueOf(comparisonReportDTOTwo.getConsu_cost_airfilter()));

            Oil_Two_Filter = (Float.valueOf(comparisonReportDTOTwo.getConsu_cost_oilfilter()));
            Float Two_Ao_filter = (Float.valueOf(comparisonReportDTOTwo.getConsu_cost_airoilseparator()));
            Oil_Two_Element = (Float.valueOf(comparisonReportDTOTwo.getConsu_cost_oil()));
            Pre_Two_Filter = (Float.valueOf(comparisonReportDTOTwo.getConsu_cost_prefilter()));

            Float Two_consu = Air_Two_Filter + Oil_Two_Filter + Two_Ao_filter + Oil_Two_Element + Pre_Two_Filter;

            Two_Addi_lcc_consu_cost = String.valueOf(Two_consu);

            Two_LCC_Minor_OH = String.valueOf(comparisonReportDTOTwo.getMainte_part_valvekits());

            // The four hard part strings are parsed and added as ints, so only whole-number text
            // is accepted here too.
            Two_hparts = Integer.valueOf(comparisonReportDTOTwo.getHard_parts_motorreconditioning()) + Integer.valueOf(comparisonReportDTOTwo.getHard_parts_airendreconditioning())
                    + Integer.valueOf(comparisonReportDTOTwo.getHard_parts_drivecoupling()) + Integer.valueOf(comparisonReportDTOTwo.getHard_parts_pipecouplingorgines());
            Two_LCC_Major_OH = String.valueOf(Two_hparts);

            Float Two_LCC_COST = Float.valueOf(comparisonReportDTOTwo.getTotal_lcc_cost());

            LCC_COST2 = Two_LCC_COST + Two_HP_price;

            Float LCC_endoftwoyear = Two_LCC_COST + Two_HP_price;

            comparisonReportDTOTwo.setTotal_lcc_cost(String.valueOf(LCC_endoftwoyear));
            comparisonReportDTOOne.setyears(productInfoBundle.getString("no_of_years"));
            comparisonReportDTOOne.setoperating_pressure(productInfoBundle.getString("operating_pressure"));
            comparisonReportDTOOne.setpower_cost(productInfoBundle.getString("power_rate"));
            comparisonReportDTOOne.sethours_years(productInfoBundle.getString("annual_usage1"));

            selectedDataDtoArrayList.add(comparisonReportDTOTwo);
            // The PDF list always holds entry one, but entry two joins it only when its total,
            // initial cost included, is strictly above entry one's. Example: entry one at 1000 +
            // 200 = 1200 and entry two at 1100 + 50 = 1150 leaves entry two out of the PDF list,
            // though it stays in selectedDataDtoArrayList. An equal total also leaves it out.
            if(LCC_COST2 > LCC_COST_ELGI) {
                pdfDataDtoArrayList.add(comparisonReportDTOTwo);
            }
        }

        // A third entry is read only when exactly three makes are listed. With two,
        // comparisonReportSelThree is ignored.
        if (comparisonMakeArr.size() == 3) {
            ComparisonReportDTO comparisonReportDTOThree = comparisonReportDTOArrayList.get(comparisonReportSelThree);


            if (comparisonReportDTOThree != null) {

                Float Three_AD_CA_price, Three_AU_FU_price, Three_HP_price, Accessory_Three_Compressor_price;
                String Lcc_Three_Addi_lcc_consu_cost, Three_LCC_Minor_OH, Three_LCC_Major_OH, Three_Acc_Two_Compressor = "0", Three_Acc_Three_Aird = "0",
                        Three_Acc_Three_af = "0", Three_Acc_Three_Aro = "0", Three_Acc_Three_Ad = "0";
                int Three_hparts;

                if (chk_three_compressor.isChecked()) {
                    Three_Acc_Two_Compressor = edt_three_compressor.getText().toString().trim();
                    Three_Acc_Two_Compressor = Three_Acc_Two_Compressor.equalsIgnoreCase("") ? "0" : Three_Acc_Two_Compressor;
                }

                if(Three_Acc_Two_Compressor.length() >0){
                    editor.putString("CompressorPrice3",Three_Acc_Two_Compressor);
                }
                // Entry three repeats the same steps with keys ending in 3.
                Accessory_Three_Compressor_price = Float.parseFloat(Three_Acc_Two_Compressor);

                if (chk_three_air_dryer.isChecked()) {
                    Three_Acc_Three_Aird = edt_three_air_dryer.getText().toString().trim();
                    Three_Acc_Three_Aird = Three_Acc_Three_Aird.equalsIgnoreCase("") ? "0" : Three_Acc_Three_Aird;
                }

                if(Three_Acc_Three_Aird.length() >0){
                    editor.putString("AirDryerCost3",Three_Acc_Three_Aird);
                }
                Three_AD_CA_price = Float.parseFloat(Three_Acc_Three_Aird);

                if (chk_three_auto_drain.isChecked()) {
                    Three_Acc_Three_Ad = edt_three_auto_drain.getText().toString().trim();
                    Three_Acc_Three_Ad = Three_Acc_Three_Ad.equalsIgnoreCase("") ? "0" : Three_Acc_Three_Ad;
                }

                if(Three_Acc_Three_Ad.length() >0){
                    editor.putString("AutoDrainCost3",Three_Acc_Three_Ad);
                }
                Three_AU_FU_price = Float.parseFloat(Three_Acc_Three_Ad);

                if (chk_three_air_receiver.isChecked()) {
                    Three_Acc_Three_Aro = edt_three_air_receiver.getText().toString().trim();
                    Three_Acc_Three_Aro = Three_Acc_Three_Aro.equalsIgnoreCase("") ? "0" : Three_Acc_Three_Aro;
                }

                if(Three_Acc_Three_Aro.length() >0){
                    editor.putString("AirReceiverCost3",Three_Acc_Three_Aro);
                }
                Float Three_Accessory_Air_receiver_price = Float.parseFloat(Three_Acc_Three_Aro);

                if (chk_three_filter.isChecked()) {
                    Three_Acc_Three_af = edt_three_filter.getText().toString().trim();
                    Three_Acc_Three_af = Three_Acc_Three_af.equalsIgnoreCase("") ? "0" : Three_Acc_Three_af;
                }
                if(Three_Acc_Three_af.length() >0){
                    editor.putString("FilterCost3",Three_Acc_Three_af);
                }
                Float Three_filter_price = Float.parseFloat(Three_Acc_Three_af);

                Three_HP_price = Accessory_Three_Compressor_price + Three_AD_CA_price + Three_AU_FU_price + Three_Accessory_Air_receiver_price + Three_filter_price;

                comparisonReportDTOThree.setInitial_cost(String.valueOf(Three_HP_price));
                comparisonReportDTOThree.setaccessory1_cost(Three_Acc_Three_Aird);
                comparisonReportDTOThree.setaccessory2_cost(Three_Acc_Three_Ad);
                comparisonReportDTOThree.setaccessory3_cost(Three_Acc_Three_Aro);
                comparisonReportDTOThree.setaccessory4_cost(Three_Acc_Three_af);
                comparisonReportDTOThree.setPrice(Three_Acc_Two_Compressor);

                if (!chk_three_air_filter_element.isChecked()) {
                    comparisonReportDTOThree.setConsu_cost_airfilter("0");
                }
                if (!chk_three_pre_filter_element.isChecked()) {
                    comparisonReportDTOThree.setConsu_cost_prefilter("0");
                }
                if (!chk_three_oil_element.isChecked()) {
                    comparisonReportDTOThree.setConsu_cost_oil("0");
                }
                if (!chk_three_oil_filter_element.isChecked()) {
                    comparisonReportDTOThree.setConsu_cost_oilfilter("0");
                }
                if (!chk_three_air_oil_seperator.isChecked()) {
                    comparisonReportDTOThree.setConsu_cost_airoilseparator("0");
                }
                if (!chk_three_valve_kits.isChecked()) {
                    comparisonReportDTOThree.setMainte_part_valvekits("0");
                }
                if (!chk_three_motor_refurbishement.isChecked()) {
                    comparisonReportDTOThree.setHard_parts_motorreconditioning("0");
                }
                if (!chk_three_air_refurbishments.isChecked()) {
                    comparisonReportDTOThree.setHard_parts_airendreconditioning("0");
                }
                if (!chk_three_drive_coupling.isChecked()) {
                    comparisonReportDTOThree.setHard_parts_drivecoupling("0");
                }

                if (!chk_three_bd_controllers3.isChecked()) {
                    comparisonReportDTOThree.setBreakdown_parts_controllers("0");
                }
                if (!chk_three_bd_coolers3.isChecked()) {
                    comparisonReportDTOThree.setBreakdown_parts_coolers("0");
                }

                Float Air_Three_Filter = (Float.valueOf(comparisonReportDTOThree.getConsu_cost_airfilter()));
                Float Oil_three_Filter = (Float.valueOf(comparisonReportDTOThree.getConsu_cost_oilfilter()));
                Float Three_Oil_Filter = (Float.valueOf(comparisonReportDTOThree.getConsu_cost_airoilseparator()));
                Float Three_Oil_Element = (Float.valueOf(comparisonReportDTOThree.getConsu_cost_oil()));
                Float Three_filter = (Float.valueOf(comparisonReportDTOThree.getConsu_cost_prefilter()));

                Float Three_consu = Air_Three_Filter + Oil_three_Filter + Three_Oil_Filter + Three_Oil_Element + Three_filter;

                Lcc_Three_Addi_lcc_consu_cost = String.valueOf(Three_consu);


                Three_LCC_Minor_OH = String.valueOf(comparisonReportDTOThree.getMainte_part_valvekits());

                Three_hparts = Integer.valueOf(comparisonReportDTOThree.getHard_parts_motorreconditioning()) + Integer.valueOf(comparisonReportDTOThree.getHard_parts_airendreconditioning())
                        + Integer.valueOf(comparisonReportDTOThree.getHard_parts_drivecoupling()) + Integer.valueOf(comparisonReportDTOThree.getHard_parts_pipecouplingorgines());
                Three_LCC_Major_OH = String.valueOf(Three_hparts);

                // Entry three alone has its consumables, minor and major overhaul sums written
                // back in this method.
                comparisonReportDTOThree.setlifecycle_major_overhaul_cost(Three_LCC_Major_OH);
                comparisonReportDTOThree.setlifecycle_minor_overhaul_cost(Three_LCC_Minor_OH);
                comparisonReportDTOThree.setlifecyle_consumables_cost(Lcc_Three_Addi_lcc_consu_cost);

                Float Three_LCC_COST = Float.valueOf(comparisonReportDTOThree.getTotal_lcc_cost());

                LCC_COST3 = Three_LCC_COST + Three_HP_price;

                Float LCC_endofmonth = Three_LCC_COST + Three_HP_price;

                comparisonReportDTOThree.setTotal_lcc_cost(String.valueOf(LCC_endofmonth));
                comparisonReportDTOOne.setyears(productInfoBundle.getString("no_of_years"));
                comparisonReportDTOOne.setoperating_pressure(productInfoBundle.getString("operating_pressure"));
                comparisonReportDTOOne.setpower_cost(productInfoBundle.getString("power_rate"));
                comparisonReportDTOOne.sethours_years(productInfoBundle.getString("annual_usage1"));

                selectedDataDtoArrayList.add(comparisonReportDTOThree);
                // Entry three is compared with entry one's total only, not with entry two's. So it
                // can enter the PDF list whether or not entry two did.
                if(LCC_COST3 > LCC_COST_ELGI) {
                    pdfDataDtoArrayList.add(comparisonReportDTOThree);
                }
            }
        }
        // apply runs only after every entry has parsed without an exception. A
        // NumberFormatException from any price leaves all putString calls made on this local
        // editor unsaved.
        editor.apply();
    }
}
