package com.belrolin.day3;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * The Application: holds the decrypter of the novel's assets, the stored settings and the reading
 * style (night or day, font, text size) that the screens apply through appStyle.
 */
public class Controller extends Application {
    public static ApiCrypter mApiCrypter;
    private static SharedPreferences mSharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        mApiCrypter = new ApiCrypter();
        mSharedPreferences = getSharedPreferences("day3", MODE_PRIVATE);
    }

    public static void saveDataSh(Context cx, String key, String value) {
        cx.getSharedPreferences("day3", MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Returns "" for a key that was never saved.
     */
    public static String getDataSh(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public static String getStyleApp() {
        return getDataSh("STYLE").equals("night") ? "night" : "day";
    }

    /**
     * Text size of the reading rows, in sp.
     */
    public static int getSizeFont() {
        String size = getDataSh("SIZE_FONT");
        return size.isEmpty() ? 18 : Integer.parseInt(size);
    }

    /**
     * A TextView gets the style's text colour and the saved font; any other view gets the style's
     * background colour.
     */
    public static void appStyle(View v) {
        boolean night = getStyleApp().equals("night");
        if (v instanceof TextView) {
            ((TextView) v).setTextColor(night ? Color.WHITE : Color.BLACK);
            String font = getDataSh("FONT");
            if (!font.isEmpty()) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(v.getContext().getAssets(), "fonts/" + font));
            }
        } else {
            v.setBackgroundColor(night ? Color.BLACK : Color.WHITE);
        }
    }
}
