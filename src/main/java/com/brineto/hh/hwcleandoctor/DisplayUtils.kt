/*
 * Small display helpers: the absolute value of a string's hash, a dp-to-pixel conversion that uses
 * system display metrics, and a centered toast shown through the Toast returned by
 * MineApplication.getToast().
 */
package com.brineto.hh.hwcleandoctor

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.widget.Toast
import kotlin.math.abs

object DisplayUtils {

    fun String.stringHash(): Int {
        return abs(hashCode())
    }

    /**
     * Uses the system-wide display metrics, so no Context is needed.
     */
    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            Resources.getSystem().displayMetrics
        )
    }

    /**
     * Both branches set the text, center the toast and show it, and differ only in duration.
     */
    fun String.showToast(isLong: Boolean = false) {
        if (isLong) {
            val toast = MineApplication.getToast()
            toast.setText(this)
            toast.duration = Toast.LENGTH_LONG
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        } else {
            val toast = MineApplication.getToast()
            toast.setText(this)
            toast.duration = Toast.LENGTH_SHORT
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }
}
