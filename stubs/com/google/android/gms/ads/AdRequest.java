// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest: a request that carries no targeting.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code of a load that no ad filled. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
