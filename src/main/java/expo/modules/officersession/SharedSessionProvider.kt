/*
 * Exposes one stored registry string through a ContentProvider, whose call method reads, replaces
 * or removes it in encrypted shared preferences. The companion's prefs opens the encrypted store
 * anew on every use, and readLocal and writeLocal catch any failure, log a warning, and return
 * null or do nothing. The table-style ContentProvider methods return null or 0, so call is the
 * only working entry point.
 */
package expo.modules.officersession

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class SharedSessionProvider : ContentProvider() {
    override fun onCreate(): Boolean = true

    /**
     * Dispatches on method: read returns a Bundle holding the stored string under KEY_REGISTRY
     * (null when absent or unreadable), write stores the string from extras, and clear removes it.
     * An unknown method or a missing context yields null.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val context = context ?: return null
        when (method) {
            METHOD_READ -> return Bundle().apply {
                putString(KEY_REGISTRY, readLocal(context))
            }
            // A write with no extras, or with no string under KEY_REGISTRY, passes null, which
            // writeLocal handles exactly like clear.
            METHOD_WRITE -> writeLocal(context, extras?.getString(KEY_REGISTRY))
            METHOD_CLEAR -> writeLocal(context, null)
            else -> return null
        }
        // Write and clear both answer with an empty Bundle, even when writeLocal only logged a
        // failure.
        return Bundle.EMPTY
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        private const val PREFS = "officer_shared_session"
        private const val PREF_KEY = "registry"
        const val TAG = "OfficerSession"
        const val AUTHORITY = "dev.officer.mobile.session"
        const val METHOD_READ = "read"
        const val METHOD_WRITE = "write"
        const val METHOD_CLEAR = "clear"
        const val KEY_REGISTRY = "registry"

        /**
         * Builds the AES-256-GCM master key and opens the encrypted file on each call, with
         * nothing cached between calls.
         */
        fun prefs(context: Context): SharedPreferences {
            val masterKey =
                MasterKey
                    .Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
            return EncryptedSharedPreferences.create(
                context,
                PREFS,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        }

        fun readLocal(context: Context): String? =
            runCatching { prefs(context).getString(PREF_KEY, null) }
                .onFailure { Log.w(TAG, "read failed: ${it.message}") }
                .getOrNull()

        fun writeLocal(context: Context, json: String?) {
            runCatching {
                prefs(context).edit().apply {
                    // A null value removes the key instead of storing anything, so a later read
                    // returns null.
                    if (json == null) remove(PREF_KEY) else putString(PREF_KEY, json)
                }.apply()
            }.onFailure { Log.w(TAG, "write failed: ${it.message}") }
        }
    }
}
