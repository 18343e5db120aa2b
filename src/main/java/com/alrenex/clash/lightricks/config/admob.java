/*
 * Holds three mutable static counters, each starting at 1, with no behaviour of its own.
 */
package com.alrenex.clash.lightricks.config;

public class admob {



    public static int mCount = 1;
    public static int nbShowInterstitial = 1;
    public static int rCount = 1;

}
