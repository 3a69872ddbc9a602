/*
 * Extends the Material text input field so that each instance puts UnsupportedCharFilter in front
 * of any input filters that the superclass constructor has already set.
 */
package be.evletor.mivb.mobile.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import app.core.common.UnsupportedCharFilter

@Suppress("unused")
class TextInputEditText : com.google.android.material.textfield.TextInputEditText {

    constructor(context: Context) : super(context) {
        // The assignment happens only after apply returns, so filters read inside the block is
        // still the old array. A layout with one length filter therefore ends up with
        // UnsupportedCharFilter followed by that length filter, and the other two constructors
        // repeat this.
        filters = arrayOfNulls<InputFilter>(filters.size + 1).apply {
            this[0] = UnsupportedCharFilter()
            for (i in filters.indices) {
                this[i + 1] = filters[i]
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        filters = arrayOfNulls<InputFilter>(filters.size + 1).apply {
            this[0] = UnsupportedCharFilter()
            for (i in filters.indices) {
                this[i + 1] = filters[i]
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        filters = arrayOfNulls<InputFilter>(filters.size + 1).apply {
            this[0] = UnsupportedCharFilter()
            for (i in filters.indices) {
                this[i + 1] = filters[i]
            }
        }
    }
}
