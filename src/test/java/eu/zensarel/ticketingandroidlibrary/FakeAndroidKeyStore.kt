/*
 * Registers a JCA provider named AndroidKeyStore that keeps keys in a JVM-wide in-memory map. Its
 * KeyStore side reads, writes and deletes entries in that map, and its AES KeyGenerator side takes
 * the alias and size from a KeyGenParameterSpec and stores each key it generates under that alias.
 * The two therefore share state: a key generated through the generator is then found by alias
 * through the store. install and uninstall add and remove the provider by name.
 */
package eu.zensarel.ticketingandroidlibrary

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Test side only: Robolectric has no AndroidKeyStore, so the library's secure preferences
 * (security-crypto's MasterKey) find none; this in-memory provider of that name keeps their AES keys.
 */
object FakeAndroidKeyStore {
    /**
     * Both Store and AesGenerator use this single map, and every Store instance sees the same
     * keys; the map is synchronized because calls can come from several threads.
     */
    private val keys = Collections.synchronizedMap(mutableMapOf<String, Key>())

    fun install() {
        // Adding is skipped when a provider of that name is already present, so calling install
        // twice registers it once.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(Provider())
    }

    /** A test that installed it removes it at its end: the provider is JVM-wide, its classes are one sandbox's. */
    fun uninstall() = Security.removeProvider("AndroidKeyStore")

    class Provider : java.security.Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests") {
        init {
            // The engine classes are registered by class name, and the JCA instantiates them by
            // reflection on each getInstance.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored; a key is looked up by its alias alone.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        /**
         * No certificates are ever stored, so the chain and certificate lookups return null for
         * every alias.
         */
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        /**
         * No creation time is kept, so every alias reports the current time.
         */
        override fun engineGetCreationDate(alias: String?) = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * The keys are copied first, so the enumeration does not change when keys are added or
         * removed later.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * Loading and storing do nothing, so a keystore load(null) call succeeds and the map keeps
         * its contents.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var alias = ""
        private var size = 256
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keysize: Int, random: SecureRandom?) { size = keysize }
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Only a KeyGenParameterSpec is accepted; any other spec fails this cast.
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            // A spec that does not give a positive size keeps the previous size, which starts at
            // 256.
            if (spec.keySize > 0) size = spec.keySize
        }
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES").apply { init(size) }.generateKey().also { keys[alias] = it }
    }
}
