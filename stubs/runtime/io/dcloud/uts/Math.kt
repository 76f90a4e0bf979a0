// Stand-in for the framework's io.dcloud.uts runtime: the JS Math object on kotlin.Number, written
// from the app's call sites.
package io.dcloud.uts

import kotlin.math.pow

object Math {
    val PI: Number = kotlin.math.PI

    fun random(): Number = kotlin.random.Random.nextDouble()

    // JS: NaN if any argument is NaN.
    fun max(vararg values: Number): Number =
        values.fold(Double.NEGATIVE_INFINITY) { m, v -> if (m.isNaN() || v.toDouble().isNaN()) Double.NaN else kotlin.math.max(m, v.toDouble()) }.let(::jsNum)

    fun min(vararg values: Number): Number =
        values.fold(Double.POSITIVE_INFINITY) { m, v -> if (m.isNaN() || v.toDouble().isNaN()) Double.NaN else kotlin.math.min(m, v.toDouble()) }.let(::jsNum)

    fun floor(x: Number): Number = jsNum(kotlin.math.floor(x.toDouble()))

    fun ceil(x: Number): Number = jsNum(kotlin.math.ceil(x.toDouble()))

    fun abs(x: Number): Number = jsNum(kotlin.math.abs(x.toDouble()))

    fun sin(x: Number): Number = jsNum(kotlin.math.sin(x.toDouble()))

    fun sqrt(x: Number): Number = jsNum(kotlin.math.sqrt(x.toDouble()))

    fun pow(x: Number, y: Number): Number = jsNum(x.toDouble().pow(y.toDouble()))

    fun log10(x: Number): Number = jsNum(kotlin.math.log10(x.toDouble()))
}
