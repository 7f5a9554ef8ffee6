/*
 * Shows short toasts through the application context, so a toast still appears after the calling
 * screen has finished; show(int) resolves the string resource first.
 */
package com.garvotec.eggplant.util;

import android.widget.Toast;

import com.garvotec.eggplant.base.App;

public final class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void show(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public void show(int resId) {
        show(App.getInstance().getString(resId));
    }
}
