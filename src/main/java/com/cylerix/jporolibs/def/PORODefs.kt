/*
 * Holds cooldown durations in milliseconds for ads and suggestions, plus preference names for
 * purchase and rating state.
 */
package com.cylerix.jporolibs.def

object PORODefs {
    const val COUNTDOWN_TIME_POPUP: Int = 45 * 1000
    const val COUNTDOWN_TIME_SUGGESTION: Int = 5 * 60 * 1000

    const val COUNTDOWN_TIME_ADS: Int = 60 * 1000
    const val COUNTDOWN_TIME_ADS_FORCED: Int = 30 * 1000

    const val PREF_NAME_PURCHASED = "_PREF_NAME_PURCHASED_"
    const val PREF_NAME_RATE_CLICKED = "_PREF_NAME_NERVER_RATING_"
}
