/*
 * An EditText with the code and XML constructors only; it adds no behaviour of its own.
 */
package com.cylerix.jporolibs.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

class EditTextCustomFont : EditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
