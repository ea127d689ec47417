// The README's start example: `mvn test -Dtest=StartExample`.
package dev.officer.kiosk

import com.facebook.react.ReactApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
  /**
   * Prints each call as module.function(args) -> result. runCatching prints a thrown exception in
   * the result's place, so a failing call does not fail the test.
   */
  private fun js(module: String, function: String, vararg args: Any?) =
    println("$module.$function(${args.joinToString()}) -> ${runCatching { Kiosk.call(module, function, *args) }.fold({ it }, { it })}")

  @Test
  fun start() {
    // The sibling app that publishes the session, and an image in the media store.
    Kiosk.publishSession()
    // Serves a 640×480 image with id 1 and keeps its content uri for the thumbnail call below.
    val image = Kiosk.addImage(1, 640, 480)
    val activity = Kiosk.launch()
    println("${activity.localClassName} runs \"${(activity.application as ReactApplication).reactHost.runningComponent}\"")
    js("OfficerSession", "isAvailable")
    js("OfficerSession", "write", """{"officer":"A-17"}""")
    js("OfficerSession", "read")
    js("OfficerSession", "clear")
    js("OfficerSuspend", "suspend")
    // Asks for a thumbnail of at most 128 of the 640×480 image.
    js("OfficerThumbs", "thumbnail", image, 128)
  }
}
