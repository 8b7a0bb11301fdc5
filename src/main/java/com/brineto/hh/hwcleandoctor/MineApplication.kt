package com.brineto.hh.hwcleandoctor

import android.annotation.SuppressLint
import android.app.Application
import android.widget.Toast

/**
 * Holds the one Toast that showToast reuses, made from the application context.
 */
class MineApplication : Application() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var toast: Toast

        fun getToast(): Toast = toast
    }

    override fun onCreate() {
        super.onCreate()
        toast = Toast.makeText(applicationContext, "", Toast.LENGTH_SHORT)
    }
}
