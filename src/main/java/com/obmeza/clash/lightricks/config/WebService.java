/*
 * Holds static settings for the web service: an ad switch, the article endpoint, fixed guide and
 * application ids, interstitial and rating values, and a start date for ads, with getUrl building
 * the endpoint that is actually requested.
 */
package com.obmeza.clash.lightricks.config;

import org.joda.time.DateTime;

public class WebService {


    /**
     * The fields that are not final can be changed by any class, and the change is seen app-wide.
     */
    public static boolean SHOW_ADS = false;

    public static String URL = "https://mobileaction/guide/webservice/fetch_article";

    public static final String GUIDE_ID = "396";


    public static int mCount=1;

    public static int rCount=1;

    public static int nbShowInterstitial=1;


    public static boolean SHOW_RATE = false;


    public static final int RATING = 2;
    public static final boolean FORCE_RATE = true;


    public final static String APPLICATION_ID = "sdnomaid.dna.snioc.bb.lm.moc";

    public static final String REAL_APP_NAME = "MLBB BANG BANG";


    public static DateTime date_to_start_ads = new DateTime(2018, 4, 25, 0, 0, 0, 0);

    public static String getUrl(){

        // Replaces the placeholder word in URL with the host; URL is public and can change, so the
        // result follows any later change to it.
        return URL.replace("mobileaction","guides.example");
    }
}
