// Stand-in for the ad SDK's ad listener; a() is called when the ad is closed.
package com.google.android.gms.ads;

public interface b_2 {
    void a();

    void a(int errorCode);

    void c();

    void d();

    void e();

    void n();
}
