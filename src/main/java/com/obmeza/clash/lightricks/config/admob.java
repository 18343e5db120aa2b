/*
 * Holds three static interstitial counters that start at 1 and are shared by the whole app.
 */
package com.obmeza.clash.lightricks.config;

public class admob {

    //inter
    public static int mCount=1;
    public static int rCount=1;
    public static int nbShowInterstitial=1;

}
