/*
 * Reads and sets the purchased flag in the app's preferences through PrefUtil; the flag reads
 * false until purchased is called.
 */
package com.cylerix.jporolibs.util

import android.content.Context
import com.cylerix.jporolibs.def.PORODefs

class AppUtils {
    companion object {
        fun isPurchased(context: Context): Boolean {
            return PrefUtil.getBoolean(context, PORODefs.PREF_NAME_PURCHASED)
        }

        /**
         * Records a reported purchase; nothing else sets the flag.
         */
        fun purchased(context: Context) {
            PrefUtil.save(context, PORODefs.PREF_NAME_PURCHASED, true)
        }
    }
}
