/*
 * launch builds an activity through create, start and resume. idle advances the main looper's
 * clock, so delayed posts run without real waiting. started pops the next intent the activity
 * launched, so each read sees only what happened since the previous read. Consent is set and
 * checked in the same preferences file PrivacyPolicyActivity writes. The list test spaces its
 * clicks with Thread.sleep rather than idle.
 */
package com.brineto.hh.hwcleandoctor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Looper
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.honghongfufu.hongfuclean.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Each screen started under Robolectric and clicked through its real views; the results are read
 * from what the app does (started intents, stored preferences).
 */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Same file name and mode that PrivacyPolicyActivity uses when it stores consent.
     */
    private val prefs = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)

    /**
     * A null intent leaves Robolectric to make a default one for the class.
     */
    private fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun splashWithoutConsentOpensPrivacyAtOnce() {
        // No consent is stored in this test, and the redirect has already happened after setup,
        // with no idling.
        val splash = launch(SplashActivity::class.java)
        assertEquals(PrivacyPolicyActivity::class.java.name, started(splash)!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashWithConsentOpensMainAfterTwoSecondsAndIgnoresBack() {
        // commit() writes synchronously, so the value is in place before the splash screen reads
        // it.
        prefs.edit().putBoolean("privacy", true).commit()
        val splash = launch(SplashActivity::class.java)
        // Back during the wait neither finishes the screen nor cancels the pending start.
        splash.onBackPressed()
        idle(1900)
        assertNull(started(splash))
        assertFalse(splash.isFinishing)
        // 1900 + 200 = 2100 ms, which passes the two-second mark, so the delayed start has now
        // fired.
        idle(200)
        assertEquals(MainActivity::class.java.name, started(splash)!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun agreeStoresConsentAndOpensMain() {
        val privacy = launch(PrivacyPolicyActivity::class.java)
        // The lookup as TextView works because Button extends TextView.
        privacy.findViewById<TextView>(R.id.privacy_agree).performClick()
        assertTrue(prefs.getBoolean("privacy", false))
        assertEquals(MainActivity::class.java.name, started(privacy)!!.component!!.className)
        assertTrue(privacy.isFinishing)
    }

    @Test
    fun disagreeClosesWithoutStoring() {
        val privacy = launch(PrivacyPolicyActivity::class.java)
        privacy.findViewById<TextView>(R.id.privacy_disagree).performClick()
        // Disagree writes nothing, not even false, so the key is absent.
        assertFalse(prefs.contains("privacy"))
        assertNull(started(privacy))
        assertTrue(privacy.isFinishing)
    }

    @Test
    fun consentLinksOpenTheDocumentsInTheBrowser() {
        val privacy = launch(PrivacyPolicyActivity::class.java)
        privacy.findViewById<TextView>(R.id.privacy_policy_link).performClick()
        val policy = started(privacy)!!
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals(DocUrls.getPrimaryDocUrl(), policy.dataString)
        privacy.findViewById<TextView>(R.id.user_agreement_link).performClick()
        assertEquals(DocUrls.getSecondaryDocUrl(), started(privacy)!!.dataString)
    }

    @Test
    fun mainListRowsOpenTheirPagesAndIgnoreRepeatClicks() {
        // Lets any earlier click time age past the repeat window before the first click. The
        // sleeps assume a window longer than 10 ms and shorter than 600 ms.
        Thread.sleep(600)
        val main = launch(MainActivity::class.java)
        val list = main.findViewById<RecyclerView>(R.id.main_list)
        // Reads the laid-out children, so all three rows must be on screen after setup.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Privacy policy", "User agreement", "App permissions"),
            rows.map { it.findViewById<TextView>(R.id.item_name).text.toString() })
        assertEquals(0, list.layoutManager!!.getTopDecorationHeight(rows[0]))
        // This is 10 dp converted with the system density and truncated to an int, for example 10
        // px at density 1.
        assertEquals((10 * Resources.getSystem().displayMetrics.density).toInt(),
            list.layoutManager!!.getTopDecorationHeight(rows[1]))

        rows[0].performClick()
        val web = started(main)!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // "title" and "url" are the extra keys that WebViewActivity.start fills.
        assertEquals("Privacy policy", web.getStringExtra("title"))
        assertEquals(DocUrls.getPrimaryDocUrl(), web.getStringExtra("url"))
        // The repeat-click guard reads the wall clock.
        Thread.sleep(10)
        rows[1].performClick()
        // This click comes about 10 ms after row 0, so the guard drops it and nothing starts.
        assertNull(started(main))
        Thread.sleep(600)
        rows[1].performClick()
        assertEquals(DocUrls.getSecondaryDocUrl(), started(main)!!.getStringExtra("url"))
        Thread.sleep(600)
        rows[2].performClick()
        val settings = started(main)!!
        // The settings row opens this app's details page, identified by a package: URI.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        assertEquals(Uri.parse("package:" + app.packageName), settings.data)
    }

    /**
     * Going through WebViewActivity.start gives the page the same extras MainActivity would send.
     */
    private fun webPage(url: String): WebViewActivity {
        val main = launch(MainActivity::class.java)
        WebViewActivity.start(main, "Doc", url)
        return launch(WebViewActivity::class.java, started(main))
    }

    @Test
    fun webPageShowsTitleLoadsUrlAndBackCloses() {
        val page = webPage(DocUrls.getPrimaryDocUrl())
        assertEquals("Doc", page.findViewById<TextView>(R.id.web_title).text.toString())
        assertEquals(DocUrls.getPrimaryDocUrl(), shadowOf(page.findViewById<WebView>(R.id.web_container)).lastLoadedUrl)
        assertFalse(page.isFinishing)
        page.findViewById<ImageView>(R.id.web_view_back).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun webPageWithoutUrlClosesAtOnce() {
        // An empty URL makes the page finish during setup.
        assertTrue(webPage("").isFinishing)
    }

    @Test
    fun everyScreenIsSecure() {
        for (cls in listOf(SplashActivity::class.java, PrivacyPolicyActivity::class.java, MainActivity::class.java, WebViewActivity::class.java)) {
            val flags = launch(cls).window.attributes.flags
            // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays,
            // and the class name labels any failure.
            assertTrue(cls.simpleName, flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        }
    }
}
