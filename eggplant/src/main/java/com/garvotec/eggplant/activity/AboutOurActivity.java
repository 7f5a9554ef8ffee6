/*
 * Shows the installed app's version name on the about screen once the base activity has set the
 * layout and bound mVersion.
 */
package com.garvotec.eggplant.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.base.BasePresenter;

import butterknife.BindView;

/**
 * @description: 关于我们
 */
public class AboutOurActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.tvVersion)
    TextView mVersion;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutOurActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_about_our;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        try {
            // The version name comes from the package manager's record for this app's own package;
            // if that lookup throws, the trace is printed and the label keeps whatever text the
            // layout gives it.
            mVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
