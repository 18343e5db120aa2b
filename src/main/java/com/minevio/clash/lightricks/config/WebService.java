/*
 * Holds app-wide static settings for the guide service, and getUrl builds the article-fetch
 * address by swapping the host placeholder in URL.
 */
package com.minevio.clash.lightricks.config;

import org.joda.time.DateTime;

public class WebService {
    public static final String REAL_APP_NAME = "MLBB BANG BANG";
    public static String URL = "https://mobileaction/guide/webservice/fetch_article";
    public static final String APPLICATION_ID = "sniocbblm.sdnomaidlm.moc";
    public static final String GUIDE_ID = "395";
    /**
     * Not final, so other code can switch it at runtime.
     */
    public static boolean SHOW_ADS = false;

    // Rating number
    public static final int RATING = 2;
    public static final boolean FORCE_RATE = true;

    /**
     * Mutable static counters shared across the whole process.
     */
    public static int mCount = 1;
    public static int rCount = 1;
    public static boolean SHOW_RATE = false;

    public static DateTime date_to_start_ads = new DateTime(2018, 4, 25, 0, 0, 0, 0);
    public static int nbShowInterstitial = 1;

    /**
     * URL is read on every call, so a change to it affects later calls.
     */
    public static String getUrl(){
        return URL.replace("mobileaction","guide-service.example");
    }
}
