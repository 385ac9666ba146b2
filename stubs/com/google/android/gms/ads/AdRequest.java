/*
 * Stand-in for AdMob (Google Mobile Ads 19.x), an ad network that is not here.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
