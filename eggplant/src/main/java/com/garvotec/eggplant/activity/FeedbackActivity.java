/*
 * Sends the typed feedback with the stored user's id to the "feedback" endpoint through Api, then
 * shows the server's reply and closes; an empty text is refused before any request is made.
 */
package com.garvotec.eggplant.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.model.Api;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.ToastUtil;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @description: 意见反馈
 */
public class FeedbackActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.etContent)
    EditText mContent;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_feedback;
    }

    @OnClick(R.id.btnSubmit)
    public void onClickSubmit() {
        String content = mContent.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtil.getInstance().show("请输入反馈内容");
            return;
        }
        Map<String, String> form = new HashMap<>();
        // The id comes from the stored user, so this screen expects someone to be logged in.
        form.put("id", String.valueOf(SPUtil.getUser().getId()));
        form.put("content", content);
        // Api delivers both callbacks on the main thread, so toasting and finishing here are
        // allowed; on failure the screen stays open with the text kept, and a non-200 answer shows
        // the server's "message".
        Api.post("feedback", form, JsonObject.class).subscribe(answer -> {
            ToastUtil.getInstance().show(answer.get("message").getAsString());
            finish();
        }, e -> ToastUtil.getInstance().show(e.getMessage()));
    }
}
