// Stand-in for the framework's io.dcloud.uts runtime: JS number semantics on kotlin.Number
// (operators, printing, parsing), written from the app's call sites.
package io.dcloud.uts

import java.math.BigDecimal
import java.math.RoundingMode

// Results are JS doubles; integral values that fit an Int are handed back as Int so that Kotlin's
// own printing and equality agree with JS ("410px", not "410.0px").
fun jsNum(d: Double): Number =
    if (d == kotlin.math.floor(d) && d >= Int.MIN_VALUE && d <= Int.MAX_VALUE && !(d == 0.0 && 1.0 / d < 0)) d.toInt() else d

operator fun Number.plus(other: Number): Number = jsNum(toDouble() + other.toDouble())
operator fun Number.plus(other: String): String = jsString(this) + other
operator fun Number.minus(other: Number): Number = jsNum(toDouble() - other.toDouble())
@JvmName("minusOf")
fun minus(a: Number, b: Number): Number = a - b
operator fun Number.times(other: Number): Number = jsNum(toDouble() * other.toDouble())
operator fun Number.div(other: Number): Number = jsNum(toDouble() / other.toDouble())
operator fun Number.rem(other: Number): Number = jsNum(toDouble() % other.toDouble())
/**
 * Double.compareTo puts NaN above every number and equal to itself, so here NaN > 1 and NaN >= NaN
 * are true, while in JS every comparison with NaN is false; adding 0.0 turns -0.0 into 0.0, so the
 * two zeros compare equal, as in JS.
 */
operator fun Number.compareTo(other: Number): Int = (toDouble() + 0.0).compareTo(other.toDouble() + 0.0)
operator fun Number.inc(): Number = jsNum(toDouble() + 1)
operator fun Number.dec(): Number = jsNum(toDouble() - 1)
operator fun Number.unaryMinus(): Number = jsNum(-toDouble())

/**
 * Magnitudes of 2^63 or more saturate in toLong before the cut to 32 bits, so they differ from JS
 * ToInt32, which wraps modulo 2^32.
 */
private fun Number.toInt32(): Int = toDouble().let { if (it.isNaN() || it.isInfinite()) 0 else it.toLong().toInt() }
infix fun Number.and(other: Number): Number = toInt32() and other.toInt32()
infix fun Number.or(other: Number): Number = toInt32() or other.toInt32()

val NaN: Number = Double.NaN
val Infinity: Number = Double.POSITIVE_INFINITY

fun numberEquals(a: Number?, b: Number?): Boolean =
    if (a == null || b == null) a == null && b == null else a.toDouble() == b.toDouble()
@JvmName("numberEqualsExt")
fun Number?.numberEquals(other: Number?): Boolean = numberEquals(this, other)

fun isFinite(n: Number): Boolean = java.lang.Double.isFinite(n.toDouble())
@JvmName("isFiniteExt")
fun Number.isFinite(): Boolean = isFinite(this)
fun isNaN(n: Number): Boolean = java.lang.Double.isNaN(n.toDouble())
@JvmName("isNaNExt")
fun Number.isNaN(): Boolean = isNaN(this)

object UTSNumber {
    fun isFinite(value: Number): Boolean = java.lang.Double.isFinite(value.toDouble())
}

fun isTruthy(v: Any?): Boolean = when (v) {
    null -> false
    is Boolean -> v
    is Number -> v.toDouble().let { it != 0.0 && !it.isNaN() }
    is String -> v.isNotEmpty()
    else -> true
}

private val floatPrefix = Regex("^[+-]?(Infinity|(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)")

fun parseFloat(s: String): Number {
    val m = floatPrefix.find(s.trimStart()) ?: return Double.NaN
    return jsNum(m.value.toDouble())
}

fun parseInt(s: String): Number {
    // Unlike JS parseInt, this takes no radix and does not read a 0x prefix, so "0x1A" gives 0
    // rather than 26.
    val m = Regex("^[+-]?\\d+").find(s.trimStart()) ?: return Double.NaN
    return jsNum(m.value.toDouble())
}

// Number.prototype.toString(radix); on other values (e.g. a stored string) plain toString().
fun Any.toString(radix: Number): String {
    if (this !is Number) return toString()
    // JS throws RangeError for a radix outside 2..36; here BigInteger.toString falls back to base
    // 10 for the whole part, and Character.forDigit yields the null char for each fraction digit.
    val r = radix.toInt()
    val d = toDouble()
    if (r == 10 || d.isNaN() || d.isInfinite()) return jsString(this)
    val neg = d < 0
    var whole = kotlin.math.floor(kotlin.math.abs(d))
    var frac = kotlin.math.abs(d) - whole
    val sb = StringBuilder(BigDecimal(whole).toBigInteger().toString(r))
    if (frac > 0) {
        sb.append('.')
        var n = 0
        while (frac > 0 && n++ < 52) {
            frac *= r
            val digit = frac.toInt()
            sb.append(Character.forDigit(digit, r))
            frac -= digit
        }
    }
    return (if (neg) "-" else "") + sb
}

fun Number.toFixed(digits: Number): String {
    val d = toDouble()
    if (d.isNaN() || d.isInfinite() || kotlin.math.abs(d) >= 1e21) return jsString(this)
    if (d < 0) return "-" + (-d).toFixed(digits)
    return BigDecimal(d + 0.0).setScale(digits.toInt(), RoundingMode.HALF_UP).toPlainString()
}

// JS Number::toString(10): integral values without ".0", exponent form beyond 1e21 / below 1e-6.
fun jsString(n: Number): String {
    if (n is Int || n is Long || n is Short || n is Byte) return n.toString()
    val d = n.toDouble()
    if (d.isNaN()) return "NaN"
    if (d.isInfinite()) return if (d > 0) "Infinity" else "-Infinity"
    if (d == 0.0) return "0"
    val bd = BigDecimal(java.lang.Double.toString(kotlin.math.abs(d))).stripTrailingZeros()
    val digits = bd.unscaledValue().toString()
    val k = digits.length
    val e = k - bd.scale()
    val body = when {
        e in k..21 -> digits + "0".repeat(e - k)
        e in 1..21 -> digits.substring(0, e) + "." + digits.substring(e)
        e in -5..0 -> "0." + "0".repeat(-e) + digits
        else -> {
            val x = e - 1
            (if (k == 1) digits else digits[0] + "." + digits.substring(1)) + "e" + (if (x < 0) "-" else "+") + kotlin.math.abs(x)
        }
    }
    return if (d < 0) "-$body" else body
}
