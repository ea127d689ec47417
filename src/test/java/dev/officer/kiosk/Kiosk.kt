// Test helpers: the kiosk as its JavaScript reaches it, the sibling app that publishes the session,
// and the media store.
package dev.officer.kiosk

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import com.facebook.react.ReactApplication
import expo.modules.officersession.SharedSessionProvider
import mediastore.MediaStoreProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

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

  /** Serves a [width]×[height] image from the media store stand-in; returns its content uri. */
  fun addImage(id: Int, width: Int, height: Int): String {
    Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
    File(app.filesDir, "media/$id").apply { parentFile!!.mkdirs() }.outputStream().use {
      Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }
    return "content://media/external/images/media/$id"
  }
}
