// Stand-in for the device's AndroidKeyStore: Robolectric has none, so this registers a small JCA
// provider under the name "AndroidKeyStore" that keeps secret keys in memory. It serves the app's
// session encryption unchanged: KeyStore.getInstance("AndroidKeyStore") (load, containsAlias,
// getKey) and KeyGenerator.getInstance("AES", "AndroidKeyStore") initialised with a
// KeyGenParameterSpec, whose alias names the generated AES key; the app's Cipher
// "AES/GCM/NoPadding" then comes from the JDK's own providers.
package stub.backend

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidParameterException
import java.security.Key
import java.security.KeyStoreException
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object AndroidKeyStoreStandIn {
    private const val NAME = "AndroidKeyStore"

    /** The device's key entries: alias → key and creation time, shared by every KeyStore instance. */
    internal val entries = LinkedHashMap<String, Pair<SecretKey, Date>>()

    /** Registers the provider; does nothing when it is already registered. */
    @Synchronized
    fun install() {
        val present = Security.getProvider(NAME)
        if (present is StandInProvider) return
        if (present != null) Security.removeProvider(NAME)
        Security.addProvider(StandInProvider())
    }

    /** Removes the provider and forgets its keys. */
    @Synchronized
    fun uninstall() {
        if (Security.getProvider(NAME) is StandInProvider) Security.removeProvider(NAME)
        synchronized(entries) { entries.clear() }
    }

    private class StandInProvider : Provider(NAME, "1.0", "stand-in for the device's AndroidKeyStore") {
        init {
            putService(object : Provider.Service(this, "KeyStore", NAME, Store::class.java.name, null, null) {
                override fun newInstance(constructorParameter: Any?): Any = Store()
            })
            putService(object : Provider.Service(this, "KeyGenerator", "AES", Generator::class.java.name, null, null) {
                override fun newInstance(constructorParameter: Any?): Any = Generator()
            })
        }
    }

    private class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = synchronized(entries) { entries[alias]?.first }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = synchronized(entries) { entries[alias]?.second }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            if (key !is SecretKey) throw KeyStoreException("only secret keys are held")
            synchronized(entries) { entries[alias] = key to Date() }
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw KeyStoreException("encoded keys are not supported")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw KeyStoreException("certificates are not supported")
        override fun engineDeleteEntry(alias: String) { synchronized(entries) { entries.remove(alias) } }
        override fun engineAliases(): Enumeration<String> = synchronized(entries) { Collections.enumeration(entries.keys.toList()) }
        override fun engineContainsAlias(alias: String): Boolean = synchronized(entries) { alias in entries }
        override fun engineSize(): Int = synchronized(entries) { entries.size }
        override fun engineIsKeyEntry(alias: String): Boolean = engineContainsAlias(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException("the device key store cannot be exported")
        override fun engineLoad(stream: InputStream?, password: CharArray?) {
            if (stream != null) throw IllegalArgumentException("the device key store loads from no stream")
        }
    }

    private class Generator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private var random: SecureRandom? = null

        override fun engineInit(random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is required")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw InvalidParameterException("a KeyGenParameterSpec is required")
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as? KeyGenParameterSpec ?: throw InvalidAlgorithmParameterException("a KeyGenParameterSpec is required")
            this.random = random
        }

        override fun engineGenerateKey(): SecretKey {
            val spec = spec ?: throw IllegalStateException("not initialised")
            val bits = if (spec.keySize > 0) spec.keySize else 256
            if (bits !in setOf(128, 192, 256)) throw InvalidParameterException("AES key size must be 128, 192 or 256")
            // The key is a plain SecretKeySpec whose raw bytes getEncoded returns, and only the
            // spec's key size and alias are used. A key from the device's AndroidKeyStore returns
            // null from getEncoded. It is also bound to the purposes, block modes and paddings
            // named in its KeyGenParameterSpec, which the device enforces when a Cipher uses it.
            val key = SecretKeySpec(ByteArray(bits / 8).also { (random ?: SecureRandom()).nextBytes(it) }, "AES")
            synchronized(entries) { entries[spec.keystoreAlias] = key to Date() }
            return key
        }
    }
}
