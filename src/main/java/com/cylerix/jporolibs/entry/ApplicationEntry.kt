/*
 * Describes a suggested app read from JSON through Gson and keeps per-app counters and flags in
 * preferences keyed by its id, so each recorded show lowers its effective priority and a dismissed
 * app can be skipped.
 */
package com.cylerix.jporolibs.entry

import android.content.Context
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.cylerix.jporolibs.util.PrefUtil
import java.io.Serializable

class ApplicationEntry : Serializable {

    @SerializedName("app")
    lateinit var id: String

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("description")
    lateinit var description: String

    @SerializedName("banner")
    lateinit var banner: String

    @SerializedName("priority")
    var priority: Int = 0

    fun getSuggestCount(context: Context): Int {
        return PrefUtil.getInt(context, "_show_time_$id")
    }

    fun neverApp(context: Context) {
        if (TextUtils.isEmpty(id)) return
        PrefUtil.save(context, "_never_$id", true)
    }

    /**
     * A blank id counts as never, so such entries are treated as dismissed.
     */
    fun isNeverApp(context: Context): Boolean {
        return if (TextUtils.isEmpty(id)) {
            true
        } else {
            PrefUtil.getBoolean(context, "_never_$id")
        }
    }

    fun showSuggest(context: Context) {
        PrefUtil.save(context, "_show_time_$id", PrefUtil.getInt(context, "_show_time_$id") + 1)
    }

    /**
     * Divides the base priority by shows plus one and rounds, so priority 10 shown twice gives
     * round(10/3) = 3.
     */
    fun getPriority(context: Context): Int {
        return Math.round(this.priority / (PrefUtil.getInt(context, "_show_time_$id") + 1).toFloat())
    }
}
