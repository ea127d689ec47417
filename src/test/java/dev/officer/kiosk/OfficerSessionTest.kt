/*
 * Tests the shared session module and its provider. isAvailable must be true only when the
 * provider comes from a package signed with the kiosk's own key. Write, read and clear must
 * round-trip through the sibling's provider, or through the kiosk's own store when the kiosk
 * publishes it. The provider's call method is also checked directly, with the session under the
 * Bundle key "registry".
 */
package dev.officer.kiosk

import android.content.pm.Signature
import android.os.Bundle
import expo.modules.officersession.SharedSessionProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfficerSessionTest {
  private val json = """{"officer":"A-17"}"""

  /**
   * Round trip: a written session reads back unchanged, and after clear a read gives null.
   */
  private fun writeReadClear() {
    Kiosk.call("OfficerSession", "write", json)
    assertEquals(json, Kiosk.call("OfficerSession", "read"))
    Kiosk.call("OfficerSession", "clear")
    assertNull(Kiosk.call("OfficerSession", "read"))
  }

  @Test
  fun isAvailableOnlyWithASiblingSignedAlike() {
    assertEquals(false, Kiosk.call("OfficerSession", "isAvailable"))
    // Signature("ffff") differs from Kiosk.KEY, so this sibling must not count as available.
    Kiosk.publishSession(key = Signature("ffff"))
    assertEquals(false, Kiosk.call("OfficerSession", "isAvailable"))
    Kiosk.publishSession()
    assertEquals(true, Kiosk.call("OfficerSession", "isAvailable"))
  }

  @Test
  fun sessionGoesThroughTheSiblingsProvider() {
    Kiosk.publishSession()
    writeReadClear()
  }

  @Test
  fun siblingSignedWithAnotherKeyGetsNothing() {
    Kiosk.publishSession(key = Signature("ffff"))
    Kiosk.call("OfficerSession", "write", json)
    assertNull(Kiosk.call("OfficerSession", "read"))
    // With a mismatched sibling, nothing lands in the kiosk's local store either.
    assertNull(SharedSessionProvider.readLocal(Kiosk.app))
  }

  @Test
  fun hostKeepsTheSessionEncryptedInItsOwnStore() {
    // Publishing from the kiosk's own package makes the kiosk the host of the session.
    Kiosk.publishSession(Kiosk.app.packageName)
    writeReadClear()
    Kiosk.call("OfficerSession", "write", json)
    val stored = Kiosk.app.getSharedPreferences("officer_shared_session", 0).all
    // One entry holds the session. Its name lacks "registry" and its value lacks "officer", so
    // both are stored encrypted.
    assertEquals(1, stored.size)
    assertTrue(stored.none { (name, value) -> "registry" in name || "officer" in value.toString() })
  }

  @Test
  fun providerCallReadsWritesClearsAndIgnoresOtherMethods() {
    val provider = Robolectric.setupContentProvider(SharedSessionProvider::class.java)
    provider.call("write", null, Bundle().apply { putString("registry", json) })
    assertEquals(json, provider.call("read", null, null)!!.getString("registry"))
    provider.call("clear", null, null)
    assertNull(provider.call("read", null, null)!!.getString("registry"))
    // A method other than read, write or clear gives null.
    assertNull(provider.call("delete", null, null))
  }
}
