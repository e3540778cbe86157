package ads.revenue

/**
 * Each listener is built once, on first read of value, then reused.
 */
object LazyHolders {
    @JvmField
    val eventServiceLazy = lazy { AdMobRevenueListener() }
    @JvmField
    val clientLazy = lazy { AppLovinRevenueListener() }
}
