/*
 * Returns true for null and for any value that is not a Number.
 */
package uni.UNIFFFB8D0

public val RefreshControlsNotNumber = fun(it: Any?): Boolean {
    return !(it is Number)
}
