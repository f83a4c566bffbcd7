package sync;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import db.DbConnection;

/**
 * Brings series_channel_name in line with the content server.
 */
public final class RemoteSync {
    /** The system property that holds the content server's address. */
    public static final String ADDRESS_PROPERTY = "content.server";

    /**
     * Makes series_channel_name hold exactly the server's names for appId, in one transaction.
     * Other apps' rows stay; on any failure the table is left as it was.
     */
    public static void sync(DbConnection connection, int appId) throws IOException, JSONException {
        JSONArray names = new JSONArray(fetch(System.getProperty(ADDRESS_PROPERTY) + "?app_id=" + appId));
        SQLiteDatabase db = connection.getDatabase();
        db.beginTransaction();
        try {
            db.delete("series_channel_name", "target_app_id = ?", new String[] {String.valueOf(appId)});
            for (int i = 0; i < names.length(); i++) {
                JSONObject name = names.getJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("page_id", name.getLong("page_id"));
                values.put("target_app_id", appId);
                values.put("name_text", name.getString("name_text"));
                db.insertOrThrow("series_channel_name", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static String fetch(String address) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(address).openConnection();
        try {
            int status = http.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("content server answered " + status);
            }
            try (InputStream in = http.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            http.disconnect();
        }
    }
}
