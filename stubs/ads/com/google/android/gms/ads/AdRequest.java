/*
 * Stand-in for the ads library's ad request, which no registry here serves: an empty request that
 * the AdView stand-in accepts and ignores.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
