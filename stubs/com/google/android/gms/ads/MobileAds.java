// Stand-in for the Google Mobile Ads SDK's entry point: it reaches no ad service and only keeps
// the app id that it was started with.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** App id of the last initialize call; null before the first one. */
    public static String initializedAppId;

    public static void initialize(Context context, String appId) {
        initializedAppId = appId;
    }
}
