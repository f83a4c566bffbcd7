/*
 * Creates the rel_web_url_series link table and its index, either with app_id and
 * series_secondary_status or in an older layout that addColumns brings up to date.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;

public class RelWebUrlSeriesSchema {
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE rel_web_url_series(web_url_id INTEGER DEFAULT 0,series_id INTEGER DEFAULT 0,"
                + "web_order INTEGER DEFAULT 0,service_type INTEGER DEFAULT 0,service_id INTEGER DEFAULT 0,"
                + "series_secondary_status INTEGER DEFAULT 0,app_id INTEGER  DEFAULT 1489561124)");
        db.execSQL("CREATE INDEX tbl_rel_web_url_series_id_ty_or_st_si ON rel_web_url_series(web_url_id,series_id,service_id,service_type)");
    }

    public static void createLegacyTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE rel_web_url_series(web_url_id INTEGER DEFAULT 0,series_id INTEGER DEFAULT 0,"
                + "web_order INTEGER DEFAULT 0,service_type INTEGER DEFAULT 0,service_id INTEGER DEFAULT 0)");
        db.execSQL("CREATE INDEX tbl_rel_web_url_series_id_ty_or_st_si ON rel_web_url_series(web_url_id,series_id,service_id,service_type)");
    }

    /**
     * Upgraded tables get app_id with default 0, while createTable gives it the fixed literal
     * default. Old rows, and rows inserted without app_id, therefore read 0 here. Don't run this
     * after createTable, because both columns already exist there.
     */
    public static void addColumns(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE rel_web_url_series ADD app_id INTEGER DEFAULT 0");
        db.execSQL("ALTER TABLE rel_web_url_series ADD series_secondary_status INTEGER DEFAULT 0");
    }
}
