// Stand-in for androidx.security:security-crypto, which no registry here serves: MasterKey and
// EncryptedSharedPreferences with the members that the app calls. Names and values are encrypted
// with AES-256 (javax.crypto): names deterministically (a synthetic IV from an HMAC of the name, so
// that a name always finds its entry), values with a random IV. There is no Android Keystore under
// Robolectric, so the master key is kept in an app-private preferences file, not in a keystore.
package androidx.security.crypto

import android.content.Context
import android.content.SharedPreferences
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class MasterKey private constructor(internal val key: SecretKeySpec) {
  enum class KeyScheme { AES256_GCM }

  class Builder(private val context: Context) {
    fun setKeyScheme(keyScheme: KeyScheme) = this

    fun build(): MasterKey {
      val file = context.getSharedPreferences("_androidx_security_master_key_", Context.MODE_PRIVATE)
      val stored = file.getString("key", null)
        ?: Base64.getEncoder().encodeToString(ByteArray(32).also { SecureRandom().nextBytes(it) })
          .also { file.edit().putString("key", it).commit() }
      return MasterKey(SecretKeySpec(Base64.getDecoder().decode(stored), "AES"))
    }
  }
}

class EncryptedSharedPreferences private constructor(
  private val file: SharedPreferences,
  private val key: SecretKeySpec,
) : SharedPreferences by file {
  enum class PrefKeyEncryptionScheme { AES256_SIV }

  enum class PrefValueEncryptionScheme { AES256_GCM }

  private fun cipher(mode: Int, iv: GCMParameterSpec) = Cipher.getInstance("AES/GCM/NoPadding").apply { init(mode, key, iv) }

  private fun encrypt(text: String, deterministic: Boolean): String {
    val bytes = text.toByteArray()
    val iv = if (deterministic) Mac.getInstance("HmacSHA256").apply { init(key) }.doFinal(bytes).copyOf(12)
      else ByteArray(12).also { SecureRandom().nextBytes(it) }
    return Base64.getEncoder().encodeToString(iv + cipher(Cipher.ENCRYPT_MODE, GCMParameterSpec(128, iv)).doFinal(bytes))
  }

  private fun decrypt(text: String): String {
    val bytes = Base64.getDecoder().decode(text)
    return String(cipher(Cipher.DECRYPT_MODE, GCMParameterSpec(128, bytes, 0, 12)).doFinal(bytes, 12, bytes.size - 12))
  }

  override fun getString(name: String, defValue: String?) =
    file.getString(encrypt(name, true), null)?.let(::decrypt) ?: defValue

  override fun edit(): SharedPreferences.Editor = Editor(file.edit())

  private inner class Editor(private val editor: SharedPreferences.Editor) : SharedPreferences.Editor by editor {
    override fun putString(name: String, value: String?) = apply { editor.putString(encrypt(name, true), value?.let { encrypt(it, false) }) }

    override fun remove(name: String) = apply { editor.remove(encrypt(name, true)) }
  }

  companion object {
    @JvmStatic
    fun create(
      context: Context,
      fileName: String,
      masterKey: MasterKey,
      prefKeyEncryptionScheme: PrefKeyEncryptionScheme,
      prefValueEncryptionScheme: PrefValueEncryptionScheme,
    ): SharedPreferences =
      EncryptedSharedPreferences(context.getSharedPreferences(fileName, Context.MODE_PRIVATE), masterKey.key)
  }
}
