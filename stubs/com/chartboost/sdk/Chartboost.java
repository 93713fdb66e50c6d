/* Stand-in for the Chartboost ad SDK: it never puts an ad on screen, so it takes no back press. */
package com.chartboost.sdk;

public class Chartboost {
    /**
     * Always false, unlike Chartboost, which returns true when it closes an ad.
     */
    public static boolean onBackPressed() {
        return false;
    }
}
