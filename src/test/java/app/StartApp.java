package app;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import db.DbSession;
import scheduler.IoScheduler;

/**
 * The app's start, with Robolectric as the Android host: it creates App, which starts the sync,
 * then this waits for the sync to end and prints series_channel_name. Started from the README.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        IoScheduler.io().submit(() -> { }).get();
        try (Cursor rows = DbSession.getInstance().open().getDatabase()
                .rawQuery("SELECT page_id,target_app_id,name_text FROM series_channel_name", null)) {
            System.out.println("series_channel_name: page_id, target_app_id, name_text");
            while (rows.moveToNext()) {
                System.out.println(rows.getLong(0) + "\t" + rows.getLong(1) + "\t" + rows.getString(2));
            }
        } finally {
            DbSession.getInstance().close();
        }
    }
}
