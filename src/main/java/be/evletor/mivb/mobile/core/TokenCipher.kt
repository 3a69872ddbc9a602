package be.evletor.mivb.mobile.core

import android.content.Context
import android.util.Base64
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager

/**
 * Encrypts the stored user and refresh tokens (AES-256-GCM through Tink). The keyset lives in the
 * private preferences file "token_cipher", wrapped by an Android Keystore key where the device has
 * one. Ciphertexts are Base64 (DEFAULT, so with line breaks: callers strip "\n" before decrypting,
 * which Base64 ignores anyway). Both calls throw on failure; callers then fall back to the plain text.
 */
class TokenCipher(private val context: Context) {

    private val aead: Aead by lazy {
        AeadConfig.register()
        AndroidKeysetManager.Builder()
            .withSharedPref(context.applicationContext, "token_keyset", "token_cipher")
            .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
            .withMasterKeyUri("android-keystore://token_cipher_master_key")
            .build()
            .keysetHandle
            .getPrimitive(Aead::class.java)
    }

    fun encrypt(plainText: String): String =
        Base64.encodeToString(aead.encrypt(plainText.toByteArray(Charsets.UTF_8), null), Base64.DEFAULT)

    fun decrypt(cipherText: String): String =
        String(aead.decrypt(Base64.decode(cipherText, Base64.DEFAULT), null), Charsets.UTF_8)
}
