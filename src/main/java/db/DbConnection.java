package db;

import android.database.sqlite.SQLiteDatabase;

/**
 * The open database of one {@link DbSession} holder.
 */
public final class DbConnection {
    private final SQLiteDatabase database;

    DbConnection(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
