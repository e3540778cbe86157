package app.ui2

/**
 * What RewardDialogCallback flags while a rewarded ad runs: the store dialog (its hasPendingAction).
 */
typealias AdState = StoreFragment
