// Stand-in for the framework's io.dcloud.uts runtime: the JS Map as an ordered Kotlin MutableMap,
// written from the app's call sites.
package io.dcloud.uts

open class Map<K, V>() : LinkedHashMap<K, V>() {
    operator fun set(key: K, value: V) {
        put(key, value)
    }
}

fun <K, V> _uM(vararg pairs: Pair<K, V>): Map<K, V> = Map<K, V>().apply { putAll(pairs) }

fun <K, V> utsMapOf(vararg pairs: Pair<K, V>): Map<K, V> = Map<K, V>().apply { putAll(pairs) }
