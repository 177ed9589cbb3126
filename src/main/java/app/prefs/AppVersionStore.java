/*
 * Keeps two integer version codes in a private shared preferences file named by
 * MainApplication.appTag, reached only through static helpers.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.MainApplication;

public final class AppVersionStore {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(MainApplication.appTag, Context.MODE_PRIVATE);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after already sees the new value.
     */
    private static void putInt(Context context, String strKey, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(strKey, value);
        editor.apply();
    }

    private static int getInt(Context context, String strKey, final int defaultValue) {
        return getPrefs(context).getInt(strKey, defaultValue);
    }


    /**
     * Returns -1 until a value has been stored, which lets callers tell "never cached" from a real
     * code.
     */
    public static int getFirebaseVersionCode(Context context) {
        return getInt(context, "FIREBASE_VERSION_CODE", -1);
    }

    public static void setFirebaseVersionCode(Context context, int cachedVersionCode) {
        putInt(context, "FIREBASE_VERSION_CODE", cachedVersionCode);
    }
    public static int getVersionCode(Context context) {
        return getInt(context, "VERSION_CODE", -1);
    }

    public static void setVersionCode(Context context, int cachedVersionCode) {
        putInt(context, "VERSION_CODE", cachedVersionCode);
    }
}
