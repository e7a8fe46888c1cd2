// Stand-in for the ad SDK's initialisation status; it carries nothing here.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
