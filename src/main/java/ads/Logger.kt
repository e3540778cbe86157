/*
 * Offers a static-style log(tag, msg) call that accepts both strings and does nothing with them.
 */
package ads

class Logger {
    companion object {
        fun log(tag: String, msg: String) {
            // No-op
        }
    }
}
