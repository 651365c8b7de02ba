/*
 * Builds the suggestion popup for one ApplicationEntry. Building it records a show through
 * showSuggest and reports it. Each of the three buttons reports its own action with the app id
 * appended, then closes. Install opens the store page for the id, Never calls neverApp on the
 * entry, and Cancel only closes. Closing dismisses the controller's dialog and, when the popup
 * came from a Back press, finishes the host activity as well.
 */
package com.cylerix.jporolibs.layout

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cylerix.jporolibs.AbsApp
import com.cylerix.jporolibs.R
import com.cylerix.jporolibs.def.AbsFirebaseDefs
import com.cylerix.jporolibs.entry.ApplicationEntry
import com.cylerix.jporolibs.suggestion.SuggestionController

class SuggestPopupLayout(context: Context, private val app: ApplicationEntry, private val isBackPress: Boolean) : LinearLayout(context) {

    /**
     * Building the layout counts as one show of the app.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_suggest_popup, this)
        app.showSuggest(context)
        sendStatistics(AbsFirebaseDefs.VALUE.SUGGESTION_ACTION_SHOW_)

        findViewById<TextView>(R.id.tvSuggestName).text = app.name
        findViewById<TextView>(R.id.tvSuggestDescription).text = app.description

        findViewById<View>(R.id.tvSuggestInstall).setOnClickListener {
            sendStatistics(AbsFirebaseDefs.VALUE.SUGGESTION_ACTION_INSTALL_)
            try {
                getContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${app.id}")))
            } catch (anfe: ActivityNotFoundException) {
                getContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${app.id}")))
            }
            close()
        }

        findViewById<View>(R.id.tvSuggestNever).setOnClickListener {
            app.neverApp(getContext())
            sendStatistics(AbsFirebaseDefs.VALUE.SUGGESTION_ACTION_NEVER_)
            close()
        }

        findViewById<View>(R.id.tvSuggestCancel).setOnClickListener {
            sendStatistics(AbsFirebaseDefs.VALUE.SUGGESTION_ACTION_CANCEL_)
            close()
        }
    }

    /**
     * The event value is the action prefix followed by the app id. The application context must be
     * an AbsApp, or the cast throws ClassCastException.
     */
    private fun sendStatistics(value: String) {
        (getContext().applicationContext as AbsApp).sendStatistics(AbsFirebaseDefs.NAME.SUGGESTION_ACTION,
                AbsFirebaseDefs.KEY.SUGGESTION_ACTION,
                value + app.id)
    }

    private fun close() {
        SuggestionController.dismissDialog()
        // Opened by Back, the host activity is finished too.
        if (isBackPress && getContext() is Activity) {
            (getContext() as Activity).finish()
        }
    }
}
