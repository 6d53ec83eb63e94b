// Stand-in for AdMob's AdRequest. With no ad server, loads answer no fill on the main looper unless a test sets fill.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    // Set only by tests: loads fill instead of failing
    public static boolean fill = false;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
