// Stand-in for the ad SDK's ad listener; onAdClosed() is called when the ad is closed.
package com.google.android.gms.ads;

public interface AdListener {
    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdLoaded();

    void onAdOpened();

    void onAdClicked();

    void onAdLeftApplication();
}
