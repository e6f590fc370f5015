package com.galvevik.lcc.dto;

/**
 * Item type of ProductGroupDAO. No code reads or writes any of its members.
 */
public class ProductGroupDTO {
}
