/*
 * Stand-in for the ads SDK's AdSize (an ad service, not rebuilt): a banner size in dp.
 */
package com.google.android.gms.ads;

public class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
