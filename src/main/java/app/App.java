package app;

import android.app.Application;

import app.db.DbOpenHelper;
import app.db.schema.SeriesChannelNameSchema;
import db.DbSession;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DbSession.getInstance().setOpenHelper(new DbOpenHelper(this));
        SeriesChannelNameSchema.run();
    }
}
