/*
 * Callback receiving a list of application entries, which may be null.
 */
package com.cylerix.jporolibs.listener

import com.cylerix.jporolibs.entry.ApplicationEntry

interface DataListener {
    fun onDataLoaded(apps: List<ApplicationEntry>?)
}
