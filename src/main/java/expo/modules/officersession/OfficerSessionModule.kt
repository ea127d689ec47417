/*
 * Exposes a JavaScript module that reads, writes and clears a shared session registry string. When
 * this package itself publishes the session provider, calls go straight to SharedSessionProvider's
 * local helpers; otherwise they go through the ContentResolver to the provider in another package,
 * but only after that package's signature is checked against this one's. Provider failures,
 * including a signature mismatch, are caught and logged rather than thrown to JavaScript.
 */
package expo.modules.officersession

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class OfficerSessionModule : Module() {
  /**
   * Looked up on each use and throws once the React context is gone, which the runCatching callers
   * turn into false or a logged failure.
   */
  private val ctx: Context
    get() = appContext.reactContext
      ?: throw IllegalArgumentException("no react context")

  private val uri: Uri
    get() = Uri.parse("content://dev.officer.mobile.session")

  // True when the session provider is published by this very package.
  private fun isHost(): Boolean {
    return runCatching {
      val resolveInfo = ctx.packageManager.resolveContentProvider("dev.officer.mobile.session", 0)
      resolveInfo?.packageName == ctx.packageName
    }.getOrDefault(false)
  }

  // True when the session provider is published by a package signed with this package's key.
  private fun providerSignatureMatches(): Boolean {
    return runCatching {
      val pm = ctx.packageManager
      val info = pm.resolveContentProvider("dev.officer.mobile.session", 0)
        ?: return@runCatching false
      pm.checkSignatures(ctx.packageName, info.packageName) == PackageManager.SIGNATURE_MATCH
    }.getOrDefault(false)
  }

  override fun definition() = ModuleDefinition {
    Name("OfficerSession")

    // True when an installed package signed with the same key exposes the session provider.
    Function("isAvailable") {
      providerSignatureMatches()
    }

    // Provider failures are logged and yield null.
    AsyncFunction("read") {
      if (isHost()) return@AsyncFunction SharedSessionProvider.readLocal(ctx)
      runCatching {
        // Checked again on every call, so a provider published by a differently signed package is
        // refused; the failed check becomes a logged warning and a null result.
        check(providerSignatureMatches()) { "session provider signature mismatch" }
        ctx.contentResolver.call(uri, "read", null, null)
          ?.getString("registry")
      }.onFailure { Log.w(TAG, "read via provider failed: ${it.message}") }.getOrNull()
    }

    // A provider failure here is only logged, so the JavaScript caller cannot tell a failed write
    // from a successful one.
    AsyncFunction("write") { registry: String ->
      if (isHost()) return@AsyncFunction SharedSessionProvider.writeLocal(ctx, registry)
      runCatching {
        check(providerSignatureMatches()) { "session provider signature mismatch" }
        ctx.contentResolver.call(
          uri,
          "write",
          null,
          Bundle().apply { putString("registry", registry) },
        )
      }.onFailure { Log.w(TAG, "write via provider failed: ${it.message}") }
    }

    AsyncFunction("clear") {
      if (isHost()) return@AsyncFunction SharedSessionProvider.writeLocal(ctx, null)
      runCatching {
        check(providerSignatureMatches()) { "session provider signature mismatch" }
        ctx.contentResolver.call(uri, "clear", null, null)
      }
        .onFailure { Log.w(TAG, "clear via provider failed: ${it.message}") }
    }
  }

  companion object {
    private const val TAG = "OfficerSession"
  }
}
