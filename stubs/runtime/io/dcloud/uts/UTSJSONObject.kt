// Stand-in for the framework's io.dcloud.uts runtime: a plain JS object on an ordered map, with the
// typed getters the app calls, written from the app's call sites.
package io.dcloud.uts

open class UTSJSONObject() {
    @PublishedApi
    internal val fields = LinkedHashMap<String, Any?>()

    operator fun get(key: String): Any? = fields[key]

    operator fun set(key: String, value: Any?) {
        fields[key] = value
    }

    // Typed getters give null for a missing key or a value of another type.
    fun getString(key: String): String? = fields[key] as? String

    fun getNumber(key: String): Number? = fields[key] as? Number

    fun getBoolean(key: String): Boolean? = fields[key] as? Boolean

    fun getJSON(key: String): UTSJSONObject? = fields[key] as? UTSJSONObject

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> getArray(key: String): UTSArray<T>? {
        val value = fields[key] as? UTSArray<*> ?: return null
        return if (value.all { it is T }) value as UTSArray<T> else null
    }
}

fun _uO(vararg pairs: Pair<String, Any?>): UTSJSONObject = UTSJSONObject().apply { fields.putAll(pairs) }
