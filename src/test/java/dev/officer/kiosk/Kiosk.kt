// Test helpers: the kiosk as its JavaScript reaches it.
package dev.officer.kiosk

import android.content.Context
import com.facebook.react.ReactApplication
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

object Kiosk {
  val app: Context
    get() = RuntimeEnvironment.getApplication()

  /** Starts MainActivity from the launcher intent, as Android does. */
  fun launch(): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

  /** Calls a module's function as the app's JavaScript does. */
  fun call(module: String, function: String, vararg args: Any?) =
    (app as ReactApplication).reactHost.call(module, function, *args)
}
