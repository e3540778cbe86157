package app.contest

/**
 * The lock every read and write of the iab_info table (owned purchases) is made under.
 */
object ContestLock
