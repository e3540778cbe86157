/*
 * Pairs a sku id and type with merchandise; the shorter constructor sets type "inapp".
 */
package app.activity.bridge

import com.norsalix.art.activity.Merchandise

data class Purchase2(val skuId: String?, val type: String?, val merchandise: Merchandise) {
    constructor(skuId: String?, merchandise: Merchandise) : this(skuId, "inapp", merchandise)
}
