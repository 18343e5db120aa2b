/*
 * Holds three process-wide static counters, each starting at 1.
 */
package com.nortenor.clash.lightricks.config;

public class admob {

    public static int mCount = 1, nbShowInterstitial = 1,rCount = 1;
}
