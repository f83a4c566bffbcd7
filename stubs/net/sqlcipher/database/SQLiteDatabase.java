// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase, whose native library can't load
// on this JVM. It runs its SQL on Android's own SQLite and does not encrypt: the password is ignored.
// Only the members that this project calls are here, with the real library's signatures.
package net.sqlcipher.database;

public class SQLiteDatabase {
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase database;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null));
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void close() {
        database.close();
    }
}
