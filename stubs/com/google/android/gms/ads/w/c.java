// Stand-in for the ad SDK's initialisation listener.
package com.google.android.gms.ads.w;

public interface c {
    void a(b_2 status);
}
