// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): a request carries nothing; every load
// answers "no fill" (ERROR_CODE_NO_FILL) to the listener on the main thread.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
