/*
 * Base for screens with no banner: returning null makes setupBannerAds skip loading, and onCreate
 * tints the status bar with the primary color.
 */
package com.cylerix.kanji45.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.android.gms.ads.AdView;
import com.cylerix.kanji45.R;
import com.cylerix.kanji45.util.SystemBarTintManager;

public abstract class AbsActivity extends AdsActivity {

    @Override
    protected AdView getAdView() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarTintManager.changeSystemStatusBar(R.color.colorPrimary, this);
    }
}
