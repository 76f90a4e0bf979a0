/*
 * Predicate that is true for any value that is not a String, null included.
 */
package uni.UNIFFFB8D0

object ReadLambda3NotString : (Any?) -> Boolean {
  override fun invoke(value: Any?): Boolean {
    return value !is String
  }
}
