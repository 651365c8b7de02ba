/*
 * Keeps one shared set of loaded app suggestions and at most one popup dialog at a time, for
 * showing either a suggested app or a rating prompt. getSuggest fills the shared entry from a
 * RESTful call. getSuggestApplication returns that entry's apps, or keeps a listener until they
 * arrive. Each show path first dismisses the current dialog, then stores the new one in
 * materialDialog.
 */
package com.cylerix.jporolibs.suggestion

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import com.afollestad.materialdialogs.MaterialDialog
import com.cylerix.jporolibs.AbsApp
import com.cylerix.jporolibs.def.PORODefs
import com.cylerix.jporolibs.entry.ApplicationEntry
import com.cylerix.jporolibs.entry.SuggestionEntry
import com.cylerix.jporolibs.layout.RatingLayout
import com.cylerix.jporolibs.layout.SuggestPopupLayout
import com.cylerix.jporolibs.listener.DataListener
import com.cylerix.jporolibs.restful.RestfulController
import com.cylerix.jporolibs.util.PrefUtil

class SuggestionController {
    companion object {
        private var suggestionEntry: SuggestionEntry? = null
        private var materialDialog: MaterialDialog? = null
        private var dataListener: DataListener? = null
        /**
         * Set once the rating dialog has been shown, so showRating returns false for the rest of
         * the process.
         */
        private var isShowRated = false

        fun dismissDialog() {
            try {
                val dialog = materialDialog
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                materialDialog = null
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        fun getSuggest(context: Context, language: String) {
            // The handler is built without a looper, so its callback runs on the looper of the
            // thread calling getSuggest. A result that is not a SuggestionEntry sets the entry to
            // null.
            RestfulController.info(context, language, Handler(Handler.Callback { message ->
                suggestionEntry = message.obj as? SuggestionEntry
                // A listener kept by getSuggestApplication hears the loaded apps once.
                suggestionEntry?.let { dataListener?.onDataLoaded(it.appSuggestions); dataListener = null }
                true
            }))
        }

        fun getSuggestApplication(dataListener: DataListener): List<ApplicationEntry>? {
            if (suggestionEntry == null) {
                // Only one listener is kept, so a second call made before loading finishes
                // replaces the first. The caller gets an empty list meanwhile.
                this.dataListener = dataListener
                return ArrayList()
            }
            return suggestionEntry?.appSuggestions
        }

        fun showApp(context: Context, app: ApplicationEntry, isBackPress: Boolean) {
            dismissDialog()
            val builder = MaterialDialog.Builder(context)
                .customView(SuggestPopupLayout(context, app, isBackPress), false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
            materialDialog = builder.show()
        }

        fun showRating(context: Context, isBackPressed: Boolean): Boolean {
            // Skipped if rating was clicked before, if it was already shown in this process, or if
            // usingMinute is below 2 (for example 1).
            if (PrefUtil.getBoolean(context, PORODefs.PREF_NAME_RATE_CLICKED) || isShowRated || AbsApp.usingMinute < 2) {
                return false
            }
            dismissDialog()
            val builder =
                MaterialDialog.Builder(context).customView(RatingLayout(context, isBackPressed), false)
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
                    .cancelListener(DialogInterface.OnCancelListener {
                        // Cancelling by back or by an outside touch finishes the activity only
                        // when the prompt was opened from a back press.
                        if (isBackPressed && context is Activity) {
                            context.finish()
                        }
                    })
            materialDialog = builder.show()
            isShowRated = true
            return true
        }

        // Shows a suggested app when suggestions are loaded; otherwise requests them.
        fun suggestX(context: Context, isBackPress: Boolean): Boolean {
            if (suggestionEntry != null && suggestionEntry!!.appSuggestions!!.size != 0) {
                val suggestApp = suggestionEntry!!.getSuggestApp(context)
                if (suggestApp != null) {
                    showApp(context, suggestApp, isBackPress)
                    return true
                }
            } else {
                // This only starts a request with an empty language and returns false. A later
                // call can show an app once loading is done.
                getSuggest(context, "")
                return false
            }
            // Reached when suggestions are loaded but getSuggestApp gives null. No new request is
            // made in that case.
            return false
        }
    }
}
