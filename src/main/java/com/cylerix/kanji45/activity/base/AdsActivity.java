/*
 * Ad setup shared by every activity that extends it. Subclasses supply their banner through
 * getAdView and call setupBannerAds themselves. onCreate preloads a single interstitial that all
 * activities share, and popupNow shows it once it has loaded.
 */
package com.cylerix.kanji45.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.cylerix.jporolibs.activity.AbsAdsActivity;
import com.cylerix.jporolibs.util.AppUtils;

public abstract class AdsActivity extends AbsAdsActivity {

    protected abstract AdView getAdView();

    /**
     * Static, so one interstitial is shared by all activities and its loaded state survives moving
     * between screens.
     */
    private static InterstitialAd mInterstitialAd;

    protected void setupBannerAds() {

        final AdView adView = getAdView();

        // Exits when the screen has no banner or AppUtils reports the app as purchased, so no ad
        // request is made.
        if (adView == null || AppUtils.Companion.isPurchased(this)) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner is shown only after an ad has loaded, and it collapses with GONE on
                // failure so it takes no space.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        });

        adView.loadAd(adRequest);
    }

    protected static void setupPopupAds(Context context) {
        if (mInterstitialAd == null) {
            // Created with the application context, so the shared static instance does not hold on
            // to the first activity that calls this.
            mInterstitialAd = new InterstitialAd(context.getApplicationContext());
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        }

        // Skips the call when an ad is ready or already in flight, so repeated onCreate calls do
        // not start duplicate requests.
        if (mInterstitialAd.isLoaded() || mInterstitialAd.isLoading())
            return;

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests the next ad as soon as one is dismissed, so a later popupNow has one
                // ready.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupPopupAds(this);
    }

    @Override
    public boolean isPopupAds() {
        return false;
    }

    @Override
    public boolean isSuggest() {
        return false;
    }

    @Override
    public boolean popupNow() {
        // Shows the ad and returns true only when an ad has finished loading; otherwise it returns
        // false and shows nothing.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            return true;
        }
        return false;
    }
}
