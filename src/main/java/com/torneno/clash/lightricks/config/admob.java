/*
 * Holds three static int counters, each starting at 1.
 */
package com.torneno.clash.lightricks.config;

public class admob {

    public static int mCount = 1,nbShowInterstitial=1,rCount=1;
}
