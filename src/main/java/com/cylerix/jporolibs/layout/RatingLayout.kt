/*
 * Shows a star-rating prompt that inflates its layout into itself and logs a show event when
 * created. Moving the stars stores a rounded score and swaps button labels and panels: below five
 * opens the feedback panel, five opens the store panel. The two buttons choose between never,
 * later, feedback and store rating from that score. Every click then ends in checkFinish, which
 * dismisses the suggestion dialog and, when isFinished is set, closes the hosting activity. The
 * never, feedback and store paths set the rate-clicked preference.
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
import android.widget.RatingBar
import android.widget.Toast
import com.github.aakira.expandablelayout.ExpandableLinearLayout
import com.cylerix.jporolibs.AbsApp
import com.cylerix.jporolibs.R
import com.cylerix.jporolibs.def.AbsFirebaseDefs
import com.cylerix.jporolibs.def.PORODefs
import com.cylerix.jporolibs.restful.RestfulController
import com.cylerix.jporolibs.suggestion.SuggestionController
import com.cylerix.jporolibs.util.PrefUtil
import com.cylerix.jporolibs.widget.EditTextCustomFont
import com.cylerix.jporolibs.widget.ScaleTextViewCustomFont
import me.zhanghai.android.materialratingbar.MaterialRatingBar

class RatingLayout(context: Context, private val isFinished: Boolean) : LinearLayout(context) {

    /**
     * Rounded star count from the last rating change; 0 means no score has been picked yet, which
     * changes what both buttons do.
     */
    private var rating: Int = 0
    private var view: View = LayoutInflater.from(context).inflate(R.layout.layout_rating, this)

    init {
        (getContext().applicationContext as AbsApp).sendStatistics(AbsFirebaseDefs.NAME.RATING_ACTION,
                AbsFirebaseDefs.KEY.RATING_ACTION,
                AbsFirebaseDefs.VALUE.RATING_ACTION_SHOW)

        val mRatingView = findViewById<MaterialRatingBar>(R.id.ratingView)
        mRatingView.onRatingBarChangeListener = object : RatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
                // Rounds the float rating half up, so 3.5 becomes 4 and 2.4 becomes 2.
                this@RatingLayout.rating = Math.round(rating)

                // Snaps the bar only when rounding went up by more than 0.1, so 3.6 is redrawn as
                // 4 while 2.4 is left showing as is; the redraw fires this listener again with
                // 4.0, which rounds to the same value.
                if (this@RatingLayout.rating - rating > 0.1) {
                    ratingBar.rating = this@RatingLayout.rating.toFloat()
                }

                // Once any score exists, the left button is relabelled as a later action.
                this@RatingLayout.findViewById<ScaleTextViewCustomFont>(R.id.tvNever).animateText(context.getString(R.string.title_btn_later))
                if (rating < 5) {
                    this@RatingLayout.findViewById<ScaleTextViewCustomFont>(R.id.tvSubmit).animateText(context.getString(R.string.title_btn_send_feedback))
                    this@RatingLayout.findViewById<ExpandableLinearLayout>(R.id.expandableLayout).expand()
                    this@RatingLayout.findViewById<ExpandableLinearLayout>(R.id.expandableLayout2).collapse()
                } else {
                    this@RatingLayout.findViewById<ScaleTextViewCustomFont>(R.id.tvSubmit).animateText(context.getString(R.string.title_btn_rating))
                    this@RatingLayout.findViewById<ExpandableLinearLayout>(R.id.expandableLayout2).expand()
                    this@RatingLayout.findViewById<ExpandableLinearLayout>(R.id.expandableLayout).collapse()

                }
            }
        }

        findViewById<ScaleTextViewCustomFont>(R.id.tvNever).setOnClickListener {
            //never
            if (this@RatingLayout.rating == 0) {
                never()
            } else {
                later()
            }
            checkFinish()
        }

        findViewById<ScaleTextViewCustomFont>(R.id.tvSubmit).setOnClickListener {
            // The action follows the score: 0 logs later, 1 to 4 sends feedback, 5 opens the
            // store.
            if (this@RatingLayout.rating == 0) {//later
                later()
            } else if (this@RatingLayout.rating < 5) {//feedback
                feedback()
            } else {//rating
                rating()
            }
            checkFinish()
        }
    }

    private fun checkFinish() {
        //finish dialog
        SuggestionController.dismissDialog()
        //finish activity
        try {
            // The cast throws if the view was built with a non-activity context; the catch keeps
            // the dialog dismissal above in effect.
            if (isFinished) {
                (context as Activity).finish()
            }
        } catch (e: Exception) {
        }
    }

    private fun feedback() {
        (getContext().applicationContext as AbsApp).sendStatistics(AbsFirebaseDefs.NAME.RATING_ACTION,
                AbsFirebaseDefs.KEY.RATING_ACTION,
                AbsFirebaseDefs.VALUE.RATING_ACTION_FEEDBACK_ + rating)

        // Records that the user answered before posting the typed feedback with the score.
        PrefUtil.save(getContext(), PORODefs.PREF_NAME_RATE_CLICKED, true)
        Toast.makeText(getContext(), R.string.alert_feedback_sent, Toast.LENGTH_SHORT).show()
        val edtFeedback = findViewById<EditTextCustomFont>(R.id.edtFeedback)
        RestfulController.feedback(getContext(), rating, edtFeedback.text.toString())
    }

    private fun later() {
        (getContext().applicationContext as AbsApp).sendStatistics(AbsFirebaseDefs.NAME.RATING_ACTION,
                AbsFirebaseDefs.KEY.RATING_ACTION,
                AbsFirebaseDefs.VALUE.RATING_ACTION_LATER_ + rating)
    }

    private fun rating() {
        (getContext().applicationContext as AbsApp).sendStatistics(AbsFirebaseDefs.NAME.RATING_ACTION,
                AbsFirebaseDefs.KEY.RATING_ACTION,
                AbsFirebaseDefs.VALUE.RATING_ACTION_STORE)

        PrefUtil.save(getContext(), PORODefs.PREF_NAME_RATE_CLICKED, true)
        val appPackageName: String = this.getContext().packageName
        try {
            // Tries the store app through the market scheme first and falls back to the web page
            // when no activity handles it.
            this.getContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            this.getContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }

    }

    /**
     * Public, so it can also be called from outside; it only stores the flag and logs, without
     * closing anything.
     */
    fun never() {
        PrefUtil.save(getContext(), PORODefs.PREF_NAME_RATE_CLICKED, true)
        (getContext().applicationContext as AbsApp).sendStatistics(AbsFirebaseDefs.NAME.RATING_ACTION,
                AbsFirebaseDefs.KEY.RATING_ACTION,
                AbsFirebaseDefs.VALUE.RATING_ACTION_NEVER)
    }
}
