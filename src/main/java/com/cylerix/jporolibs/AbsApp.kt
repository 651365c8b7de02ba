/*
 * Counts the minutes the process has run since onCreate. A main-looper runnable increments the
 * shared usingMinute once a minute and reposts itself. Subclasses supply sendStatistics, the
 * reporting hook other code calls.
 */
package com.cylerix.jporolibs

import android.app.Application
import android.os.Handler
import android.os.Looper

abstract class AbsApp : Application() {
    companion object {
        /**
         * Minutes the app has been in use in this run.
         */
        var usingMinute: Int = 0
    }

    abstract fun sendStatistics(eventName: String, key: String, value: String)

    override fun onCreate() {
        super.onCreate()
        usingMinute = 0
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                usingMinute++
                handler.postDelayed(this, 60 * 1000L)
            }
        }, 60 * 1000L)
    }
}
