// Stand-in for the framework's shared render helpers (class, style and display-string
// normalisation), written from the app's call sites.
package io.dcloud.uniapp.vue.shared

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.isTruthy
import io.dcloud.uts.jsString

// "a", ["a", {"b": true}] and {"b": cond} all give a space-separated class string.
fun _nC(value: Any?): String = when (value) {
    is String -> value
    is List<*> -> value.map { _nC(it) }.filter { it.isNotEmpty() }.joinToString(" ")
    is Map<*, *> -> value.filter { isTruthy(it.value) }.keys.joinToString(" ")
    else -> ""
}

// A style map as given, or "a:b;c:d" text parsed into one.
fun _nS(value: Any?): Map<String, Any?> = when (value) {
    is Map<*, *> -> value.entries.associate { it.key.toString() to it.value }
    is String -> value.split(';').map { it.split(':', limit = 2) }.filter { it.size == 2 }
        .associate { it[0].trim() to it[1].trim() }
    else -> emptyMap()
}

fun _tD(value: Any?): String = when (value) {
    null -> ""
    is String -> value
    is Number -> jsString(value)
    is UTSArray<*>, is UTSJSONObject -> JSON.stringify(value)
    else -> value.toString()
}

fun isTrue(value: Any?): Boolean = isTruthy(value)
