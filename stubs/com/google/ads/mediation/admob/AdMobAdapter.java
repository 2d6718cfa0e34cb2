/*
 * Stand-in for the ads SDK's AdMob mediation adapter (an ad service, not rebuilt): only the class
 * that names the network extras of an AdRequest.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
