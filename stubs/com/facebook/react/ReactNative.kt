// Stand-in for React Native's host side: no JavaScript engine or renderer can load here. The host
// runs the activity's main component by name and lets a caller in JavaScript's place call the
// native modules' functions.
package com.facebook.react

import android.app.Activity
import android.content.Context

interface ReactPackage

interface ReactHost {
  /** The main component that runs, once an activity has started it. */
  var runningComponent: String?

  fun onHostResume(activity: Activity)

  fun onHostDestroy(activity: Activity)

  /** What the app's JavaScript calls: [function] of the native module named [module]. */
  fun call(module: String, function: String, vararg args: Any?): Any?
}

interface ReactApplication {
  val reactHost: ReactHost
}

open class ReactActivityDelegate(private val activity: Activity, val mainComponentName: String?) {
  /** The application's host, built on its first access. */
  private val reactHost: ReactHost
    get() = (activity.application as ReactApplication).reactHost

  fun onCreate() {
    reactHost.runningComponent = mainComponentName
  }

  fun onResume() = reactHost.onHostResume(activity)

  fun onDestroy() = reactHost.onHostDestroy(activity)
}

object ReactNativeApplicationEntryPoint {
  /** React Native's native libraries can't load here: there is nothing to load. */
  fun loadReactNative(context: Context) {}
}
