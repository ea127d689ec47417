/*
 * Tests the kiosk's launch and its three modules as JavaScript reaches them. Launch checks cover
 * the theme, the main component and the release level, and each module answers one call. One test
 * checks that a configuration change given to MainApplication reaches Expo's lifecycle listeners,
 * and another that back handling depends on the SDK level. Two tests set Build.VERSION.SDK_INT by
 * reflection.
 */
package dev.officer.kiosk

import android.content.res.Configuration
import android.os.Build
import com.facebook.react.ReactApplication
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ApplicationLifecycleListener
import expo.modules.officerthumbs.ThumbnailFailedException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  /**
   * Puts SDK_INT back to 35 after each test, so a lowered value does not carry into the next test.
   */
  @After
  fun restoreSdk() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)

  @Test
  fun startOpensMainInAppThemeWithTheModules() {
    val activity = Kiosk.launch()
    assertEquals(R.style.AppTheme, ReflectionHelpers.callInstanceMethod<Int>(activity, "getThemeResId"))
    assertEquals("dev.officer.kiosk:style/AppTheme", activity.resources.getResourceName(R.style.AppTheme))
    // The stub delegate's onCreate copies the main component name into runningComponent, so "main"
    // is the name that MainActivity gives.
    assertEquals("main", (activity.application as ReactApplication).reactHost.runningComponent)
    assertEquals(ReleaseLevel.STABLE, DefaultNewArchitectureEntryPoint.releaseLevel)
    // No session provider is published in this test, so isAvailable answers false.
    assertEquals(false, Kiosk.call("OfficerSession", "isAvailable"))
    Kiosk.call("OfficerSuspend", "suspend")
    assertTrue(shadowOf(activity).isTaskMovedToBack)
    // No media store is served here, so the thumbnail call must fail with
    // ThumbnailFailedException.
    assertThrows(ThumbnailFailedException::class.java) { Kiosk.call("OfficerThumbs", "thumbnail", "content://media/none", 8) }
  }

  @Test
  fun configurationChangeReachesExpo() {
    val seen = mutableListOf<Configuration>()
    // The listener records every configuration that the dispatcher hands it.
    ApplicationLifecycleDispatcher.listeners += object : ApplicationLifecycleListener {
      override fun onConfigurationChanged(newConfig: Configuration) {
        seen += newConfig
      }
    }
    val landscape = Configuration().apply { orientation = Configuration.ORIENTATION_LANDSCAPE }
    (Kiosk.app as MainApplication).onConfigurationChanged(landscape)
    // Exactly the same object, once, shows that MainApplication passes the change through the
    // dispatcher a single time.
    assertEquals(listOf(landscape), seen)
  }

  @Test
  fun backPressMovesTheTaskBackOnSdk30AndFinishesOnNewer() {
    // The SDK level is set before launch so that the new activity sees 30. Back must then move the
    // task back without finishing.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
    val old = Kiosk.launch()
    old.onBackPressed()
    assertTrue(shadowOf(old).isTaskMovedToBack)
    assertFalse(old.isFinishing)
    // At 35 the same back press finishes the activity.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
    val new = Kiosk.launch()
    new.onBackPressed()
    assertTrue(new.isFinishing)
  }
}
