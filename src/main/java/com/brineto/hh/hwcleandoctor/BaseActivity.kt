/*
 * Base activity that inflates the layout passed to its constructor and marks its window secure on
 * creation.
 */
package com.brineto.hh.hwcleandoctor

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity(layoutRes: Int) : AppCompatActivity(layoutRes) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Block screenshots and screen recording of this window
        try {
            // Any exception here is caught and ignored, so the activity still opens without the
            // flag.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } catch (ignored: Exception) {
        }
    }
}
