/* Stand-in for the Google Mobile Ads SDK's AdMob adapter (an ad service): names whose extras a request carries. */
package com.google.ads.mediation.admob;

public class AdMobAdapter {}
