/* Stand-in for the Google Mobile Ads SDK (an ad service): what initialization reports. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {}
