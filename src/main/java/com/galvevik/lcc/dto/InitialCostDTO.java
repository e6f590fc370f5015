/*
 * Pairs one accessory's name with its cost as strings that start empty; the fields are public, so
 * direct access bypasses the accessors.
 */
package com.galvevik.lcc.dto;

public class InitialCostDTO {
    public String accessoryName = "";
    public String accessoryCost = "";

    public String getAccessoryName() {
        return accessoryName;
    }

    public void setAccessoryName(String accessoryName) {
        this.accessoryName = accessoryName;
    }

    public String getAccessoryCost() {
        return accessoryCost;
    }

    public void setAccessoryCost(String accessoryCost) {
        this.accessoryCost = accessoryCost;
    }
}
