/*
 * Shows the stored user's account on the account management screen, read from SPUtil after the
 * views are bound.
 */
package com.garvotec.eggplant.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.util.SPUtil;

import butterknife.BindView;

/**
 * @description: 管理与保护
 */
public class ManagerSafeActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.tvAccount)
    TextView mAccount;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ManagerSafeActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_manager_safe;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Reads the user stored at login; the label is the "账号：" prefix followed by the account
        // string.
        mAccount.setText("账号：" + SPUtil.getUser().getAccount());
    }
}
