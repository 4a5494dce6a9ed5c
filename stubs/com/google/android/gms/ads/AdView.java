// Stand-in for the Google Mobile Ads SDK's banner view: a plain strip, as the layout colours it,
// that keeps the request it was given and fetches no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    /** The last request passed to loadAd; null before the first one and after destroy. */
    public AdRequest loadedRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        loadedRequest = request;
    }

    public void destroy() {
        loadedRequest = null;
    }
}
