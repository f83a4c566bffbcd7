/*
 * Creates the series_channel_name table and index. It also starts a one-off background sync that
 * runs RemoteSync on a session-held database connection and reports failures instead of rethrowing
 * them.
 */
package app.db.schema;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;

import db.DbConnection;
import db.DbSession;
import errors.ErrorReporter;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.schedulers.Schedulers;
import sync.RemoteSync;

public class SeriesChannelNameSchema {
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE series_channel_name(page_id INTEGER DEFAULT 0,target_app_id INTEGER DEFAULT 0,name_text TEXT DEFAULT '')");
        db.execSQL("CREATE INDEX tbl_series_channel_name_pi_tai ON series_channel_name(page_id,target_app_id)");
    }

    /**
     * Sync exceptions are reported and swallowed, so the emitter completes even when the sync
     * fails. A failure in open() happens before the try and reaches the subscriber's error
     * callback instead.
     */
    private static void syncWithSession(CompletableEmitter emitter) {
        DbConnection connection = DbSession.getInstance().open();
        try {
            RemoteSync.sync(connection, 1489561124);
        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            // the session is released whether or not the sync succeeded
            DbSession.getInstance().close();
        }
        emitter.onComplete();
    }

    private static void onSyncDone() {
    }

    @SuppressLint("CheckResult")
    public static void run() {
        Completable.create(emitter -> syncWithSession(emitter)).subscribeOn(Schedulers.io()).subscribe(() -> onSyncDone(), ErrorReporter::report);
    }
}
