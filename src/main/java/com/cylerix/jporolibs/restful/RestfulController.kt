/*
 * Talks to the server named by the server_url string resource, on new background threads. info
 * fetches the suggestions for a language and hands the parsed SuggestionEntry back through the
 * Handler. feedback posts a rating and text as JSON and ignores the reply. Errors in either are
 * printed and otherwise swallowed.
 */
package com.cylerix.jporolibs.restful

import android.content.Context
import android.os.Handler
import com.cylerix.jporolibs.R
import com.cylerix.jporolibs.entry.SuggestionEntry
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class RestfulController {
    companion object {
        /**
         * Sends the handler a Message whose obj is the SuggestionEntry of the language, or no obj
         * on failure.
         */
        fun info(context: Context, language: String, handler: Handler) {
            // Encoding the language keeps values with spaces or reserved characters inside one
            // query parameter.
            val url = context.getString(R.string.server_url) + "suggestions?language=" + URLEncoder.encode(language, "UTF-8")
            Thread {
                // The message is obtained before the request, so it is sent even when the request
                // throws, with obj left null.
                val message = handler.obtainMessage()
                try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    message.obj = connection.inputStream.reader().use { Gson().fromJson(it, SuggestionEntry::class.java) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                handler.sendMessage(message)
            }.start()
        }

        fun feedback(context: Context, rating: Int, text: String) {
            val url = context.getString(R.string.server_url) + "feedback"
            val body = Gson().toJson(mapOf("rating" to rating, "text" to text))
            Thread {
                try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                    connection.outputStream.use { it.write(body.toByteArray()) }
                    // Reading responseCode makes the request complete; the code itself is
                    // discarded.
                    connection.responseCode
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.start()
        }
    }
}
