// Stand-in for Expo's host side: the React host that its factory builds creates every module that
// the app's packages list and gives each the one AppContext. No JavaScript engine runs here:
// ReactHost.call is the call that the app's JavaScript would make.
package expo.modules

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactHost
import com.facebook.react.ReactPackage
import expo.modules.kotlin.modules.AppContext

/** Expo's package: the modules that autolinking lists. */
class ExpoModulesPackage : ReactPackage {
  val modules = ExpoModulesPackageList().getModulesList()
}

object ExpoReactHostFactory {
  fun getDefaultReactHost(context: Context, packageList: List<ReactPackage>): ReactHost =
    object : ReactHost {
      private val appContext = AppContext(context)
      private val definitions =
        packageList.filterIsInstance<ExpoModulesPackage>().flatMap { it.modules }
          .map { it.getDeclaredConstructor().newInstance().also { module -> module.appContext = appContext }.definition() }
          .associateBy { it.name }

      override var runningComponent: String? = null

      override fun onHostResume(activity: Activity) {
        appContext.currentActivity = activity
      }

      override fun onHostDestroy(activity: Activity) {
        if (appContext.currentActivity == activity) appContext.currentActivity = null
      }

      override fun call(module: String, function: String, vararg args: Any?) =
        definitions.getValue(module).call(function, *args)
    }
}

class ReactActivityDelegateWrapper(
  activity: ReactActivity,
  isNewArchitectureEnabled: Boolean,
  delegate: ReactActivityDelegate,
) : ReactActivityDelegate(activity, delegate.mainComponentName)

/** Expo's application lifecycle listener; packages hand these in, here a caller adds them. */
interface ApplicationLifecycleListener {
  fun onCreate(application: Application) {}

  fun onConfigurationChanged(newConfig: Configuration) {}
}

object ApplicationLifecycleDispatcher {
  val listeners = mutableListOf<ApplicationLifecycleListener>()

  fun onApplicationCreate(application: Application) = listeners.forEach { it.onCreate(application) }

  fun onConfigurationChanged(application: Application, newConfig: Configuration) =
    listeners.forEach { it.onConfigurationChanged(newConfig) }
}
