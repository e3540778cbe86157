/*
 * Wraps four database operations as Room Function callbacks chosen by kind. Two static helpers of
 * the auto-closing database wrapper take a database, one takes a statement, and the last runs an
 * update or delete and returns the number of affected rows.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SqlFunctionAdapter implements Function {

    // Selects which of the bundled functions this instance runs.
    public final int kind;

    public SqlFunctionAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.w((SupportSQLiteDatabase) obj);
            case 1:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.y((SupportSQLiteDatabase) obj);
            case 2:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement.a((SupportSQLiteStatement) obj);
            default:
                // Any kind other than 0, 1 or 2 lands here, so the argument must then be a
                // SupportSQLiteStatement.
                return ((SupportSQLiteStatement) obj).executeUpdateDelete();
        }
    }
}
