/*
 * Returns the default Realm; if getting it throws, it runs App.initRealm and tries once more, and
 * a second failure propagates.
 */
package com.cylerix.kanji45.realm;

import android.content.Context;

import com.cylerix.kanji45.App;

import io.realm.Realm;

public class MyRealm {
    public static Realm getRealm(Context context) {
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception ex) {
            App.initRealm(context);
            realm = Realm.getDefaultInstance();
        }
        return realm;
    }
}
