/*
 * Starts shared services when the process begins: a Realm database held in a static field,
 * Firebase Analytics and mobile ads. It then forwards statistics events to Firebase. Code that
 * reads the static fields relies on onCreate having run first.
 */
package com.cylerix.kanji45;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cylerix.jporolibs.AbsApp;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class App extends AbsApp {
    public static Realm realm;
    public static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Opens the instance with the same configuration it sets as default, so default-instance
     * lookups reach the same database; a schema change wipes the stored data instead of migrating
     * it.
     */
    public static void initRealm(Context context) {
        Realm.init(context.getApplicationContext());
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
            .name("realm_v2")
            .schemaVersion(2)
            .deleteRealmIfMigrationNeeded()
            .build();

        Realm.setDefaultConfiguration(realmConfiguration);
        realm = Realm.getInstance(realmConfiguration);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initRealm(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
    }

    @Override
    public void sendStatistics(String eventName, String key, String value) {
        // Events sent before onCreate has set the handle are dropped.
        if (mFirebaseAnalytics == null) return;
        Bundle bundle = null;
        // A parameter is attached only when both key and value are non-empty; otherwise the event
        // is logged with a null bundle.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            bundle = new Bundle();
            bundle.putString(key, value);
        }
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }
}
