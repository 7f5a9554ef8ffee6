package com.garvotec.eggplant.helper;

import android.app.Activity;
import android.content.Intent;

import com.garvotec.eggplant.R;

public final class ShareHelper {

    /** Opens the system share sheet with the app's name and store link; type names what is shared. */
    public static void share(Activity activity, String type) {
        String name = activity.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, name)
                .putExtra(Intent.EXTRA_TEXT, name + " https://play.google.com/store/apps/details?id="
                        + activity.getPackageName() + "&share=" + type);
        activity.startActivity(Intent.createChooser(intent, name));
    }
}
