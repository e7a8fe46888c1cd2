// Stand-in for the ad SDK's entry point: initialisation needs no network here and is reported at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.w.b_2;
import com.google.android.gms.ads.w.c;

public class l {
    public static void a(Context context, c listener) {
        listener.a(new b_2());
    }
}
