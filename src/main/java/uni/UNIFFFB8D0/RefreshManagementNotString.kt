/*
 * Returns true for null and for any value that is not a String.
 */
package uni.UNIFFFB8D0

public val RefreshManagementNotString = fun(it: Any?): Boolean {
    return !(it is String)
}
