/*
 * Lets the stored user change their nickname: the field is filled from SPUtil when the screen
 * opens, and saving writes the edited user back through SPUtil and closes the screen. Nothing is
 * sent to the server.
 */
package com.garvotec.eggplant.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @description: 编辑个人信息
 */
public class EditUserInfoActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.etNickname)
    EditText mNickname;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, EditUserInfoActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        mNickname.setText(SPUtil.getUser().getNickname());
    }

    @OnClick(R.id.btnSave)
    public void onClickSave() {
        // Trimming means a name of only spaces counts as empty and is refused, and a saved name
        // never keeps leading or trailing blanks.
        String nickname = mNickname.getText().toString().trim();
        if (nickname.isEmpty()) {
            ToastUtil.getInstance().show("请输入昵称");
            return;
        }
        // The user is read again rather than rebuilt, so the id and account stored earlier are
        // written back unchanged beside the new nickname.
        UserEntity user = SPUtil.getUser();
        user.setNickname(nickname);
        SPUtil.saveUser(user);
        ToastUtil.getInstance().show("已保存");
        finish();
    }
}
