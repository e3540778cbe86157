package ads.revenue

/**
 * Each listener is built once, on first read of value, then reused.
 */
object LazyHolders {
    val eventServiceLazy = lazy { AdMobRevenueListener() }
    val clientLazy = lazy { AppLovinRevenueListener() }
}
