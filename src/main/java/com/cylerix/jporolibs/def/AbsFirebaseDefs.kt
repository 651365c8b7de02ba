/*
 * Groups string constants for analytics logging into event names, parameter keys and parameter
 * values. Subclasses can extend the class because it is declared open.
 */
package com.cylerix.jporolibs.def

open class AbsFirebaseDefs {
    object NAME {
        val RATING_ACTION: String = "RATING"
        val LEVEL_ACTION: String = "LEVEL"
        val SUGGESTION_ACTION: String = "SUGGESTION"
        val APP_ACTION: String = "APP"
        val APP_SCREEN: String = "SCREEN"
    }

    /**
     * RATING_ACTION, SUGGESTION_ACTION and APP_ACTION all use the same "action" key, so only the
     * event name from NAME tells these events apart.
     */
    object KEY {
        val RATING_ACTION: String = "action"
        val SUGGESTION_ACTION: String = "action"
        val APP_ACTION: String = "action"
        val LEVEL_ACTION: String = "level"
        val APP_SCREEN: String = "screen"
    }

    object VALUE {
        val RATING_ACTION_SHOW: String = "show"
        val RATING_ACTION_NEVER: String = "never"
        val RATING_ACTION_LATER_: String = "later_"
        val RATING_ACTION_STORE: String = "store"
        val RATING_ACTION_FEEDBACK_: String = "feedback_"
        val SUGGESTION_ACTION_SHOW_: String = "show_"
        val SUGGESTION_ACTION_NEVER_: String = "never_"
        val SUGGESTION_ACTION_INSTALL_: String = "install_"
        val SUGGESTION_ACTION_CANCEL_: String = "cancel_"
        /**
         * Level values run from ULTRA_BEGINNER up to ADVANCED, with OTHER for anything outside
         * that range.
         */
        val LEVEL_ACTION_ULTRA_BEGINNER: String = "ULTRA_BEGINNER"
        val LEVEL_ACTION_BEGINNER: String = "BEGINNER"
        val LEVEL_ACTION_PRE_INTERMEDIATE: String = "PRE_INTERMEDIATE"
        val LEVEL_ACTION_INTERMEDIATE: String = "INTERMEDIATE"
        val LEVEL_ACTION_ADVANCED: String = "ADVANCED"
        val LEVEL_ACTION_OTHER: String = "OTHER"
    }
}
