package dev.officer.kiosk

import android.os.Build
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper

class MainActivity : ReactActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    // The theme has to be set before super.onCreate, which builds the window from it.
    setTheme(R.style.AppTheme)
    // Passing null instead of savedInstanceState means the framework restores no saved view or
    // fragment state when the activity is recreated.
    super.onCreate(null)
  }

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "main"

  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flags [fabricEnabled]
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate =
      ReactActivityDelegateWrapper(
          this,
          true,
          object : DefaultReactActivityDelegate(
              this,
              mainComponentName,
              DefaultNewArchitectureEntryPoint.fabricEnabled,
          ) {})

  /**
   * On Android 11 (SDK 30) and below, send the task to the background instead of finishing the
   * activity, falling back to the default handling when that fails. Newer platforms always use
   * the default handling.
   */
  @Suppress("DEPRECATION")
  override fun invokeDefaultOnBackPressed() {
    // R is SDK 30.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      // With false, the task is moved only if this activity is its root. Otherwise the call
      // returns false and the default handling runs.
      if (!moveTaskToBack(false)) {
        super.invokeDefaultOnBackPressed()
      }
      return
    }
    super.invokeDefaultOnBackPressed()
  }
}
