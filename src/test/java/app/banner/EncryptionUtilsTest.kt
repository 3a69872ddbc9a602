/*
 * Checks that encryptAes puts the 16-byte IV first and that the rest decrypts with the same key
 * under AES/CBC/PKCS5Padding.
 */
package app.banner

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Traveller names for SNCB / De Lijn validation go to the validator as IV + AES-CBC text. */
class EncryptionUtilsTest {
    @Test
    fun encryptedNameStartsWithItsIvAndDecryptsWithTheKey() {
        // 32 key bytes give an AES-256 key.
        val key = SecretKeySpec(ByteArray(32) { it.toByte() }, "AES")
        val iv = ByteArray(16) { (it * 3).toByte() }

        // A non-ASCII name checks that the text survives the UTF-8 round trip.
        val out = EncryptionUtils.encryptAes("Zoë", key, iv)

        assertArrayEquals(iv, out.copyOfRange(0, 16))
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(Cipher.DECRYPT_MODE, key, IvParameterSpec(out.copyOfRange(0, 16)))
        }
        assertEquals("Zoë", String(cipher.doFinal(out.copyOfRange(16, out.size)), Charsets.UTF_8))
    }
}
