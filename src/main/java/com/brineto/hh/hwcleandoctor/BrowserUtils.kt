/*
 * Launches URLs in a browser, formats byte counts as KB, MB or GB text, and guards against
 * repeated clicks. The click guard keeps one timestamp for the whole process, so every caller
 * shares it.
 */
package com.brineto.hh.hwcleandoctor

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.text.DecimalFormat

object BrowserUtils {
    private var lastClickTime: Long = 0L

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        // A specific browser component is tried first. If that fails, an implicit view intent lets
        // the system choose, and any further error is swallowed.
        try {
            launchBrowserIntent(context, url, "com.huawei.browser", "com.huawei.browser.Main")
        } catch (e: Exception) {
            try {
                launchBrowserIntent(context, url, null, null)
            } catch (ignored: Exception) {
            }
        }
    }

    private fun launchBrowserIntent(context: Context, url: String, packageName: String?, className: String?) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Intent.ACTION_VIEW
        if (!packageName.isNullOrEmpty() && !className.isNullOrEmpty()) {
            intent.setClassName(packageName, className)
        }
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }
    /**
     * Example: 1536 bytes gives 1.5 and prints "1.50KB"; 2,000,000 bytes gives 1953.1 KB, which
     * passes 1000, becomes 1.907 MB and prints "1.91MB".
     */
    fun formatSize(bytes: Long): String {
        var value = (bytes / 1024.0).toFloat()
        var unit = "KB"

        if (bytes >= 1000) {
            if (value >= 1000.0f) {
                value /= 1024.0f
                unit = "MB"
            }
            if (value >= 1000.0f) {
                value /= 1024.0f
                unit = "GB"
            }
        }

        val pattern = when {
            value > 100.0f -> "#0"
            value > 10.0f -> "#0.0"
            else -> "#0.00"
        }

        return DecimalFormat(pattern).apply {
            decimalFormatSymbols = decimalFormatSymbols.apply {
                decimalSeparator = '.'
            }
        }.format(value).plus(unit).replace("-", ".")
    }

    fun isRepeatClick(): Boolean {
        return isRepeatClickWithin(500L)
    }

    fun isRepeatClickWithin(timeout: Long): Boolean {
        val now = System.currentTimeMillis()
        val diff = now - lastClickTime
        // The timestamp is updated on both paths, so each tap within the timeout of the previous
        // one counts as a repeat, while a 0 ms gap does not.
        return if (1 <= diff && diff < timeout) {
            lastClickTime = now
            true
        } else {
            lastClickTime = now
            false
        }
    }
}
