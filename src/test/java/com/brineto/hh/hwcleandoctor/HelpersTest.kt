/*
 * Tests the shared helpers under Robolectric, reading the results through its shadows: the intents
 * BrowserUtils and PermissionUtils start or request, the toasts showToast posts, and the values
 * the formatting and conversion functions return. Browser fallback is driven by a ContextWrapper
 * that throws on chosen starts. The repeat-click test runs on real time with Thread.sleep.
 */
package com.brineto.hh.hwcleandoctor

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.view.Gravity
import android.widget.Toast
import com.brineto.hh.hwcleandoctor.DisplayUtils.showToast
import com.brineto.hh.hwcleandoctor.DisplayUtils.stringHash
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val url = "https://docs.example/doc/primary"

    /** Records each start and throws for the first [failures] of them. */
    private fun failing(failures: Int, started: MutableList<Intent>) = object : ContextWrapper(app) {
        override fun startActivity(intent: Intent) {
            started.add(intent)
            // With failures = 1 the first start throws and the second returns; with 2, both throw.
            // Each intent is recorded before the throw, so started counts attempts, not successes.
            if (started.size <= failures) throw ActivityNotFoundException()
        }
    }

    @Test
    fun openUrlAimsAtTheNamedBrowser() {
        BrowserUtils.openUrl(app, url)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(url, intent.dataString)
        assertEquals(ComponentName("com.huawei.browser", "com.huawei.browser.Main"), intent.component)
    }

    @Test
    fun openUrlFallsBackToAnyBrowserAndNeverThrows() {
        val started = mutableListOf<Intent>()
        // The start aimed at the named browser throws, so openUrl retries once with a plain VIEW
        // intent that has no component.
        BrowserUtils.openUrl(failing(1, started), url)
        assertEquals(2, started.size)
        assertNull(started[1].component)
        assertEquals(Intent.ACTION_VIEW, started[1].action)
        assertEquals(url, started[1].dataString)

        started.clear()
        BrowserUtils.openUrl(failing(2, started), url)
        // Both attempts fail, yet exactly two were made and no exception reached the test, so
        // openUrl tries at most twice and swallows the last failure.
        assertEquals(2, started.size)
    }

    @Test
    fun formatSizeStepsUnitsAndDecimals() {
        // Units step by 1024 and fewer decimals show as the number grows. 512/1024 = 0.5 gives
        // 0.50KB, and 150000/1024 = 146.5 gives 146KB. 1500000/1048576 = 1.43 gives 1.43MB, and
        // 1.5e9/1073741824 = 1.397 rounds to 1.40GB.
        assertEquals("0.50KB", BrowserUtils.formatSize(512))
        assertEquals("14.6KB", BrowserUtils.formatSize(15_000))
        assertEquals("146KB", BrowserUtils.formatSize(150_000))
        assertEquals("1.43MB", BrowserUtils.formatSize(1_500_000))
        assertEquals("1.40GB", BrowserUtils.formatSize(1_500_000_000))
    }

    @Test
    fun repeatClickIsTrueOnlyWithinTheWindow() {
        // The first call only records a click time, so its result is not checked.
        BrowserUtils.isRepeatClickWithin(1000)
        Thread.sleep(5)
        assertTrue(BrowserUtils.isRepeatClickWithin(1000))
        Thread.sleep(50)
        // About 50 ms have passed, which is more than the 20 ms window, so the click counts as
        // new.
        assertFalse(BrowserUtils.isRepeatClickWithin(20))
    }

    @Test
    fun showToastShowsTheTextCentredShortOrLong() {
        "Saved".showToast()
        val toast = ShadowToast.getLatestToast()
        // The toast shown is the single instance MineApplication created, not a new one.
        assertEquals(MineApplication.getToast(), toast)
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_SHORT, toast.duration)
        assertEquals(Gravity.CENTER, toast.gravity)
        "Done".showToast(true)
        assertEquals("Done", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().gravity)
    }

    /**
     * stringHash returns the absolute value of the negative hashCode noted below.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    fun dpToPxUsesTheSystemDensityAndHashIsNonNegative() {
        // xhdpi density is 2, so 10 dp becomes 20 px.
        assertEquals(20f, DisplayUtils.dpToPx(10f), 0f)
        // "zzzzzzzz".hashCode() is -1910022912.
        assertEquals(1910022912, "zzzzzzzz".stringHash())
    }

    @Test
    fun permissionsRunOnGrantedOrAskTheSystem() {
        // A real activity is built because the permission request goes through it and is read back
        // from its shadow.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val camera = arrayOf(Manifest.permission.CAMERA)
        var ran = false
        PermissionUtils.requestPermissions(activity, camera, 7) { ran = true }
        // Without the grant the callback does not run, and the system is asked instead with
        // request code 7.
        assertFalse(ran)
        assertFalse(PermissionUtils.hasPermissions(activity, camera))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(7, request.requestCode)
        assertArrayEquals(camera, request.requestedPermissions)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        PermissionUtils.requestPermissions(activity, camera, 7) { ran = true }
        // Once the permission is granted, the callback has already run by the time
        // requestPermissions returns.
        assertTrue(ran)
        assertTrue(PermissionUtils.hasPermissions(activity, camera))
    }
}
