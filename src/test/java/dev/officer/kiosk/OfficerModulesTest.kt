package dev.officer.kiosk

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import expo.modules.officerthumbs.AssetNotFoundException
import expo.modules.officerthumbs.ThumbnailFailedException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OfficerModulesTest {
  private val image = Kiosk.addImage(7, 256, 256)

  @After
  fun restoreSdk() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)

  /**
   * Parses the returned file uri and decodes the file at its path. It gives null when the file
   * can't be decoded.
   */
  private fun thumbnail(uri: String, size: Int) =
    BitmapFactory.decodeFile(Uri.parse(Kiosk.call("OfficerThumbs", "thumbnail", uri, size) as String).path)

  @Test
  fun suspendWithoutAnActivityDoesNothing() {
    assertNull(Kiosk.call("OfficerSuspend", "suspend"))
  }

  @Test
  fun thumbnailIsAJpegOfAtMostSizeInTheCache() {
    val uri = Kiosk.call("OfficerThumbs", "thumbnail", image, 64) as String
    assertEquals("file://${Kiosk.app.cacheDir}/offthumb-content___media_external_images_media_7-64.jpg", uri)
    val thumb = BitmapFactory.Options()
    BitmapFactory.decodeFile(Uri.parse(uri).path, thumb)
    // The 256×256 source scaled to at most 64 gives a 64×64 JPEG.
    assertEquals("image/jpeg 64x64", "${thumb.outMimeType} ${thumb.outWidth}x${thumb.outHeight}")
    // No file backs id 8, so the call fails.
    assertThrows(ThumbnailFailedException::class.java) { thumbnail("content://media/external/images/media/8", 64) }
  }

  @Test
  fun belowSdk29ThumbnailIsFoundByTheNumericId() {
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
    // At SDK 28 the result is 256 wide, not scaled down to 64.
    assertEquals(256, thumbnail(image, 64).width)
    // "seven" is not a numeric id, so the asset is not found.
    assertThrows(AssetNotFoundException::class.java) { thumbnail("content://media/external/images/media/seven", 64) }
  }
}
