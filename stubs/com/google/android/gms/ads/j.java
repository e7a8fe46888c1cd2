// Stand-in for the ad SDK's interstitial ad, which is not served here: no network, no view.
// A requested ad counts as loaded; showing it closes it at once and calls the listener's a().
package com.google.android.gms.ads;

import android.content.Context;

public class j {
    private String adUnitId;
    private b_2 listener;
    private boolean loaded;

    public j(Context context) {}

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public void a(d request) {
        loaded = true;
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) listener.a();
    }
}
