/*
 * Holds app-wide constants and mutable static counters shared by the activities, and builds the
 * article service address from URL.
 */
package com.alrenex.clash.lightricks.config;

import org.joda.time.DateTime;

public class WebService {

    public static String URL = "https://mobileaction/guide/webservice/fetch_article";
    public static final String REAL_APP_NAME = "Hungry Sharks";
    public static final String APPLICATION_ID = "krahs.sdnomaid.spit.snioc.yrgnuh";
    public static final String GUIDE_ID = "389"; // dont change this
    public static final int RATING  = 2;
    public static final boolean FORCE_RATE  = true;
    public static int mCount = 1;
    public static int nbShowInterstitial = 1;
    public static int rCount = 1;

    public static boolean SHOW_ADS;
    public static DateTime date_to_start_ads = new DateTime(2018, 04, 25, 0, 0, 0, 0);
    public static boolean SHOW_RATE = false ;



    /**
     * Returns a new string with the placeholder host replaced; URL itself is left unchanged, so
     * reading it directly gives the unswapped address.
     */
    public static String getUrl(){
        return URL.replace("mobileaction","content.example");
    }

}
