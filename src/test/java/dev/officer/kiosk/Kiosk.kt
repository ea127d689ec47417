// Test helpers: the kiosk as its JavaScript reaches it, and the sibling app that publishes the session.
package dev.officer.kiosk

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import com.facebook.react.ReactApplication
import expo.modules.officersession.SharedSessionProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

object Kiosk {
  val KEY = Signature("0a1b2c3d")

  val app: Context
    get() = RuntimeEnvironment.getApplication()

  /** Starts MainActivity from the launcher intent, as Android does. */
  fun launch(): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

  /** Calls a module's function as the app's JavaScript does. */
  fun call(module: String, function: String, vararg args: Any?) =
    (app as ReactApplication).reactHost.call(module, function, *args)

  /**
   * Signs the kiosk with [KEY] and publishes the session provider from [packageName], signed with
   * [key]: the sibling app by default, or the kiosk itself.
   */
  @Suppress("DEPRECATION")
  fun publishSession(packageName: String = "dev.officer.mobile", key: Signature = KEY) {
    val packages = shadowOf(app.packageManager)
    packages.getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(KEY)
    val provider = ProviderInfo().also {
      it.authority = SharedSessionProvider.AUTHORITY
      it.packageName = packageName
      it.name = SharedSessionProvider::class.java.name
    }
    if (packageName == app.packageName) {
      packages.getInternalMutablePackageInfo(packageName).providers = arrayOf(provider)
    } else {
      packages.installPackage(PackageInfo().also {
        it.packageName = packageName
        it.providers = arrayOf(provider)
        it.signatures = arrayOf(key)
      })
      Robolectric.buildContentProvider(SharedSessionProvider::class.java).create(provider)
    }
  }
}
