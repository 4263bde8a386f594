// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): video settings of a native ad.
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
