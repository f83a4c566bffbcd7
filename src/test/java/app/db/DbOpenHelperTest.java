package app.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.schema.CategoryChildSchema;
import app.db.schema.CategorySchema;
import app.db.schema.ChannelSchema;
import app.db.schema.RelWebUrlSeriesSchema;
import app.db.schema.SeriesChannelNameSchema;
import app.db.schema.SeriesSchema;

@RunWith(RobolectricTestRunner.class)
public class DbOpenHelperTest {
    private static List<String> schema(SQLiteDatabase db) {
        List<String> schema = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT sql FROM sqlite_master WHERE type IN ('table','index') ORDER BY name", null)) {
            while (cursor.moveToNext()) {
                schema.add(cursor.getString(0));
            }
        }
        return schema;
    }

    @Test
    public void newDatabaseHoldsEveryTableInItsFreshShape() {
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        ChannelSchema.createTables(fresh);
        CategorySchema.createTable(fresh);
        CategoryChildSchema.createTable(fresh);
        SeriesSchema.createTable(fresh);
        RelWebUrlSeriesSchema.createTable(fresh);
        SeriesChannelNameSchema.createTable(fresh);
        assertEquals(schema(fresh), schema(new DbOpenHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()));
    }
}
