/*
 * Splash screen that reads a stored privacy flag once its layout is posted. Without the flag, the
 * user goes to PrivacyPolicyActivity; otherwise MainActivity opens after a 2 second delay.
 */
package com.brineto.hh.hwcleandoctor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.honghongfufu.hongfuclean.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity(R.layout.activity_splash) {

    private fun navigateToMain() {
        // Keeps a splash that is already finishing from starting MainActivity again.
        if (!isFinishing) {
            MainActivity.start(this)
            finish()
        }
    }

    /**
     * Left empty so back cannot leave the splash before navigation.
     */
    override fun onBackPressed() {
    }

    companion object {
        private fun checkPrivacyAndNavigate(activity: SplashActivity) {
            // The preferences file is named by the app_name string, and a missing "privacy" key
            // reads as false.
            val accepted = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean("privacy", false)
            if (!accepted) {
                PrivacyPolicyActivity.start(activity)
                activity.finish()
                return
            }
            // lifecycleScope cancels the delay if the activity is destroyed, so no navigation
            // follows.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                delay(2000)
                goToMain(activity)
            }
        }

        fun goToMain(activity: SplashActivity) {
            activity.navigateToMain()
        }

        fun start(context: Context) {
            context.startActivity(Intent(context, SplashActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parent = findViewById<ConstraintLayout>(R.id.splash_parent)
        parent.post { checkPrivacyAndNavigate(this@SplashActivity) }
    }
}
