package app.db.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.App;
import db.DbSession;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.ContentServer;
import sync.RemoteSync;

/** The sync that the app's start begins, against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SeriesChannelNameSyncTest {
    private static HttpServer server;
    /** Runs the app's I/O work on one thread, so that a test can wait for it. */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    @BeforeClass
    public static void startServer() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(IO));
        server = ContentServer.start(Path.of("stubs/names.tsv"), 0);
        System.setProperty(RemoteSync.ADDRESS_PROPERTY, "http://localhost:" + server.getAddress().getPort() + "/names");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static void awaitSync() throws Exception {
        IO.submit(() -> { }).get();
    }

    /** The table's rows, read in a session of their own, which must be the only one left open. */
    private static List<String> rows() {
        DbSession session = DbSession.getInstance();
        SQLiteDatabase db = session.open().getDatabase();
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT page_id,target_app_id,name_text FROM series_channel_name ORDER BY page_id", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getLong(0) + "|" + cursor.getLong(1) + "|" + cursor.getString(2));
            }
        }
        session.close();
        assertFalse(db.isOpen());
        return rows;
    }

    @Test
    public void startFillsTheAppsNamesAndARunReplacesThem() throws Exception {
        awaitSync();
        assertEquals(List.of("101|1489561124|News \"daily\"", "102|1489561124|Sports"), rows());
        SQLiteDatabase db = DbSession.getInstance().open().getDatabase();
        db.execSQL("INSERT INTO series_channel_name VALUES (999,1489561124,'stale'),(201,42,'kept')");
        DbSession.getInstance().close();
        SeriesChannelNameSchema.run();
        awaitSync();
        assertEquals(List.of("101|1489561124|News \"daily\"", "102|1489561124|Sports", "201|42|kept"), rows());
    }

    @Test
    public void unreachableServerIsReportedAndLeavesTheTable() throws Exception {
        awaitSync();
        List<String> before = rows();
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String address = System.getProperty(RemoteSync.ADDRESS_PROPERTY);
        System.setProperty(RemoteSync.ADDRESS_PROPERTY, "http://localhost:" + closedPort + "/names");
        try {
            SeriesChannelNameSchema.run();
            awaitSync();
        } finally {
            System.setProperty(RemoteSync.ADDRESS_PROPERTY, address);
        }
        assertEquals(before, rows());
        assertTrue(ShadowLog.getLogsForTag("ErrorReporter").get(0).throwable instanceof ConnectException);
    }
}
