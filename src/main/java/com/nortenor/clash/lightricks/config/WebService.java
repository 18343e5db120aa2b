/*
 * Holds app-wide static settings: fixed identifiers and names, mutable switches for ads and
 * rating, interstitial counters, and the article endpoint. getUrl rewrites the placeholder host of
 * URL on each call, so reassigning URL changes later results.
 */
package com.nortenor.clash.lightricks.config;

import org.joda.time.DateTime;

public class WebService {

	public static final String APPLICATION_ID = "tseb.spit.sdnomaid.erifeerf.ff";
    public static boolean SHOW_ADS = false;
    public static boolean SHOW_RATE = false;
    public static final boolean FORCE_RATE = true;
    public static final String REAL_APP_NAME = "Free Fire Coins";
    public static final String GUIDE_ID = "388";

    public static String URL = "https://mobileaction/guide/webservice/fetch_article";
	public static int mCount = 1, nbShowInterstitial = 1, rCount = 1;  
	public static DateTime date_to_start_ads = new DateTime(2018, 4,25, 0, 0, 0, 0); 
	public static final int RATING = 2;

	public static String getUrl(){
        return WebService.URL.replace("mobileaction", "guideapp.example");
	}

}
