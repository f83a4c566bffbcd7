package app;

import android.database.Cursor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import db.DbSession;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's start, with Robolectric as the Android host: it creates App, which starts the sync,
 * then this waits for the sync to end and prints series_channel_name. Started from the README.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StartApp {
    /** Runs the app's I/O work on one thread, so that the start can wait for the sync. */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    @BeforeClass
    public static void waitableIo() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(IO));
    }

    @Test
    public void start() throws Exception {
        IO.submit(() -> { }).get();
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
