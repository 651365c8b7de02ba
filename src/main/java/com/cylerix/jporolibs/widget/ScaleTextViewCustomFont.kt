/*
 * A TextView that swaps its text with a short pop, through animateText.
 */
package com.cylerix.jporolibs.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView

class ScaleTextViewCustomFont : TextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Sets the new text and scales it up from 80 %.
     */
    fun animateText(text: String) {
        this.text = text
        // With both pivots at 0.5 relative to itself, the view scales from its centre and grows
        // outward over 200 ms without shifting.
        val animation = ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 200
        startAnimation(animation)
    }
}
