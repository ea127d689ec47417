// Stand-in for the device's media store (authority "media"): it serves the image file
// filesDir/media/<id> behind content://media/.../<id>, enough for ContentResolver.loadThumbnail
// and MediaStore.Images.Thumbnails.getThumbnail. Register it with
// Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media").
package mediastore

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

class MediaStoreProvider : ContentProvider() {
  override fun onCreate() = true

  override fun getType(uri: Uri) = "image/*"

  override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
    ParcelFileDescriptor.open(File(context!!.filesDir, "media/${uri.lastPathSegment}"), ParcelFileDescriptor.MODE_READ_ONLY)

  override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) = null

  override fun insert(uri: Uri, values: ContentValues?) = null

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

  override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
