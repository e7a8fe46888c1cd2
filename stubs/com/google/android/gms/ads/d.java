// Stand-in for the ad SDK's ad request and its builder a_2; a request carries nothing here.
package com.google.android.gms.ads;

public class d {
    public static class a_2 {
        public d a() {
            return new d();
        }
    }
}
