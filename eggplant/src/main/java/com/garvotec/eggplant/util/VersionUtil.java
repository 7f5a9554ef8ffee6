/*
 * Fetches the newest VersionEntity from the "version" endpoint and compares its versionCode with
 * the installed one. A larger code opens a dialog whose download button opens the given URL;
 * otherwise a toast says the app is current. A failed request shows a toast with the error
 * message.
 */
package com.garvotec.eggplant.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.garvotec.eggplant.model.Api;
import com.garvotec.eggplant.model.entity.VersionEntity;

public final class VersionUtil {

    /** Asks the server for the latest version: a newer one offers its download link. */
    public static void checkUpdate(Activity activity) {
        Api.get("version", VersionEntity.class).subscribe(latest -> {
            // For example, a server code of 12 against an installed 11 shows the dialog, while 11
            // against 11 shows the up-to-date toast.
            if (latest.getVersionCode() > versionCode(activity)) {
                new AlertDialog.Builder(activity)
                        .setTitle("发现新版本 " + latest.getVersionName())
                        .setMessage(latest.getUrl())
                        .setPositiveButton("下载", (dialog, which) -> activity.startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(latest.getUrl()))))
                        .setNegativeButton("取消", null)
                        .show();
            } else {
                ToastUtil.getInstance().show("已是最新版本");
            }
        }, e -> ToastUtil.getInstance().show("检测更新失败 " + e.getMessage()));
    }

    /**
     * versionCode is deprecated on newer Android versions but is still read here, so the warning
     * is silenced.
     */
    @SuppressWarnings("deprecation")
    static int versionCode(Activity activity) throws PackageManager.NameNotFoundException {
        return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
    }
}
