/*
 * Encrypts a first and last name for the holder of an X.509 certificate: a fresh 256-bit AES key
 * encrypts each name, and that key is wrapped with the certificate's public key through RSA.
 * encryptUserInfo calls encryptAes once per name with the same key and IV. It then Base64-encodes
 * all three ciphertexts into an EncryptedUserInfo, which also carries the certificate text
 * unchanged.
 */
package app.banner

import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object EncryptionUtils {
    fun encryptUserInfo(ptoPublicKey: String, firstName: String, lastName: String): EncryptedUserInfo {
        // Certificate'i parse et
        val cf = CertificateFactory.getInstance("X.509")
        // The bytes come from the platform default charset, and text that does not parse as a
        // certificate throws CertificateException.
        val certificate = cf.generateCertificate(
            ptoPublicKey.toByteArray().inputStream()
        ) as X509Certificate

        // Public key'i al
        val publicKey = certificate.publicKey

        // Symmetric key oluştur (32 byte = 256 bit)
        val symmetricKeyBytes = ByteArray(32)

        SecureRandom().nextBytes(symmetricKeyBytes)

        val symmetricKey = SecretKeySpec(symmetricKeyBytes, "AES")

        // IV oluştur (16 byte)
        val iv = ByteArray(16)

        SecureRandom().nextBytes(iv)

        // İsimleri şifrele
        val encryptedFirstName = encryptAes(firstName, symmetricKey, iv)
        // Because both names share one key, the receiver unwraps a single key, and each result
        // still begins with its own copy of the IV.
        val encryptedLastName = encryptAes(lastName, symmetricKey, iv)

        // Symmetric key'i public key ile şifrele
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // encoded yields the raw 32 key bytes, and a 2048-bit RSA key turns them into 256 output
        // bytes.
        val encryptedSymmetricKey = cipher.doFinal(symmetricKey.encoded)

        // Base64 encode et
        val encoder = Base64.getEncoder()
        return EncryptedUserInfo(
            encryptedFirstNameBase64 = encoder.encodeToString(encryptedFirstName),
            encryptedLastNameBase64 = encoder.encodeToString(encryptedLastName),
            encryptedSymmetricKeyBase64 = encoder.encodeToString(encryptedSymmetricKey),
            publicKey = ptoPublicKey
        )
    }

    fun encryptAes(text: String, key: SecretKeySpec, iv: ByteArray): ByteArray {
        val plainText = text.toByteArray(StandardCharsets.UTF_8)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        // PKCS5 padding rounds up to a whole 16-byte block, so a 5-byte UTF-8 name gives 16 bytes
        // and an empty name still gives 16.
        val encrypted = cipher.doFinal(plainText)

        // IV'yi şifreli metne ekle
        val result = ByteArray(iv.size + encrypted.size)

        System.arraycopy(iv, 0, result, 0, iv.size)
        // The layout is IV then ciphertext, so that 5-byte name returns 16 + 16 = 32 bytes.
        System.arraycopy(encrypted, 0, result, iv.size, encrypted.size)

        return result
    }

    data class EncryptedUserInfo(
        val encryptedFirstNameBase64: String,
        val encryptedLastNameBase64: String,
        val encryptedSymmetricKeyBase64: String,
        val publicKey: String
    ) {
        override fun toString(): String {
            return "AcmeCryptedUserInfo(encryptedFirstNameBase64=" + encryptedFirstNameBase64 +
                ", encryptedLastNameBase64=" + encryptedLastNameBase64 +
                ", encryptedSymmetricKeyBase64=" + encryptedSymmetricKeyBase64 +
                ", publicKey=" + publicKey + ")"
        }
    }
}
