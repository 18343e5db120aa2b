/*
 * Holds mutable static counters shared by every caller in the process.
 */
package com.minevio.clash.lightricks.config;

public class admob {
    public static int mCount = 1;
    public static int nbShowInterstitial = 1;
    public static int rCount = 1;
}
