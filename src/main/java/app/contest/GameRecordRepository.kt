package app.contest

/**
 * The lock taken around reads and writes of the game_record_info table, so a record is never
 * inserted while another caller builds a query on it.
 */
object GameRecordRepository
