/*
 * Holds one product's listing data copied from a SkuDetails, with the source object kept in
 * details. priceAmountMicros counts millionths of the currency unit, so 1990000 means 1.99.
 */
package billing2

data class SkuInfo(val sku: String, val type: String, @JvmField val price: String, val priceCurrencyCode: String, val originalPrice: String, val priceAmountMicros: Long, val subscriptionPeriod: String, val details: Any?) {
  override fun toString(): String {
    return "SkuDetails(sku=$sku, type=$type, price=$price, priceCurrencyCode=$priceCurrencyCode" +
        ", originalPrice=$originalPrice, priceAmountMicros=$priceAmountMicros" +
        ", subscriptionPeriod=$subscriptionPeriod, additional=$details)"
  }
}
