/*
 * Typed get and save helpers over one SharedPreferences file named after the package and private
 * to the app. Unset keys read as an empty string, 0 or false. Saves use apply, so the disk write
 * happens asynchronously while later reads in the process already see the new value.
 */
package com.cylerix.jporolibs.util

import android.content.Context
import android.content.SharedPreferences

class PrefUtil {
    companion object {
        private fun pref(context: Context): SharedPreferences {
            return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        }

        /**
         * An unset key reads as "".
         */
        fun getString(context: Context, key: String): String {
            return pref(context).getString(key, "") ?: ""
        }

        fun getInt(context: Context, key: String): Int {
            return pref(context).getInt(key, 0)
        }

        fun getBoolean(context: Context, key: String): Boolean {
            return pref(context).getBoolean(key, false)
        }

        fun save(context: Context, key: String, value: String) {
            pref(context).edit().putString(key, value).apply()
        }

        fun save(context: Context, key: String, value: Int) {
            pref(context).edit().putInt(key, value).apply()
        }

        fun save(context: Context, key: String, value: Boolean) {
            pref(context).edit().putBoolean(key, value).apply()
        }
    }
}
