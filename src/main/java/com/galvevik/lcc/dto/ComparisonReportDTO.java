/*
 * Holds one compressor's figures for a life-cycle cost comparison, nearly all as strings: make and
 * model, flow, pressure and power readings, part, consumable and accessory costs, and totals. The
 * getters and setters store and return fields unchanged, except getMake, which lowercases on read.
 * There are two export paths. writeToParcel writes a fixed sequence of strings and ints into an
 * Android Parcel, and toJSONObject builds a flat JSONObject of string values, or returns null if a
 * put fails. The two paths cover different sets of fields, and reportPosition,
 * compressor_initial_selected and initialCostDTOArrayList appear in neither.
 */
package com.galvevik.lcc.dto;

import android.os.Parcel;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * DTO class for comparing Compressor items.
 */
public class ComparisonReportDTO implements Serializable {
    /**
     * Descriptive and per-part cost values in this block start as the empty string, so an unset
     * field reads back and exports as "" rather than null. No setter parses, trims or checks its
     * argument, so each stored value is exactly what the caller last passed in, null included.
     */
    private String breakdown_parts_controllers = "";
    private String breakdown_parts_coolers = "";
    private String breakdown_parts_coupling_elements = "";
    private String breakdown_parts_hose_kits = "";
    private String breakdown_parts_suction_ducts = "";
    private String consu_cost_airfilter = "";
    private String consu_cost_airoilseparator = "";
    private String consu_cost_oil = "";
    private String consu_cost_oilfilter = "";
    private String consu_cost_prefilter = "";
    private String effective_unload_time = "";
    private String full_load_power = "";
    private String hard_parts_airendreconditioning = "";
    /**
     * price and initial_cost are separate fields with separate setters; nothing in this class
     * derives either one from the other or from the accessory costs.
     */
    private String price = "";
    private String initial_cost = "";
    /**
     * Position of this entry within a report, 0 by default; it lives only in memory, because
     * neither writeToParcel nor toJSONObject writes it.
     */
    private int reportPosition = 0;
    private String inquiry_number = "";
    /**
     * rated_pressure starts as "" while operating_pressure further down starts as "0", so the two
     * read back differently when never set.
     */
    private String rated_pressure = "";
    private String hard_parts_motorreconditioning = "";
    private String hard_parts_pipecouplingorgines = "";
    private String lifecycle_maintenance_cost = "";
    private String lifecycle_power_consumption = "";
    private String lifecycle_power_cost = "";
    private String mainte_part_valvekits = "";
    private String make = "";
    private String model_no = "";
    private String jumbled_number = "";
    /**
     * Four input-power slots set independently. Slot 1 is also what getPackage_input_power
     * returns, and all four are exported in slot order to both the parcel and the JSON.
     */
    private String package_input_power1 = "";
    private String package_input_power2 = "";
    private String package_input_power3 = "";
    private String package_input_power4 = "";
    /**
     * speed and speed_id are written to the parcel but have no key in toJSONObject; the same holds
     * for unloading_power below.
     */
    private String speed = "";
    private String speed_id = "";
    private String total_lcc_cost = "";
    private String model_rated_power = "";
    private String unloading_power = "";
    private String hard_parts_drivecoupling = "";
    /**
     * Nine fixed accessory cost slots, each starting as "0" instead of "", so reading one that was
     * never set yields a numeric-looking string. They are independent of initialCostDTOArrayList,
     * which carries name and cost pairs of its own.
     */
    private String accessory1_cost = "0";
    private String accessory2_cost = "0";
    private String accessory3_cost = "0";
    private String accessory4_cost = "0";
    private String accessory5_cost = "0";
    private String accessory6_cost = "0";
    private String accessory7_cost = "0";
    private String accessory8_cost = "0";
    private String accessory9_cost = "0";
    /**
     * Life-cycle cost totals and the usage inputs below also default to "0".
     * lifecyle_consumables_cost keeps that exact spelling in its accessor names and in its JSON
     * key.
     */
    private String lifecycle_major_overhaul_cost = "0";
    private String lifecycle_minor_overhaul_cost = "0";
    private String lifecyle_consumables_cost = "0";
    private String operating_pressure = "0";
    /**
     * Hours and years are stored as separate strings; nothing in this class multiplies them or
     * derives a life-cycle figure from them.
     */
    private String hours_years = "0";
    private String years = "0";
    private String power_cost = "0";
    /**
     * Defaults to "0" and is independent of power_cost. It is the first value writeToParcel emits
     * and has no key in the JSON.
     */
    private String chartPowerCost = "0";
    /**
     * Integer identifiers and flow limits default to 0. The setters accept any int, so nothing
     * here keeps min_flow at or below max_flow.
     */
    private int make_fkid = 0;
    private int max_flow = 0;
    private int min_flow = 0;
    private int model_fkid = 0;
    /**
     * Selection flag, false until set; like reportPosition it is not written by either export
     * method.
     */
    private boolean compressor_initial_selected = false;
    /**
     * Null until setInitialCostDTOArrayList is called, and not exported by writeToParcel or
     * toJSONObject.
     */
    private ArrayList<InitialCostDTO> initialCostDTOArrayList;

    public void setChartPowerCost(String chartPowerCost) {
        this.chartPowerCost = chartPowerCost;
    }

    public String getChartPowerCost() {
        return chartPowerCost;
    }

    public void setJumbled_number(String jumbled_number) {
        this.jumbled_number = jumbled_number;
    }

    public String getJumbled_number() {
        return jumbled_number;
    }

    public void setoperating_pressure(String operating_pressure) {
        this.operating_pressure = operating_pressure;
    }

    public String getoperating_pressure() {
        return operating_pressure;
    }

    public void sethours_years(String hours_years) {
        this.hours_years = hours_years;
    }

    public String gethours_years() {
        return hours_years;
    }

    public void setyears(String years) {
        this.years = years;
    }

    public String getyears() {
        return years;
    }

    public void setpower_cost(String power_cost) {
        this.power_cost = power_cost;
    }

    public String getpower_cost() {
        return power_cost;
    }

    /**
     * The nine accessory accessors are plain pass-throughs; setting one does not update price,
     * initial_cost or total_lcc_cost.
     */
    public String getaccessory1_cost() {
        return accessory1_cost;
    }

    public void setaccessory1_cost(String accessory1_cost) {
        this.accessory1_cost = accessory1_cost;
    }

    public String getaccessory2_cost() {
        return accessory2_cost;
    }

    public void setaccessory2_cost(String accessory2_cost) {
        this.accessory2_cost = accessory2_cost;
    }

    public String getaccessory3_cost() {
        return accessory3_cost;
    }

    public void setaccessory3_cost(String accessory3_cost) {
        this.accessory3_cost = accessory3_cost;
    }

    public String getaccessory4_cost() {
        return accessory4_cost;
    }

    public void setaccessory4_cost(String accessory4_cost) {
        this.accessory4_cost = accessory4_cost;
    }

    public String getaccessory5_cost() {
        return accessory5_cost;
    }

    public void setaccessory5_cost(String accessory5_cost) {
        this.accessory5_cost = accessory5_cost;
    }

    public String getaccessory6_cost() {
        return accessory6_cost;
    }

    public void setaccessory6_cost(String accessory6_cost) {
        this.accessory6_cost = accessory6_cost;
    }

    public String getaccessory7_cost() {
        return accessory7_cost;
    }

    public void setaccessory7_cost(String accessory7_cost) {
        this.accessory7_cost = accessory7_cost;
    }

    public String getaccessory8_cost() {
        return accessory8_cost;
    }

    public void setaccessory8_cost(String accessory8_cost) {
        this.accessory8_cost = accessory8_cost;
    }

    public String getaccessory9_cost() {
        return accessory9_cost;
    }

    public void setaccessory9_cost(String accessory9_cost) {
        this.accessory9_cost = accessory9_cost;
    }

    /**
     * The life-cycle setters do not recompute total_lcc_cost, so a caller that changes a component
     * cost must also set the total if the total should follow.
     */
    public String getlifecycle_major_overhaul_cost() {
        return lifecycle_major_overhaul_cost;
    }

    public void setlifecycle_major_overhaul_cost(String lifecycle_major_overhaul_cost) {
        this.lifecycle_major_overhaul_cost = lifecycle_major_overhaul_cost;
    }

    public String getlifecycle_minor_overhaul_cost() {
        return lifecycle_minor_overhaul_cost;
    }

    public void setlifecycle_minor_overhaul_cost(String lifecycle_minor_overhaul_cost) {
        this.lifecycle_minor_overhaul_cost = lifecycle_minor_overhaul_cost;
    }

    public String getlifecyle_consumables_cost() {
        return lifecyle_consumables_cost;
    }

    public void setlifecyle_consumables_cost(String lifecyle_consumables_cost) {
        this.lifecyle_consumables_cost = lifecyle_consumables_cost;
    }

    public int getReportPosition() {
        return reportPosition;
    }

    public void setReportPosition(int reportPosition) {
        this.reportPosition = reportPosition;
    }

    public String getInitial_cost() {
        return initial_cost;
    }

    public void setInitial_cost(String initial_cost) {
        this.initial_cost = initial_cost;
    }

    /**
     * Returns the same list object that was stored, or null if none was set, so edits made through
     * the result change this DTO's list.
     */
    public ArrayList<InitialCostDTO> getInitialCostDTOArrayList() {
        return initialCostDTOArrayList;
    }

    /**
     * Keeps the caller's list reference instead of a copy, so later edits by the caller show up
     * here too; passing null clears it.
     */
    public void setInitialCostDTOArrayList(ArrayList<InitialCostDTO> initialCostDTOArrayList) {
        this.initialCostDTOArrayList = initialCostDTOArrayList;
    }

    public String getInquiry_number() {
        return inquiry_number;
    }

    public void setInquiry_number(String inquiry_number) {
        this.inquiry_number = inquiry_number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isCompressor_initial_selected() {
        return compressor_initial_selected;
    }

    public void setCompressor_initial_selected(boolean compressor_initial_selected) {
        this.compressor_initial_selected = compressor_initial_selected;
    }

    public String getRated_pressure() {
        return rated_pressure;
    }

    public void setRated_pressure(String rated_pressure) {
        this.rated_pressure = rated_pressure;
    }

    public String getBreakdown_parts_controllers() {
        return breakdown_parts_controllers;
    }

    public void setBreakdown_parts_controllers(String breakdown_parts_controllers) {
        this.breakdown_parts_controllers = breakdown_parts_controllers;
    }

    public String getBreakdown_parts_coolers() {
        return breakdown_parts_coolers;
    }

    public void setBreakdown_parts_coolers(String breakdown_parts_coolers) {
        this.breakdown_parts_coolers = breakdown_parts_coolers;
    }

    public String getBreakdown_parts_coupling_elements() {
        return breakdown_parts_coupling_elements;
    }

    public void setBreakdown_parts_coupling_elements(String breakdown_parts_coupling_elements) {
        this.breakdown_parts_coupling_elements = breakdown_parts_coupling_elements;
    }

    public String getBreakdown_parts_hose_kits() {
        return breakdown_parts_hose_kits;
    }

    public void setBreakdown_parts_hose_kits(String breakdown_parts_hose_kits) {
        this.breakdown_parts_hose_kits = breakdown_parts_hose_kits;
    }

    public String getBreakdown_parts_suction_ducts() {
        return breakdown_parts_suction_ducts;
    }

    public void setBreakdown_parts_suction_ducts(String breakdown_parts_suction_ducts) {
        this.breakdown_parts_suction_ducts = breakdown_parts_suction_ducts;
    }

    public String getConsu_cost_airfilter() {
        return consu_cost_airfilter;
    }

    public void setConsu_cost_airfilter(String consu_cost_airfilter) {
        this.consu_cost_airfilter = consu_cost_airfilter;
    }

    public String getConsu_cost_airoilseparator() {
        return consu_cost_airoilseparator;
    }

    public void setConsu_cost_airoilseparator(String consu_cost_airoilseparator) {
        this.consu_cost_airoilseparator = consu_cost_airoilseparator;
    }

    public String getConsu_cost_oil() {
        return consu_cost_oil;
    }

    public void setConsu_cost_oil(String consu_cost_oil) {
        this.consu_cost_oil = consu_cost_oil;
    }

    public String getConsu_cost_oilfilter() {
        return consu_cost_oilfilter;
    }

    public void setConsu_cost_oilfilter(String consu_cost_oilfilter) {
        this.consu_cost_oilfilter = consu_cost_oilfilter;
    }

    public String getConsu_cost_prefilter() {
        return consu_cost_prefilter;
    }

    public void setConsu_cost_prefilter(String consu_cost_prefilter) {
        this.consu_cost_prefilter = consu_cost_prefilter;
    }

    public String getEffective_unload_time() {
        return effective_unload_time;
    }

    public void setEffective_unload_time(String effective_unload_time) {
        this.effective_unload_time = effective_unload_time;
    }

    public String getFull_load_power() {
        return full_load_power;
    }

    public void setFull_load_power(String full_load_power) {
        this.full_load_power = full_load_power;
    }

    public String getHard_parts_airendreconditioning() {
        return hard_parts_airendreconditioning;
    }

    public void setHard_parts_airendreconditioning(String hard_parts_airendreconditioning) {
        this.hard_parts_airendreconditioning = hard_parts_airendreconditioning;
    }

    public String getHard_parts_drivecoupling() {
        return hard_parts_drivecoupling;
    }

    /**
     * Returns slot 1, the same field that getPackage_input_power reads.
     */
    public String getPackage_input_power1() {
        return package_input_power1;
    }

    public String getPackage_input_power2() {
        return package_input_power2;
    }

    public void setPackage_input_power2(String package_input_power2) {
        this.package_input_power2 = package_input_power2;
    }

    public String getPackage_input_power3() {
        return package_input_power3;
    }

    public void setPackage_input_power3(String package_input_power3) {
        this.package_input_power3 = package_input_power3;
    }

    public String getPackage_input_power4() {
        return package_input_power4;
    }

    public void setPackage_input_power4(String package_input_power4) {
        this.package_input_power4 = package_input_power4;
    }

    public void setHard_parts_drivecoupling(String hard_parts_drivecoupling) {
        this.hard_parts_drivecoupling = hard_parts_drivecoupling;
    }

    public String getHard_parts_motorreconditioning() {
        return hard_parts_motorreconditioning;
    }

    public void setHard_parts_motorreconditioning(String hard_parts_motorreconditioning) {
        this.hard_parts_motorreconditioning = hard_parts_motorreconditioning;
    }

    public String getHard_parts_pipecouplingorgines() {
        return hard_parts_pipecouplingorgines;
    }

    public void setHard_parts_pipecouplingorgines(String hard_parts_pipecouplingorgines) {
        this.hard_parts_pipecouplingorgines = hard_parts_pipecouplingorgines;
    }

    public String getLifecycle_maintenance_cost() {
        return lifecycle_maintenance_cost;
    }

    public void setLifecycle_maintenance_cost(String lifecycle_maintenance_cost) {
        this.lifecycle_maintenance_cost = lifecycle_maintenance_cost;
    }

    public String getLifecycle_power_consumption() {
        return lifecycle_power_consumption;
    }

    public void setLifecycle_power_consumption(String lifecycle_power_consumption) {
        this.lifecycle_power_consumption = lifecycle_power_consumption;
    }

    public String getLifecycle_power_cost() {
        return lifecycle_power_cost;
    }

    public void setLifecycle_power_cost(String lifecycle_power_cost) {
        this.lifecycle_power_cost = lifecycle_power_cost;
    }

    public String getMainte_part_valvekits() {
        return mainte_part_valvekits;
    }

    public void setMainte_part_valvekits(String mainte_part_valvekits) {
        this.mainte_part_valvekits = mainte_part_valvekits;
    }

    /**
     * Lowercases on read only: after setMake("XYZ") this returns "xyz", while writeToParcel and
     * toJSONObject still emit "XYZ" from the stored field.
     */
    public String getMake() {
        return make.toLowerCase();
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel_no() {
        return model_no;
    }

    public void setModel_no(String model_no) {
        this.model_no = model_no;
    }

    /**
     * Alias for slot 1: same field as getPackage_input_power1, and paired with
     * setPackage_input_power1.
     */
    public String getPackage_input_power() {
        return package_input_power1;
    }

    /**
     * Writes slot 1, which both getPackage_input_power and getPackage_input_power1 read back.
     */
    public void setPackage_input_power1(String package_input_power) {
        this.package_input_power1 = package_input_power;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getSpeed_id() {
        return speed_id;
    }

    public void setSpeed_id(String speed_id) {
        this.speed_id = speed_id;
    }

    public String getTotal_lcc_cost() {
        return total_lcc_cost;
    }

    public void setTotal_lcc_cost(String total_lcc_cost) {
        this.total_lcc_cost = total_lcc_cost;
    }

    public String getModel_rated_power() {
        return model_rated_power;
    }

    public void setModel_rated_power(String model_rated_power) {
        this.model_rated_power = model_rated_power;
    }

    public String getUnloading_power() {
        return unloading_power;
    }

    public void setUnloading_power(String unloading_power) {
        this.unloading_power = unloading_power;
    }

    public int getMake_fkid() {
        return make_fkid;
    }

    public void setMake_fkid(int make_fkid) {
        this.make_fkid = make_fkid;
    }

    public int getMax_flow() {
        return max_flow;
    }

    public void setMax_flow(int max_flow) {
        this.max_flow = max_flow;
    }

    public int getMin_flow() {
        return min_flow;
    }

    public void setMin_flow(int min_flow) {
        this.min_flow = min_flow;
    }
    public int getModel_fkid() {
        return model_fkid;
    }

    public void setModel_fkid(int model_fkid) {
        this.model_fkid = model_fkid;
    }

    /**
     * Returns 0, the Parcelable convention for contents that hold no file descriptors;
     * writeToParcel below writes only strings and ints.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Appends 57 values to dest in one fixed order: chartPowerCost, the part and cost strings,
     * make, four ints, then the remaining strings ending with power_cost. Parcel data carries no
     * field names, so whatever reads it back must read the same types in the same order.
     * Inserting, removing or reordering a line here shifts every later value.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // chartPowerCost leads the sequence, ahead of the part costs, even though it is declared
        // near the end of the field list.
        dest.writeString(this.chartPowerCost);
        dest.writeString(this.breakdown_parts_controllers);
        dest.writeString(this.breakdown_parts_coolers);
        dest.writeString(this.breakdown_parts_coupling_elements);
        dest.writeString(this.breakdown_parts_hose_kits);
        dest.writeString(this.breakdown_parts_suction_ducts);
        dest.writeString(this.consu_cost_airfilter);
        dest.writeString(this.consu_cost_airoilseparator);
        dest.writeString(this.consu_cost_oil);
        dest.writeString(this.consu_cost_oilfilter);
        dest.writeString(this.consu_cost_prefilter);
        dest.writeString(this.effective_unload_time);
        dest.writeString(this.full_load_power);
        dest.writeString(this.hard_parts_airendreconditioning);
        dest.writeString(this.hard_parts_drivecoupling);
        dest.writeString(this.hard_parts_motorreconditioning);
        dest.writeString(this.hard_parts_pipecouplingorgines);
        dest.writeString(this.lifecycle_maintenance_cost);
        dest.writeString(this.lifecycle_power_consumption);
        dest.writeString(this.lifecycle_power_cost);
        dest.writeString(this.mainte_part_valvekits);
        dest.writeString(this.make);
        // These are the only four int writes, placed right after make: a reader must use readInt
        // at these four positions and readString everywhere else.
        dest.writeInt(this.make_fkid);
        dest.writeInt(this.max_flow);
        dest.writeInt(this.min_flow);
        dest.writeInt(this.model_fkid);
        dest.writeString(this.model_no);
        dest.writeString(this.jumbled_number);
        dest.writeString(this.package_input_power1);
        dest.writeString(this.package_input_power2);
        dest.writeString(this.package_input_power3);
        dest.writeString(this.package_input_power4);
        dest.writeString(this.speed);
        dest.writeString(this.speed_id);
        dest.writeString(this.total_lcc_cost);
        dest.writeString(this.model_rated_power);
        dest.writeString(this.unloading_power);
        // The nine accessory slots go out in numeric order, 1 through 9, followed by the three
        // life-cycle totals.
        dest.writeString(this.accessory1_cost);
        dest.writeString(this.accessory2_cost);
        dest.writeString(this.accessory3_cost);
        dest.writeString(this.accessory4_cost);
        dest.writeString(this.accessory5_cost);
        dest.writeString(this.accessory6_cost);
        dest.writeString(this.accessory7_cost);
        dest.writeString(this.accessory8_cost);
        dest.writeString(this.accessory9_cost);
        dest.writeString(this.lifecycle_major_overhaul_cost);
        dest.writeString(this.lifecycle_minor_overhaul_cost);
        dest.writeString(this.lifecyle_consumables_cost);
        dest.writeString(this.price);
        dest.writeString(this.inquiry_number);
        dest.writeString(this.initial_cost);
        dest.writeString(this.rated_pressure);
        // operating_pressure through power_cost close the sequence, so a value appended after
        // power_cost must also be read last.
        dest.writeString(this.operating_pressure);
        dest.writeString(this.hours_years);
        dest.writeString(this.years);
        dest.writeString(this.power_cost);
    }

    /**
     * Builds a new JSONObject on each call, with one string-valued entry per exported field. It
     * returns null instead of a partial object when any put throws, so callers must check for null
     * before using the result.
     */
    public JSONObject toJSONObject() {
        JSONObject compareJSONObj = new JSONObject();
        try {
            // Keys match the field names character for character, including
            // hard_parts_pipecouplingorgines, so a consumer looking up keys must use these exact
            // spellings.
            compareJSONObj.put("breakdown_parts_controllers", breakdown_parts_controllers);
            compareJSONObj.put("breakdown_parts_coolers", breakdown_parts_coolers);
            compareJSONObj.put("breakdown_parts_coupling_elements", breakdown_parts_coupling_elements);
            compareJSONObj.put("breakdown_parts_hose_kits", breakdown_parts_hose_kits);
            compareJSONObj.put("breakdown_parts_suction_ducts", breakdown_parts_suction_ducts);
            compareJSONObj.put("consu_cost_airfilter", consu_cost_airfilter);
            compareJSONObj.put("consu_cost_airoilseparator", consu_cost_airoilseparator);
            compareJSONObj.put("consu_cost_oil", consu_cost_oil);
            compareJSONObj.put("consu_cost_oilfilter", consu_cost_oilfilter);
            compareJSONObj.put("consu_cost_prefilter", consu_cost_prefilter);
            compareJSONObj.put("effective_unload_time", effective_unload_time);
            compareJSONObj.put("full_load_power", full_load_power);
            compareJSONObj.put("hard_parts_airendreconditioning", hard_parts_airendreconditioning);
            compareJSONObj.put("hard_parts_drivecoupling", hard_parts_drivecoupling);
            compareJSONObj.put("hard_parts_motorreconditioning", hard_parts_motorreconditioning);
            compareJSONObj.put("hard_parts_pipecouplingorgines", hard_parts_pipecouplingorgines);
            compareJSONObj.put("lifecycle_maintenance_cost", lifecycle_maintenance_cost);
            compareJSONObj.put("lifecycle_power_consumption", lifecycle_power_consumption);
            compareJSONObj.put("lifecycle_power_cost", lifecycle_power_cost);
            compareJSONObj.put("mainte_part_valvekits", mainte_part_valvekits);
            compareJSONObj.put("make", make);
            // Ints are converted to decimal strings, for example make_fkid 12 becomes "12", so
            // every value in the result is a string rather than a JSON number.
            compareJSONObj.put("make_fkid", String.valueOf(make_fkid));
            compareJSONObj.put("max_flow", String.valueOf(max_flow));
            compareJSONObj.put("min_flow", String.valueOf(min_flow));
            compareJSONObj.put("model_fkid", String.valueOf(model_fkid));
            compareJSONObj.put("model_no", model_no);
            compareJSONObj.put("jumbled_number", jumbled_number);
            compareJSONObj.put("package_input_power1", package_input_power1);
            compareJSONObj.put("package_input_power2", package_input_power2);
            compareJSONObj.put("package_input_power3", package_input_power3);
            compareJSONObj.put("package_input_power4", package_input_power4);
            // total_lcc_cost is copied as stored; nothing here sums the component cost fields into
            // it.
            compareJSONObj.put("total_lcc_cost", total_lcc_cost);
            compareJSONObj.put("model_rated_power", model_rated_power);
            compareJSONObj.put("inquiry_number", inquiry_number);
            compareJSONObj.put("initial_cost", initial_cost);
            compareJSONObj.put("rated_pressure", rated_pressure);
            compareJSONObj.put("hours_years", hours_years);
            compareJSONObj.put("years", years);
            compareJSONObj.put("power_cost", power_cost);
            compareJSONObj.put("accessory1_cost",accessory1_cost);
            compareJSONObj.put("accessory2_cost",accessory2_cost);
            compareJSONObj.put("accessory3_cost",accessory3_cost);
            compareJSONObj.put("accessory4_cost",accessory4_cost);
            compareJSONObj.put("accessory5_cost",accessory5_cost);
            compareJSONObj.put("accessory6_cost",accessory6_cost);
            compareJSONObj.put("accessory7_cost",accessory7_cost);
            compareJSONObj.put("accessory8_cost",accessory8_cost);
            compareJSONObj.put("accessory9_cost",accessory9_cost);
            compareJSONObj.put("price",price);
            compareJSONObj.put("lifecycle_major_overhaul_cost",lifecycle_major_overhaul_cost);
            compareJSONObj.put("lifecycle_minor_overhaul_cost",lifecycle_minor_overhaul_cost);
            compareJSONObj.put("lifecyle_consumables_cost",lifecyle_consumables_cost);
            compareJSONObj.put("operating_pressure",operating_pressure);
        } catch (Exception e) {
            // Any exception from the puts discards the partly filled object, so the method yields
            // either the complete set of entries or null.
            compareJSONObj = null;
        }
        return compareJSONObj;
    }
}
