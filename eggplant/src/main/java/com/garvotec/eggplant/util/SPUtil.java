/*
 * Keeps one user in the "user" preferences file as a JSON string under KEY_USER: saveUser
 * serialises it with Gson, getUser parses it back, and clearUser removes it.
 */
package com.garvotec.eggplant.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.google.gson.Gson;

/** The logged-in user, stored as Gson JSON. */
public final class SPUtil {

    private static final String KEY_USER = "user";
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static UserEntity getUser() {
        // With nothing stored, the default null reaches Gson, which returns null, so App.isLogin()
        // reads false.
        return GSON.fromJson(prefs().getString(KEY_USER, null), UserEntity.class);
    }

    public static void saveUser(UserEntity user) {
        prefs().edit().putString(KEY_USER, GSON.toJson(user)).apply();
    }

    public static void clearUser() {
        prefs().edit().remove(KEY_USER).apply();
    }
}
