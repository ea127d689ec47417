/*
 * Makes a thumbnail for a media-store image uri, saves it as a JPEG in the app cache, and returns
 * that file's uri. Below Android Q it asks the legacy thumbnail API for the numeric id at the end
 * of the uri and ignores size. From Q on, it asks the content resolver for an image bounded by
 * size×size. A missing bitmap or a loader error becomes ThumbnailFailedException.
 */
package expo.modules.officerthumbs

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Size

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

import java.io.File

class OfficerThumbsModule : Module() {
    private val ctx: Context
        get() = appContext.reactContext ?: throw IllegalArgumentException("no react context")

    override fun definition() =
        ModuleDefinition {
            Name("OfficerThumbs")

            AsyncFunction("thumbnail") { uri: String, size: Int ->
                val parsed = Uri.parse(uri)
                // before Android Q the thumbnail is looked up by the numeric media id at the end of the uri
                @Suppress("DEPRECATION")
                val thumb =
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        android.provider.MediaStore.Images.Thumbnails.getThumbnail(
                            ctx.contentResolver,
                            parsed.lastPathSegment?.toLongOrNull() ?: throw AssetNotFoundException(uri),
                            android.provider.MediaStore.Images.Thumbnails.MINI_KIND,
                            null,
                        ) ?: throw ThumbnailFailedException(uri)
                    } else {
                        try {
                            ctx.contentResolver.loadThumbnail(parsed, Size(size, size), null)
                        } catch (e: Exception) {
                            throw ThumbnailFailedException(uri)
                        }
                    }
                val name = uri.replace(Regex("[^A-Za-z0-9]"), "_").takeLast(64)
                val file = File(ctx.cacheDir, "offthumb-$name-$size.jpg")
                file.outputStream().use { thumb.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                Uri.fromFile(file).toString()
            }
        }
}
