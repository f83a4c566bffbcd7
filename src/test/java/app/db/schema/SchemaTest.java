package app.db.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each upgrade path ends in the fresh-install shape of its table. */
@RunWith(RobolectricTestRunner.class)
public class SchemaTest {
    private static final String[] CHANNEL_ADDED_COLUMNS = {"channel_page_line_count", "in_page", "top_split",
        "model_pc", "model_phone", "color_phone", "logo_phone", "picture_position", "channel_org_id", "channel_bg_img",
        "channel_logo", "channel_view_style", "channel_bg_color", "channel_cover_radius", "channel_slide_style",
        "channel_second_name", "channel_inside_split", "channel_top_split_phone", "channel_top_split_pad",
        "channel_top_split_pad_land", "channel_json", "channel_inside_split_phone", "channel_inside_split_pad",
        "channel_inside_split_pad_land", "view_count", "view_count_status", "channel_show_style", "channel_company",
        "channel_company_identifier", "channel_app_id", "channel_app_identifier"};

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final SQLiteDatabase db = SQLiteDatabase.create(null);
    private final SQLiteDatabase fresh = SQLiteDatabase.create(null);

    /** Each column as "name type", and each index as "index name". */
    private static Set<String> shape(SQLiteDatabase db, String table) {
        Set<String> shape = new HashSet<>();
        try (Cursor columns = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (columns.moveToNext()) {
                shape.add(columns.getString(1) + " " + columns.getString(2));
            }
        }
        try (Cursor indexes = db.rawQuery("PRAGMA index_list(" + table + ")", null)) {
            while (indexes.moveToNext()) {
                shape.add("index " + indexes.getString(1));
            }
        }
        return shape;
    }

    private static String row(SQLiteDatabase db, String sql) {
        try (Cursor cursor = db.rawQuery(sql, null)) {
            cursor.moveToFirst();
            StringBuilder row = new StringBuilder(cursor.getString(0));
            for (int i = 1; i < cursor.getColumnCount(); i++) {
                row.append('|').append(cursor.getString(i));
            }
            return row.toString();
        }
    }

    private static void dropColumns(SQLiteDatabase db, String table, String... columns) {
        for (String column : columns) {
            db.execSQL("ALTER TABLE " + table + " DROP COLUMN " + column);
        }
    }

    @Test
    public void categoryUpgradeGivesOldRowsTheCompanyValues() {
        CategorySchema.createLegacyTable(db);
        db.execSQL("INSERT INTO category_new(category_id) VALUES (1)");
        CategorySchema.addColumns(db);
        CategorySchema.addCompanyColumns(db, 7, "'acme'", "'app.ident'");
        CategorySchema.createTable(fresh);
        assertEquals(shape(fresh, "category_new"), shape(db, "category_new"));
        assertEquals("7|acme|1489561124|app.ident", row(db, "SELECT category_company_id,"
                + "category_company_identifier,category_app_id,category_app_identifier FROM category_new"));
    }

    @Test
    public void categoryChildUpgradeGivesOldRowsTheCompanyValues() {
        CategoryChildSchema.createLegacyTable(db);
        db.execSQL("INSERT INTO category_child_new(category_child_id) VALUES (1)");
        CategoryChildSchema.addCompanyColumns(db, 7, "'acme'", "'app.ident'");
        CategoryChildSchema.createTable(fresh);
        assertEquals(shape(fresh, "category_child_new"), shape(db, "category_child_new"));
        assertEquals("7|acme|1489561124|app.ident", row(db, "SELECT category_child_company_id,"
                + "category_child_company_identifier,category_child_app_id,category_child_app_identifier FROM category_child_new"));
    }

    @Test
    public void relWebUrlSeriesUpgradeGivesOldRowsAppIdZero() {
        RelWebUrlSeriesSchema.createLegacyTable(db);
        db.execSQL("INSERT INTO rel_web_url_series(web_url_id) VALUES (1)");
        RelWebUrlSeriesSchema.addColumns(db);
        RelWebUrlSeriesSchema.createTable(fresh);
        fresh.execSQL("INSERT INTO rel_web_url_series(web_url_id) VALUES (1)");
        assertEquals(shape(fresh, "rel_web_url_series"), shape(db, "rel_web_url_series"));
        assertEquals("0", row(db, "SELECT app_id FROM rel_web_url_series"));
        assertEquals("1489561124", row(fresh, "SELECT app_id FROM rel_web_url_series"));
    }

    @Test
    public void seriesUpgradeReachesTheFreshShapeAndAddsOnlyOnce() {
        SeriesSchema.createTable(db);
        db.execSQL("DROP INDEX tbl_series_pi");
        dropColumns(db, "series", "series_valid_period", "secondary_status", "cover_show_status", "series_intro",
                "series_page_id", "series_short_name", "series_app_id");
        SeriesSchema.addValidPeriod(db);
        SeriesSchema.addSecondaryStatus(db);
        SeriesSchema.addCoverShowStatus(db);
        SeriesSchema.addIntroAndPageId(db);
        SeriesSchema.addShortName(db);
        SeriesSchema.addAppId(db);
        SeriesSchema.createSeriesIndex(db);
        SeriesSchema.createTable(fresh);
        assertEquals(shape(fresh, "series"), shape(db, "series"));
        assertTrue(shape(db, "series").contains("index tbl_series_pi"));
        SQLiteException duplicate = assertThrows(SQLiteException.class, () -> SeriesSchema.addShortName(fresh));
        assertTrue(duplicate.getMessage().contains("duplicate column"));
    }

    @Test
    public void channelUpgradeReachesTheFreshShape() {
        ChannelSchema.createTables(db);
        dropColumns(db, "channel", CHANNEL_ADDED_COLUMNS);
        ChannelSchema.addPageLineCount(db);
        ChannelSchema.addPageLayoutColumns(db);
        ChannelSchema.addPictureColumn(db);
        ChannelSchema.addOrgAndBgColumns(db);
        ChannelSchema.addViewStyleColumns(db);
        ChannelSchema.addSplitColumns(db);
        ChannelSchema.addJsonColumn(db);
        ChannelSchema.addInsideSplitColumns(db);
        ChannelSchema.addCompanyColumns(db, "'app.ident'", "'acme'", 7);
        ChannelSchema.createTables(fresh);
        assertEquals(shape(fresh, "channel"), shape(db, "channel"));
    }

    @Test
    public void sqlCipherTwinsBuildTheSameChannelTable() {
        String path = new File(folder.getRoot(), "cipher.db").getPath();
        net.sqlcipher.database.SQLiteDatabase cipher =
                net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(path, "secret", null);
        ChannelSchema.createTablesSqlCipher(cipher);
        for (String column : List.of("channel_org_id", "channel_bg_img", "channel_logo", "channel_view_style",
                "channel_bg_color", "channel_cover_radius", "channel_slide_style")) {
            cipher.execSQL("ALTER TABLE channel DROP COLUMN " + column);
        }
        ChannelSchema.addOrgAndBgColumnsSqlCipher(cipher);
        ChannelSchema.addViewStyleColumnsSqlCipher(cipher);
        cipher.close();
        ChannelSchema.createTables(fresh);
        // the stand-in doesn't encrypt, so Android's SQLite reads what it wrote
        assertEquals(shape(fresh, "channel"), shape(SQLiteDatabase.openDatabase(path, null, 0), "channel"));
    }
}
