package tool.video.girlcallvoicechanger.SplashExit.Global;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import tool.video.girlcallvoicechanger.R;

/**
 * Settings and shared state of the splash and exit screens.
 */
public class Globals {
    // Plain settings (see AESUtils): the promotion server's base URL, this app's id on it, and the
    // push server's token URL. They point at the stand-in server on this machine.
    public static String str_url = "http://localhost:8080/";
    /**
     * Each of these three fields can be reassigned at run time, as the tests do.
     */
    public static String app_id = "tool.video.girlcallvoicechanger";
    public static String url_gcm = "http://localhost:8080/register_token";

    // Set from the promotion server's answer.
    public static String privacyPolicy = "";
    public static String accountLink = "";

    // Row background and download badge of each row position.
    public static ArrayList<Integer> exitsplashbglist = new ArrayList<>(Arrays.asList(R.drawable.s_row_bg1,
            R.drawable.s_row_bg2, R.drawable.s_row_bg3, R.drawable.s_row_bg4, R.drawable.s_row_bg1,
            R.drawable.s_row_bg2, R.drawable.s_row_bg3, R.drawable.s_row_bg4));
    /**
     * One download badge per row background, so both lists hold 8 entries and one row position
     * indexes both.
     */
    public static ArrayList<Integer> exitsplashdownloadlist = new ArrayList<>(
            Collections.nCopies(exitsplashbglist.size(), R.drawable.s_download));

    /**
     * Every setting lives in one private preferences file named after the package.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * apply() writes to disk in the background, but a read in this process sees the new value at
     * once.
     */
    public static void setPrefString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Gives null for a key never set; savedAppList then yields null.
     */
    public static String getPrefString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Gives false for a key never set, so the registration in FirstSplashActivity runs until true
     * is stored.
     */
    public static boolean getPrefBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    /**
     * The context is not read; every screen gets the same font.
     */
    public static Typeface getFont(Context context) {
        return Typeface.SANS_SERIF;
    }
}
