/*
 * Holds app-wide static settings that any class can read or change without an instance: store and
 * privacy links, a contact address, flags for when to ask for a rating, a right-to-left flag and a
 * native ad unit string.
 */
package com.obmeza.clash.lightricks;

public class SettingsApp {

    public static String more_apps_link = "https://play.google.com/store/apps/details?id=com.example.apps";
    public static boolean rateFirstAfterSplash = true;
    public static boolean rateFirstBeforeSplash = false;

    public static String contactMail =  "contact@mail.example";

    public static String privacy_policy_url = "https://privacy.example/policy";

    public static boolean supportRTL = false ;


    public static String NativeMedium = "";

}
