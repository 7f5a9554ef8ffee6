/*
 * Settings screen. After initialisation it hides the logout button when nobody is logged in and
 * sets the auto-buy switch from AutoBuyHelper. Button taps go to update checks, sharing, cache
 * clearing, the app store or other screens. Profile, account-management and feedback taps send a
 * logged-out user to login instead. Logout either clears the stored user at once or asks the
 * presenter, which calls back saveUserAndFinish. The CompositeDisposable is created in
 * onInitCircle and disposed in onDestroy, so onInitCircle has to run before the activity is
 * destroyed.
 */
package com.garvotec.eggplant.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.config.AppChanel;
import com.garvotec.eggplant.contract.SetContract;
import com.garvotec.eggplant.helper.AutoBuyHelper;
import com.garvotec.eggplant.helper.ShareHelper;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.presenter.SetPresenter;
import com.garvotec.eggplant.util.CommonUtils;
import com.garvotec.eggplant.util.DataCleanManager;
import com.garvotec.eggplant.util.GlideCatchUtil;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.ToastUtil;
import com.garvotec.eggplant.util.VersionUtil;
import com.xujiaji.playermid.util.Utils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;

/**
 * @description: 设置
 */
public class SetActivity extends BaseActivity<SetPresenter> implements SetContract.View {

    @BindView(R.id.btnLogout)
    View mBtnLogout;
    @BindView(R.id.btnProtocol)
    View mBtnProtocol;
    @BindView(R.id.btnPrivacy)
    View mBtnPrivacy;
    @BindView(R.id.switchAutoBuyNextChapter)
    SwitchCompat mAutoBuySwitch;

    /**
     * Created in onInitCircle and disposed in onDestroy, so it is bound to this activity's
     * lifetime.
     */
    private CompositeDisposable disposables;

    /**
     * GONE rather than INVISIBLE, so the hidden button leaves no empty gap in the layout.
     */
    private static void hideView(View v) {
        v.setVisibility(View.GONE);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        disposables = new CompositeDisposable();
        // The logout button stays visible only while App.isLogin() is true at the time the screen
        // is set up.
        if (!App.isLogin()) {
            hideView(mBtnLogout);
        }
        mAutoBuySwitch.setChecked(AutoBuyHelper.get());
    }

    @OnCheckedChanged(R.id.switchAutoBuyNextChapter)
    public void autoBuyChange(SwitchCompat compat) {
        // Writes the new state on every toggle, so the stored preference always follows the
        // switch.
        AutoBuyHelper.set(compat.isChecked());
    }

    @OnClick({R.id.btnUpdateApp, R.id.btnClearCache, R.id.btnFeedback, R.id.btnAboutOur, R.id.btnGoAppStore,
            R.id.btnEditPersonInfo, R.id.btnManageAndSafe, R.id.btnShare, R.id.btnProtocol, R.id.btnPrivacy})
    public void onViewClicked(View view) {
        int id = view.getId();
        /* 多次点击拦截 */
        if (CommonUtils.isFastClick()) {
            return;
        }
        // These three screens need an account; a logged-out user is sent to LoginActivity and the
        // switch below is skipped.
        if (!App.isLogin() && (id == R.id.btnEditPersonInfo || id == R.id.btnManageAndSafe || id == R.id.btnFeedback)) {
            LoginActivity.start(this);
            return;
        }
        switch (id) {
            case R.id.btnUpdateApp: {
                /* 检测更新 */
                VersionUtil.checkUpdate(this);
                break;
            }
            /* 分享 */
            case R.id.btnShare: {
                ShareHelper.share(this, "1");
                break;
            }
            /* 关于我们 */
            case R.id.btnAboutOur: {
                AboutOurActivity.start(this);
                break;
            }
            case R.id.btnClearCache: {
                /* 清除缓存 */
                clearCache();
                break;
            }
            /* 前往应用商店 */
            case R.id.btnGoAppStore: {
                openAppStore();
                break;
            }
            /* 编辑个人信息 */
            case R.id.btnEditPersonInfo: {
                EditUserInfoActivity.start(this);
                break;
            }
            /* 意见反馈 */
            case R.id.btnFeedback: {
                FeedbackActivity.start(this);
                break;
            }
            /* 管理与保护 */
            case R.id.btnManageAndSafe: {
                ManagerSafeActivity.start(this);
                break;
            }
            case R.id.btnProtocol: {
                /* 用户协议 */
                ProtocolActivity.start(this);
                break;
            }
            case R.id.btnPrivacy: {
                /* 隐私政策 */
                HtmlActivity.start(this, "file:///android_asset/page/privacy.html");
                break;
            }
            // Every id in the @OnClick list has its own case, so nothing reaches here from those
            // bindings.
            default:
        }
    }

    public void onClickSetBack(View view) {
        finish();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SetActivity.class));
    }

    public void onClickLogout(View view) {
        // When the channel value is "1", logout is local only: the stored user is cleared and the
        // screen closes. Otherwise the presenter is called only if a stored user exists, so with
        // no user a tap does nothing.
        if ("1".equals(AppChanel.EGGPLANT.getValue())) {
            SPUtil.clearUser();
            ToastUtil.getInstance().show("已退出账号");
            finish();
        } else {
            UserEntity userEntity = SPUtil.getUser();
            if (userEntity != null) {
                // The presenter's result comes back through saveUserAndFinish, which stores it and
                // closes the screen.
                presenter.logout(userEntity.getId());
            }
        }
    }

    @Override
    public void saveUserAndFinish(UserEntity entity) {
        SPUtil.saveUser(entity);
        finish();
    }

    /* 清除缓存 */
    private void clearCache() {
        // Glide's caches are cleared on the calling thread; the file caches below are deleted on a
        // separate thread.
        GlideCatchUtil.getInstance().clearDiskCache();
        GlideCatchUtil.getInstance().clearMemoryCache();
        // File deletion runs on a new thread so the UI does not wait on disk work; an IOException
        // is only printed.
        new Thread() {
            @Override
            public void run() {
                try {
                    DataCleanManager.cleanInternalCache(SetActivity.this);
                    DataCleanManager.cleanExternalCache(SetActivity.this);
                    Utils.clearCache(SetActivity.this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
        // The toast shows right away, before the background thread finishes, so it does not
        // confirm that the files were deleted.
        ToastUtil.getInstance().show(R.string.cache_clear_success);
    }

    /**
     * 描述:应用商店
     */
    private void openAppStore() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);

        } catch (Exception e) {
            e.printStackTrace();
            // Only a missing store app shows a message; any other exception is just printed.
            if (e instanceof ActivityNotFoundException) {
                ToastUtil.getInstance().show("没有发现应用商店");
            }
        }
    }
}
