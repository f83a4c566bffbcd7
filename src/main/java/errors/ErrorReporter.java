package errors;

import android.util.Log;

public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    public static void report(Throwable error) {
        Log.e(TAG, "background work failed", error);
    }
}
