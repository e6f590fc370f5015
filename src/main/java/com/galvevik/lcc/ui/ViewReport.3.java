package com.galvevik.lcc.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;

/**
 * Holds three parallel groups of report checkboxes, one per prefix (one, two, three), each with
 * the same seventeen items in the same order.
 */
public class ViewReport extends AppCompatActivity
        implements View.OnClickListener {

    // Checkbox for Report
    private CheckBox chk_one_total_power_cost, chk_one_air_filter_element,
            chk_one_pre_filter_element, chk_one_oil_filter_element,
            chk_one_oil_element, chk_one_air_oil_seperator, chk_one_valve_kits, chk_one_air_refurbishments,
            chk_one_motor_refurbishement, chk_one_drive_coupling, chk_one_compressor, chk_one_air_dryer,
            chk_one_auto_drain, chk_one_air_receiver, chk_one_filter, chk_one_bd_controllers1, chk_one_bd_coolers1;

    private CheckBox chk_two_total_power_cost, chk_two_air_filter_element,
            chk_two_pre_filter_element, chk_two_oil_filter_element,
            chk_two_oil_element, chk_two_air_oil_seperator, chk_two_valve_kits, chk_two_air_refurbishments,
            chk_two_motor_refurbishement, chk_two_drive_coupling, chk_two_compressor, chk_two_air_dryer,
            chk_two_auto_drain, chk_two_air_receiver, chk_two_filter, chk_two_bd_controllers2, chk_two_bd_coolers2;

    private CheckBox chk_three_total_power_cost, chk_three_air_filter_element,
            chk_three_pre_filter_element, chk_three_oil_filter_element,
            chk_three_oil_element, chk_three_air_oil_seperator, chk_three_valve_kits, chk_three_air_refurbishments,
            chk_three_motor_refurbishement, chk_three_drive_coupling, chk_three_compressor, chk_three_air_dryer,
            chk_three_auto_drain, chk_three_air_receiver, chk_three_filter, chk_three_bd_controllers3, chk_three_bd_coolers3;

    // Default selection for the first report group
    public void setOneCheckboxes() {
        // Every box is set explicitly, true or false, so calling this resets the group to its
        // defaults whatever the user had ticked.
        chk_one_total_power_cost.setChecked(true);
        chk_one_air_filter_element.setChecked(true);
        chk_one_pre_filter_element.setChecked(true);
        chk_one_oil_filter_element.setChecked(true);
        chk_one_oil_element.setChecked(true);
        chk_one_air_oil_seperator.setChecked(true);
        chk_one_valve_kits.setChecked(true);
        chk_one_air_refurbishments.setChecked(true);
        chk_one_motor_refurbishement.setChecked(true);
        chk_one_drive_coupling.setChecked(true);
        // These five items are the only ones left unchecked by default; all others in the group
        // start checked.
        chk_one_compressor.setChecked(false);
        chk_one_air_dryer.setChecked(false);
        chk_one_auto_drain.setChecked(false);
        chk_one_air_receiver.setChecked(false);
        chk_one_filter.setChecked(false);
        // Only these two fields carry the group number as a suffix; the other fields carry it in
        // the prefix alone.
        chk_one_bd_controllers1.setChecked(true);
        chk_one_bd_coolers1.setChecked(true);
    }

    // Default selection for the second report group
    public void setTwoCheckboxes() {
        // Same defaults as group one, item for item; a change to one group's defaults is not
        // applied to the others.
        chk_two_total_power_cost.setChecked(true);
        chk_two_air_filter_element.setChecked(true);
        chk_two_pre_filter_element.setChecked(true);
        chk_two_oil_filter_element.setChecked(true);
        chk_two_oil_element.setChecked(true);
        chk_two_air_oil_seperator.setChecked(true);
        chk_two_valve_kits.setChecked(true);
        chk_two_air_refurbishments.setChecked(true);
        chk_two_motor_refurbishement.setChecked(true);
        chk_two_drive_coupling.setChecked(true);
        chk_two_compressor.setChecked(false);
        chk_two_air_dryer.setChecked(false);
        chk_two_auto_drain.setChecked(false);
        chk_two_air_receiver.setChecked(false);
        chk_two_filter.setChecked(false);
        chk_two_bd_controllers2.setChecked(true);
        chk_two_bd_coolers2.setChecked(true);
    }

    // Default selection for the third report group
    public void setThreeCheckboxes() {
        // Same defaults as groups one and two.
        chk_three_total_power_cost.setChecked(true);
        chk_three_air_filter_element.setChecked(true);
        chk_three_pre_filter_element.setChecked(true);
        chk_three_oil_filter_element.setChecked(true);
        chk_three_oil_element.setChecked(true);
        chk_three_air_oil_seperator.setChecked(true);
        chk_three_valve_kits.setChecked(true);
        chk_three_air_refurbishments.setChecked(true);
        chk_three_motor_refurbishement.setChecked(true);
        chk_three_drive_coupling.setChecked(true);
        chk_three_compressor.setChecked(false);
        chk_three_air_dryer.setChecked(false);
        chk_three_auto_drain.setChecked(false);
        chk_three_air_receiver.setChecked(false);
        chk_three_filter.setChecked(false);
        chk_three_bd_controllers3.setChecked(true);
        chk_three_bd_coolers3.setChecked(true);
    }
}
