// Stand-in for the ad SDK's initialisation status; it carries nothing here.
package com.google.android.gms.ads.w;

public class b_2 {
}
