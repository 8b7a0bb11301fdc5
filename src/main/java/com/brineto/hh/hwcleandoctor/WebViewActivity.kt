/*
 * Shows a page in a WebView under a title bar with a back button. start passes the title and URL
 * as intent extras. onCreate configures the WebView, finishes at once when the URL extra is null
 * or empty, and otherwise sets the title and loads the URL.
 */
package com.brineto.hh.hwcleandoctor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.honghongfufu.hongfuclean.R

class WebViewActivity : BaseActivity(R.layout.activity_web_view) {

    companion object {
        /**
         * The extra keys "title" and "url" must match the reads in onCreate.
         */
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

        private fun goBack(activity: WebViewActivity, view: View) {
            activity.finish()
        }

        /**
         * Returning true consumes the long press, so the WebView's own long-press handling does
         * not run.
         */
        private fun consumeLongPress(view: View): Boolean {
            return true
        }

        private fun consumeLongClick(view: View): Boolean {
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ImageView>(R.id.web_view_back).setOnClickListener { view ->
            goBack(this@WebViewActivity, view)
        }

        val webView = findViewById<WebView>(R.id.web_container)
        // Script, DOM storage, database and cache support are on, while pages loaded from file
        // URLs get no file or cross-origin access.
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.allowContentAccess = true
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.domStorageEnabled = true
        webView.settings.databaseEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.setAppCacheEnabled(true)
        webView.loadUrl(webView.url)
        webView.setOnLongClickListener { view ->
            consumeLongClick(view)
        }

        val url = intent.getStringExtra("url")
        // The return stops the rest of onCreate, so the title is never set and no page is loaded.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }

        findViewById<TextView>(R.id.web_title).text = intent.getStringExtra("title")

        webView.loadUrl(url)
        // The long-click listener set here replaces the earlier one.
        webView.setOnLongClickListener { view ->
            consumeLongPress(view)
        }
    }
}
