/*
 * Holds the fixed list of supported country codes, which contains only "US".
 */
package app.support

object CountryCodes {

  val SUPPORTED_COUNTRIES: List<String> = listOf("US")
}
