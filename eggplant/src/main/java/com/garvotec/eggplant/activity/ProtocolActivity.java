/*
 * Opens the user agreement page bundled in the app's assets, reusing HtmlActivity's web view and
 * its EXTRA_URL key.
 */
package com.garvotec.eggplant.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * @description: 用户协议
 */
public class ProtocolActivity extends HtmlActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ProtocolActivity.class)
                .putExtra(EXTRA_URL, "file:///android_asset/page/protocol.html"));
    }
}
