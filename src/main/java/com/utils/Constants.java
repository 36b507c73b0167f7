/*
 * Shared constants plus mutable static flags and a search string, readable and writable from
 * anywhere without synchronization.
 */
package com.utils;

public class Constants {
    public static final String MY_INTERSTITIAL_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String DEVELOPER_URL = "market://search?q=pub:Sample+Studio";
    public static boolean isfromNavigation = false;
    public static String searchKey = "";
    public static boolean isBanglaSupported = false;
}
