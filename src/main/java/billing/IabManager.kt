/*
 * Keeps one IabManager, created on the first getInstance call and returned by every later call.
 */
package billing

class IabManager {
    companion object {
        private var instance: IabManager? = null

        fun getInstance(): IabManager {
            if (instance == null) {
                instance = IabManager()
            }
            return instance!!
        }
    }
}
