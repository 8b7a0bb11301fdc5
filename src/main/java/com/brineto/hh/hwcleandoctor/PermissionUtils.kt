/*
 * Wraps runtime permission checks and requests, and opens this app's system settings page. Below
 * API 23, permissions count as granted and the callback runs at once.
 */
package com.brineto.hh.hwcleandoctor

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {
    /**
     * Only permissions[0] is checked, so the array must be non-empty. If it is denied, all entries
     * are requested and onGranted is not called, which leaves the outcome to the activity's
     * request result for requestCode.
     */
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int, onGranted: (() -> Unit)? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                onGranted?.invoke()
            } else {
                ActivityCompat.requestPermissions(activity, permissions, requestCode)
            }
        } else {
            onGranted?.invoke()
        }
    }

    fun hasPermissions(activity: Activity, permissions: Array<String>): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The package URI points the settings screen at this app's own details.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }
}
