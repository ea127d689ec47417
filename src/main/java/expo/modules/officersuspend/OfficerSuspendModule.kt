/*
 * Registers a JS function, suspend, that sends the current activity's task to the background and
 * does nothing when no activity is attached.
 */
package expo.modules.officersuspend

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class OfficerSuspendModule : Module() {
    override fun definition() =
        ModuleDefinition {
            Name("OfficerSuspend")

            Function("suspend") {
                appContext.currentActivity?.moveTaskToBack(true)
            }
        }
}
