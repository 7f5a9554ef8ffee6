/*
 * Shows the title of a follow or fans list for one user. On first creation the type and uid come
 * from intent extras; after recreation they come back through UserListActivityAutoSaveState, which
 * also stores them in onSaveInstanceState.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.UserListContract;

import butterknife.BindView;

/**
 * @description: 关注 / 粉丝列表 of the user mUid
 */
public class UserListActivity extends BaseActivity<BasePresenter> {

    UserListContract.Type mType;
    long mUid;

    @BindView(R.id.tvTitle)
    TextView mTitle;

    public static void start(Context context, UserListContract.Type type, long uid) {
        context.startActivity(new Intent(context, UserListActivity.class).putExtra("type", type).putExtra("uid", uid));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_user_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields must be set before super.onCreate, because BaseActivity.onCreate calls
        // onInitCircle, which builds the title from them.
        if (savedInstanceState != null) {
            UserListActivityAutoSaveState.restoreState(this, savedInstanceState);
        } else {
            mType = (UserListContract.Type) getIntent().getSerializableExtra("type");
            // A missing "uid" extra gives 0.
            mUid = getIntent().getLongExtra("uid", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Any type other than FANS, including null, shows "关注"; for example, FANS with uid 42
        // gives "粉丝 · 42".
        mTitle.setText((mType == UserListContract.Type.FANS ? "粉丝" : "关注") + " · " + mUid);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UserListActivityAutoSaveState.saveState(this, outState);
    }
}
