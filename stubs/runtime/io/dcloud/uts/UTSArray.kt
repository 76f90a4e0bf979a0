// Stand-in for the framework's io.dcloud.uts runtime: the JS Array as a Kotlin MutableList, with the
// JS members the app calls, written from the app's call sites.
package io.dcloud.uts

open class UTSArray<E>() : ArrayList<E>() {
    // new Array(n): n empty (undefined) slots.
    @Suppress("UNCHECKED_CAST")
    constructor(size: Number) : this() {
        repeat(size.toInt()) { add(null as E) }
    }

    constructor(size: Number, init: (Number) -> E) : this() {
        for (i in 0 until size.toInt()) add(init(i))
    }

    val length: Number get() = size

    // Out of range reads give JS undefined (null).
    @Suppress("UNCHECKED_CAST")
    operator fun get(index: Number): E = index.toInt().let { if (it in 0 until size) super.get(it) else null as E }

    /**
     * Unlike a JS array, which grows when written past its end, this set goes straight to
     * ArrayList.set and throws IndexOutOfBoundsException for an index outside 0 until size.
     */
    operator fun set(index: Number, value: E) {
        super.set(index.toInt(), value)
    }

    fun push(vararg items: E): Number {
        addAll(items)
        return size
    }

    fun pop(): E? = if (isEmpty()) null else removeAt(size - 1)

    fun unshift(vararg items: E): Number {
        addAll(0, items.asList())
        return size
    }

    fun splice(start: Number, deleteCount: Number = Int.MAX_VALUE, vararg items: E): UTSArray<E> {
        val from = relative(start)
        val count = deleteCount.toInt().coerceIn(0, size - from)
        val removed = UTSArray<E>()
        repeat(count) { removed.add(removeAt(from)) }
        addAll(from, items.asList())
        return removed
    }

    private fun relative(i: Number): Int {
        val n = i.toDouble().let { if (it.isNaN()) 0.0 else it }
        return (if (n < 0) (size + n).coerceAtLeast(0.0) else n.coerceAtMost(size.toDouble())).toInt()
    }

    override fun indexOf(element: E): Int {
        for (i in 0 until size) if (same(super.get(i), element)) return i
        return -1
    }

    /**
     * JS includes finds NaN because it uses SameValueZero, but here it goes through indexOf, whose
     * numeric comparison of doubles never matches NaN, so an array holding NaN gives false.
     */
    fun includes(element: E): Boolean = indexOf(element) >= 0

    fun find(predicate: (E) -> Boolean): E? {
        for (e in this) if (predicate(e)) return e
        return null
    }

    fun findIndex(predicate: (E) -> Boolean): Number {
        for (i in 0 until size) if (predicate(super.get(i))) return i
        return -1
    }

    fun filter(predicate: (E) -> Boolean): UTSArray<E> {
        val out = UTSArray<E>()
        for (e in this) if (predicate(e)) out.add(e)
        return out
    }

    fun <R> map(transform: (E) -> R): UTSArray<R> {
        val out = UTSArray<R>()
        for (e in this) out.add(transform(e))
        return out
    }

    fun <R> map(transform: (E, Number) -> R): UTSArray<R> {
        val out = UTSArray<R>()
        for (i in 0 until size) out.add(transform(super.get(i), i))
        return out
    }

    fun some(predicate: (E) -> Boolean): Boolean {
        for (e in this) if (predicate(e)) return true
        return false
    }

    fun join(separator: String = ","): String =
        joinToString(separator) { e -> if (e == null) "" else if (e is Number) jsString(e) else e.toString() }

    /**
     * JS concat also takes single values and appends each as one element; this stub accepts only
     * lists.
     */
    fun concat(vararg others: List<E>): UTSArray<E> {
        val out = UTSArray<E>()
        out.addAll(this)
        for (o in others) out.addAll(o)
        return out
    }

    fun sort(compare: (E, E) -> Number): UTSArray<E> {
        super.sort { a, b -> compare(a, b).toDouble().let { if (it < 0) -1 else if (it > 0) 1 else 0 } }
        return this
    }

    override fun toString(): String = join(",")

    companion object {
        // Array.from(string): one element per code point.
        fun from(text: String): UTSArray<String> {
            val out = UTSArray<String>()
            var i = 0
            while (i < text.length) {
                val cp = text.codePointAt(i)
                out.add(String(Character.toChars(cp)))
                i += Character.charCount(cp)
            }
            return out
        }
    }
}

private fun same(a: Any?, b: Any?): Boolean =
    if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b

fun <T> _uA(vararg items: T): UTSArray<T> = UTSArray<T>().apply { addAll(items) }

fun <T> utsArrayOf(vararg items: T): UTSArray<T> = UTSArray<T>().apply { addAll(items) }
