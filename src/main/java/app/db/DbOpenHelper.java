package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.schema.CategoryChildSchema;
import app.db.schema.CategorySchema;
import app.db.schema.ChannelSchema;
import app.db.schema.RelWebUrlSeriesSchema;
import app.db.schema.SeriesChannelNameSchema;
import app.db.schema.SeriesSchema;

public class DbOpenHelper extends SQLiteOpenHelper {
    private static final String NAME = "app.db";
    private static final int VERSION = 1;

    public DbOpenHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    /** Builds every table in its fresh-install shape. */
    @Override
    public void onCreate(SQLiteDatabase db) {
        ChannelSchema.createTables(db);
        CategorySchema.createTable(db);
        CategoryChildSchema.createTable(db);
        SeriesSchema.createTable(db);
        RelWebUrlSeriesSchema.createTable(db);
        SeriesChannelNameSchema.createTable(db);
    }

    /** Version 1 is the first: there is no older database to upgrade from. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
