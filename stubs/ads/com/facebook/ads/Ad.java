/*
 * Stand-in for the Audience Network SDK's ad; see AdError.
 */
package com.facebook.ads;

public interface Ad {
}
