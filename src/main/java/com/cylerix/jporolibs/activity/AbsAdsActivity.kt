/*
 * Spaces out interstitial popups and app suggestions with cooldown timers, and skips both once the
 * app is purchased or isIgnoredPopup is set. The timestamps sit in the companion object, so all
 * subclass instances in the process share them. Subclasses supply popupNow and the
 * isPopupAds/isSuggest switches; onResume tries a suggestion and onDestroy tries a popup.
 */
package com.cylerix.jporolibs.activity

import com.afollestad.materialdialogs.MaterialDialog
import com.cylerix.jporolibs.def.PORODefs
import com.cylerix.jporolibs.suggestion.SuggestionController
import com.cylerix.jporolibs.util.AppUtils

abstract class AbsAdsActivity : PurchaseActivity() {

    companion object {
        /**
         * bỏ qua popup và gợi ý khi được bật
         * */
        var isIgnoredPopup = false
        private var isShowRating = false
        private var lastPopupAds: Long = 0
        private var lastSuggestDate: Long = 0
    }

    abstract fun popupNow():Boolean
    abstract fun isPopupAds(): Boolean // có hiển thị popup ko

    abstract fun isSuggest(): Boolean // có hiển thị gợi ý ko

    fun showPopupAds(isForced: Boolean, isInActivityDestroyed: Boolean = false): Boolean {
        if (!(isPopupAds() || isForced)) return false
        // On destroy a popup is tried only within 5 min of the last suggestion; while
        // lastSuggestDate is still zero, nothing shows.
        if (isInActivityDestroyed && (System.currentTimeMillis() - lastSuggestDate) >= PORODefs.COUNTDOWN_TIME_SUGGESTION) {
            return false

        }
        if (!AppUtils.isPurchased(this) && !isIgnoredPopup) {
            if ((System.currentTimeMillis() - lastSuggestDate) < PORODefs.COUNTDOWN_TIME_POPUP) {
                return false
            }

            // Example: a forced call 40 s after the last popup passes the 30 s forced gap but not
            // the normal 60 s one.
            if ((System.currentTimeMillis() - lastPopupAds) < (if (isForced) PORODefs.COUNTDOWN_TIME_ADS_FORCED else PORODefs.COUNTDOWN_TIME_ADS)) {
                return false
            }

            if (popupNow()) {
                lastPopupAds = System.currentTimeMillis()
                return true
            }
        }
        return false
    }

    fun showSuggest(isBackPressed: Boolean, isForced: Boolean): Boolean {
        if (!(isSuggest() || isForced)) return false
        if (!AppUtils.isPurchased(this) && !isIgnoredPopup) {
            // Needs 5 min since the last suggestion and 45 s since the last popup.
            if ((System.currentTimeMillis() - lastSuggestDate) < PORODefs.COUNTDOWN_TIME_SUGGESTION) return false
            if ((System.currentTimeMillis() - lastPopupAds) < PORODefs.COUNTDOWN_TIME_POPUP) return false
            if (SuggestionController.suggestX(this, isBackPressed)) {
                lastSuggestDate = System.currentTimeMillis()
                return true
            }
        }
        return false
    }


    override fun onDestroy() {
        showPopupAds(false, true)
        super.onDestroy()
    }

    private var ratingDialog: MaterialDialog? = null
    override fun onResume() {
        super.onResume()
        showSuggest(false, false)
    }
}
