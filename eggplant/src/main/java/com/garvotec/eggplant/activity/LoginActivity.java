/*
 * Logs a user in: the typed account and password are posted as a form to the "login" endpoint, and
 * the UserEntity the server returns is stored through SPUtil before the screen closes.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.model.Api;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @description: 登录
 */
public class LoginActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.etAccount)
    EditText mAccount;
    @BindView(R.id.etPassword)
    EditText mPassword;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_login;
    }

    @OnClick(R.id.btnLogin)
    public void onClickLogin() {
        String account = mAccount.getText().toString().trim();
        // Only the account is trimmed; the password is sent exactly as typed, spaces included.
        String password = mPassword.getText().toString();
        if (account.isEmpty() || password.isEmpty()) {
            ToastUtil.getInstance().show("请输入账号和密码");
            return;
        }
        Map<String, String> form = new HashMap<>();
        form.put("account", account);
        form.put("password", password);
        // Storing the returned user is what makes App.isLogin() true and gives later screens, such
        // as FeedbackActivity, the id they send; on failure only a toast appears and the fields
        // keep their text.
        Api.post("login", form, UserEntity.class).subscribe(user -> {
            SPUtil.saveUser(user);
            ToastUtil.getInstance().show("登录成功");
            finish();
        }, e -> ToastUtil.getInstance().show(e.getMessage()));
    }
}
