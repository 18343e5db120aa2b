/*
 * Stand-in for the AdMob SDK's ad size in dp; see AdRequest.
 */
package com.google.android.gms.ads;

public class AdSize {

    /** Full width, height chosen by the screen. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
