/*
 * Process-wide mutable strings for longitude, latitude and location, starting empty.
 */
package com.galvevik.lcc.bean;

public class Tracker {
	public static String USER_LONGITUDE = "";
	public static String USER_LATITUDE = "";
	public static String USER_LOCATION = "";
}
