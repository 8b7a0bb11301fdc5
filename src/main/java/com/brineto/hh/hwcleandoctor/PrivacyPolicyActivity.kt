/*
 * The two links open the documents through BrowserUtils.openUrl, which starts a VIEW intent in a
 * browser rather than an in-app page. Consent is stored in the preferences file named after the
 * app_name string, under the key "privacy", which is the file and key ScreensTest reads.
 */
package com.brineto.hh.hwcleandoctor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.honghongfufu.hongfuclean.R

/**
 * Consent screen: Agree stores "privacy" = true and opens MainActivity; Disagree only closes.
 */
class PrivacyPolicyActivity : BaseActivity(R.layout.activity_privacy_policy) {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PrivacyPolicyActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.privacy_policy_link).setOnClickListener {
            BrowserUtils.openUrl(this, DocUrls.getPrimaryDocUrl())
        }
        findViewById<TextView>(R.id.user_agreement_link).setOnClickListener {
            BrowserUtils.openUrl(this, DocUrls.getSecondaryDocUrl())
        }
        findViewById<Button>(R.id.privacy_agree).setOnClickListener {
            // apply() updates the in-memory value at once and writes to disk in the background, so
            // MainActivity and any later read already see true.
            getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).edit().putBoolean("privacy", true).apply()
            MainActivity.start(this)
            // Finishing takes the consent screen off the back stack, so Back from MainActivity
            // does not return to it.
            finish()
        }
        findViewById<Button>(R.id.privacy_disagree).setOnClickListener {
            finish()
        }
    }
}
