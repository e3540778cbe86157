package app.database

import com.norsalix.art.database.MyAppDataBase

/**
 * Gives the app database to billing, which reads and writes iab_info through it.
 */
class DatabaseProvider private constructor() {

    fun get(): MyAppDataBase = MyAppDataBase.instance

    companion object {
        @JvmField
        val instance = DatabaseProvider()
    }
}
