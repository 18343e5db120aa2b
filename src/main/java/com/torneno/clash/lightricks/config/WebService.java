/*
 * Holds the app's constants plus static flags and counters that are shared process-wide. getUrl
 * builds the article endpoint by swapping the host into URL.
 */
package com.torneno.clash.lightricks.config;

import org.joda.time.DateTime;

public class WebService {

    /**
     * Interstitial counters, all starting at 1.
     */
    public static int mCount = 1,nbShowInterstitial=1,rCount=1;
    public static String URL= "https://mobileaction/guide/webservice/fetch_article";
    public static DateTime date_to_start_ads = new DateTime(2018, 4, 25, 0, 0, 0, 0);
    public static final String APPLICATION_ID = "bb.snioc.spit.sdnomaid.lm", GUIDE_ID="390" ,REAL_APP_NAME ="ML BANG BANG";
    public static final int RATING = 2;
    public static final boolean FORCE_RATE = true;
    /**
     * Both default to false until something assigns them.
     */
    public static boolean SHOW_ADS,SHOW_RATE;

    public static String getUrl(){
        // Returns a new string and leaves URL itself unchanged.
        return URL.replace("mobileaction","guideapp.example");
    }
}
