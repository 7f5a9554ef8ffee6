package com.garvotec.eggplant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.garvotec.eggplant.activity.AboutOurActivity;
import com.garvotec.eggplant.activity.EditUserInfoActivity;
import com.garvotec.eggplant.activity.FeedbackActivity;
import com.garvotec.eggplant.activity.HtmlActivity;
import com.garvotec.eggplant.activity.LoginActivity;
import com.garvotec.eggplant.activity.ManagerSafeActivity;
import com.garvotec.eggplant.activity.ProtocolActivity;
import com.garvotec.eggplant.activity.SetActivity;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.helper.AutoBuyHelper;
import com.garvotec.eggplant.util.CommonUtils;
import com.garvotec.eggplant.util.SPUtil;
import com.google.gson.Gson;
import com.garvotec.eggplant.model.entity.UserEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    static final UserEntity DEMO = new Gson().fromJson("{\"id\":1,\"account\":\"demo\",\"nickname\":\"n\"}", UserEntity.class);

    @Before
    public void resetClickClock() throws Exception {
        Field last = CommonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    static SetActivity open() {
        return Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    static void click(Activity activity, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T openNext(Class<T> type) {
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void e1e2AutoBuySwitchShowsAndStoresTheChoice() {
        assertEquals(View.GONE, open().findViewById(R.id.btnLogout).getVisibility());
        AutoBuyHelper.set(true);
        open();
        SwitchCompat autoBuy = open().findViewById(R.id.switchAutoBuyNextChapter);
        assertTrue(autoBuy.isChecked());
        assertTrue(AutoBuyHelper.get());
        autoBuy.performClick();
        assertFalse(AutoBuyHelper.get());
        SPUtil.saveUser(DEMO);
        assertEquals(View.VISIBLE, open().findViewById(R.id.btnLogout).getVisibility());
    }

    @Test
    public void e3GuestsAreSentToLogin() {
        SetActivity activity = open();
        for (int id : new int[]{R.id.btnEditPersonInfo, R.id.btnManageAndSafe, R.id.btnFeedback}) {
            click(activity, id);
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
            assertNull(next());
        }
    }

    @Test
    public void fastSecondClickIsDropped() {
        SetActivity activity = open();
        click(activity, R.id.btnAboutOur);
        activity.findViewById(R.id.btnAboutOur).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AboutOurActivity.class.getName(), next().getComponent().getClassName());
        assertNull(next());
    }

    @Test
    public void e4CheckUpdateAsksTheServer() throws Exception {
        SetActivity activity = open();
        click(activity, R.id.btnUpdateApp);
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("https://eggplant.example/app.apk", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://eggplant.example/app.apk", next().getDataString());

        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;
        click(activity, R.id.btnUpdateApp);
        await(() -> toasted("已是最新版本"));
    }

    @Test
    public void e5e6e12e13ShareAboutAndPages() throws Exception {
        SetActivity activity = open();
        click(activity, R.id.btnShare);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Eggplant https://") && text.contains("id=com.garvotec.eggplant"));

        click(activity, R.id.btnAboutOur);
        AboutOurActivity about = openNext(AboutOurActivity.class);
        assertEquals("Eggplant", ((TextView) about.findViewById(R.id.tvName)).getText().toString());
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());

        click(activity, R.id.btnProtocol);
        Intent protocol = next();
        assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        click(activity, R.id.btnPrivacy);
        HtmlActivity privacy = openNext(HtmlActivity.class);
        assertEquals("file:///android_asset/page/privacy.html",
                shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        privacy.getAssets().open("page/privacy.html").close();
        activity.getAssets().open(protocol.getStringExtra("url").replace("file:///android_asset/", "")).close();
    }

    @Test
    public void e7ClearCacheEmptiesTheCacheDirs() throws Exception {
        SetActivity activity = open();
        File internal = new File(activity.getCacheDir(), "a/b.jpg");
        File external = new File(activity.getExternalCacheDir(), "c.jpg");
        assertTrue(internal.getParentFile().mkdirs() && internal.createNewFile() && external.createNewFile());
        click(activity, R.id.btnClearCache);
        assertTrue(toasted(activity.getString(R.string.cache_clear_success)));
        await(() -> !internal.getParentFile().exists() && !external.exists());
    }

    @Test
    public void e8AppStore() {
        SetActivity activity = open();
        click(activity, R.id.btnGoAppStore);
        assertEquals("market://details?id=com.garvotec.eggplant", next().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(activity, R.id.btnGoAppStore);
        assertTrue(toasted("没有发现应用商店"));
    }

    @Test
    public void e9e10e11ScreensForAStoredUser() throws Exception {
        SPUtil.saveUser(DEMO);
        SetActivity activity = open();
        click(activity, R.id.btnEditPersonInfo);
        EditUserInfoActivity edit = openNext(EditUserInfoActivity.class);
        ((EditText) edit.findViewById(R.id.etNickname)).setText("新名字");
        click(edit, R.id.btnSave);
        assertEquals("新名字", SPUtil.getUser().getNickname());

        click(activity, R.id.btnManageAndSafe);
        ManagerSafeActivity safe = openNext(ManagerSafeActivity.class);
        assertEquals("账号：demo", ((TextView) safe.findViewById(R.id.tvAccount)).getText().toString());

        click(activity, R.id.btnFeedback);
        FeedbackActivity feedback = openNext(FeedbackActivity.class);
        click(feedback, R.id.btnSubmit);
        assertTrue(toasted("请输入反馈内容"));
        ((EditText) feedback.findViewById(R.id.etContent)).setText("很好用");
        click(feedback, R.id.btnSubmit);
        await(() -> toasted("感谢您的反馈") && feedback.isFinishing());
    }

    @Test
    public void e14e15LogoutAndBack() {
        SPUtil.saveUser(DEMO);
        SetActivity activity = open();
        click(activity, R.id.btnLogout);
        assertNull(SPUtil.getUser());
        assertTrue(toasted("已退出账号") && activity.isFinishing());

        SetActivity other = open();
        ((android.view.ViewGroup) other.findViewById(R.id.btnEditPersonInfo).getParent()).getChildAt(0).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void e16LoginStoresTheReturnedUser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etAccount)).setText("demo");
        click(login, R.id.btnLogin);
        assertTrue(toasted("请输入账号和密码"));
        ((EditText) login.findViewById(R.id.etPassword)).setText("wrong");
        click(login, R.id.btnLogin);
        await(() -> toasted("账号或密码错误"));
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        click(login, R.id.btnLogin);
        await(App::isLogin);
        assertEquals("demo", SPUtil.getUser().getAccount());
        assertTrue(login.isFinishing());
    }
}
