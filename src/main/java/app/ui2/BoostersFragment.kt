package app.ui2

/**
 * The lucky box dialog under the name MainFragment and the booster binders use.
 */
typealias BoostersFragment = LuckyDrawDialog
