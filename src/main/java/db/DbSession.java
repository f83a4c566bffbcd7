package db;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * The one session over the app's database, shared by all its holders: the database stays open
 * while any holder has it.
 */
public final class DbSession {
    private static final DbSession INSTANCE = new DbSession();

    private SQLiteOpenHelper openHelper;
    private int holders;

    public static DbSession getInstance() {
        return INSTANCE;
    }

    /** Called once by the app's start. */
    public synchronized void setOpenHelper(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    public synchronized DbConnection open() {
        DbConnection connection = new DbConnection(openHelper.getWritableDatabase());
        holders++;
        return connection;
    }

    public synchronized void close() {
        if (--holders == 0) {
            openHelper.close();
        }
    }
}
