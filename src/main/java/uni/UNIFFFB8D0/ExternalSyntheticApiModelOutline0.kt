/*
 * Wraps the KeyGenParameterSpec.Builder constructor in a static call taking an alias and key
 * purpose flags; noOp does nothing.
 */
package uni.UNIFFFB8D0

import android.security.keystore.KeyGenParameterSpec

public object ExternalSyntheticApiModelOutline0 {
    @JvmStatic
    public fun createBuilder(keystoreAlias: String, purposes: Int): KeyGenParameterSpec.Builder = KeyGenParameterSpec.Builder(keystoreAlias, purposes)

    // Intentionally empty.
    @JvmStatic
    public fun noOp() {}
}
