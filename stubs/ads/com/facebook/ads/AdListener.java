/*
 * Stand-in for the Audience Network SDK's load callbacks; see AdError.
 */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
