// Stand-in for the framework's io.dcloud.uts runtime: the JS String methods whose Kotlin namesakes
// differ, plus encodeURIComponent, written from the app's call sites.
package io.dcloud.uts

fun String.charAt(pos: Number): String = pos.toInt().let { if (it in indices) this[it].toString() else "" }

fun String.padStart(targetLength: Number, padString: String): String {
    val missing = targetLength.toInt() - length
    if (missing <= 0 || padString.isEmpty()) return this
    return padString.repeat(missing / padString.length + 1).substring(0, missing) + this
}

// JS split: every part kept, "".split(".") is [""].
fun String.split(separator: String): UTSArray<String> {
    val out = UTSArray<String>()
    if (separator.isEmpty()) {
        for (c in this) out.add(c.toString())
        return out
    }
    var from = 0
    while (true) {
        val at = indexOf(separator, from)
        if (at < 0) break
        out.add(substring(from, at))
        from = at + separator.length
    }
    out.add(substring(from))
    return out
}

fun String.slice(start: Number): String {
    val s = start.toInt()
    return substring(if (s < 0) (length + s).coerceAtLeast(0) else s.coerceAtMost(length))
}

// JS substring: arguments clamped to [0, length] and swapped when start > end.
fun String.substring(start: Number, end: Number): String {
    val a = start.toInt().coerceIn(0, length)
    val b = end.toInt().coerceIn(0, length)
    return subSequence(minOf(a, b), maxOf(a, b)).toString()
}

fun String.replaceAll(search: String, replacement: String): String = replace(search, replacement)

fun encodeURIComponent(s: String): String {
    val keep = "-_.!~*'()"
    val sb = StringBuilder()
    for (b in s.toByteArray(Charsets.UTF_8)) {
        val c = (b.toInt() and 0xff).toChar()
        if (c in 'A'..'Z' || c in 'a'..'z' || c in '0'..'9' || c in keep) sb.append(c) else sb.append('%').append("%02X".format(b.toInt() and 0xff))
    }
    return sb.toString()
}

class UTSRegExp(pattern: String, flags: String) {
    private val regex = Regex(pattern, if ('i' in flags) setOf(RegexOption.IGNORE_CASE) else emptySet())

    fun test(s: String): Boolean = regex.containsMatchIn(s)
}
