/*
 * Keeps one boolean in its own "auto_buy" preferences file. It reads false until it is set; set
 * writes with apply, which saves to disk in the background while later get calls see the new value
 * at once.
 */
package com.garvotec.eggplant.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvotec.eggplant.base.App;

/**
 * The stored auto-buy choice that SetActivity's switch shows and sets.
 */
public final class AutoBuyHelper {

    private static final String KEY = "auto_buy_next_chapter";

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("auto_buy", Context.MODE_PRIVATE);
    }

    public static boolean get() {
        return prefs().getBoolean(KEY, false);
    }

    public static void set(boolean autoBuy) {
        prefs().edit().putBoolean(KEY, autoBuy).apply();
    }
}
