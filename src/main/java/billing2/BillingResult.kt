/*
 * Pairs a billing response code with a debug message, with equality and hashing over both fields.
 */
package billing2

class BillingResult(val responseCode: Int, val debugMessage: String) {

  override fun toString(): String {
    return "BillingResult(responseCode=$responseCode" +
        ", " +
        "debugMessage=$debugMessage)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other)
      return true
    if (other !is BillingResult)
      return false
    if (this.responseCode != other.responseCode)
      return false
    if (this.debugMessage != other.debugMessage)
      return false
    return true
  }

  override fun hashCode(): Int {
    var result = responseCode
    // Uses the usual 31-multiplier scheme; for example, code 0 with message "x" gives 31 * 0 + 120
    // = 120.
    result = 31 * result + debugMessage.hashCode()
    return result
  }
}
