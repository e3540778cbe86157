package support

/**
 * Reads an install referrer ("utm_source=google&utm_medium=cpc") into its parameters; null when it
 * holds none.
 */
object UtmParser {
    @JvmStatic
    fun parse(referrer: String): Map<String, String>? {
        val parameters = HashMap<String, String>()
        for (pair in referrer.split('&')) {
            val separator = pair.indexOf('=')
            if (separator > 0) {
                parameters[pair.substring(0, separator)] = pair.substring(separator + 1)
            }
        }
        return parameters.ifEmpty { null }
    }
}
