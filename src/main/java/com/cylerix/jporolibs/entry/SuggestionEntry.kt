package com.cylerix.jporolibs.entry

import android.content.Context
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SuggestionEntry : Serializable {

    @SerializedName("apps")
    var appSuggestions: List<ApplicationEntry>? = null

    /**
     * The app with the highest decayed priority that is not marked never; an app whose priority
     * has decayed to 0 is no longer suggested.
     */
    fun getSuggestApp(context: Context): ApplicationEntry? {
        return appSuggestions
            ?.filter { !it.isNeverApp(context) && it.getPriority(context) > 0 }
            ?.maxByOrNull { it.getPriority(context) }
    }
}
