/*
 * Logs a user out by posting their id to the "logout" endpoint, then hands the UserEntity the
 * server returns to the attached view; errors only show a toast.
 */
package com.garvotec.eggplant.presenter;

import com.garvotec.eggplant.base.BasePresenter;
import com.garvotec.eggplant.contract.SetContract;
import com.garvotec.eggplant.model.Api;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.util.ToastUtil;

import java.util.Collections;

public class SetPresenter extends BasePresenter<SetContract.View> implements SetContract.Presenter {

    @Override
    public void logout(long id) {
        Api.post("logout", Collections.singletonMap("id", String.valueOf(id)), UserEntity.class)
                .subscribe(user -> {
                    // The answer can arrive after detachView has cleared the view, in which case
                    // it is dropped.
                    if (view != null) {
                        view.saveUserAndFinish(user);
                    }
                }, e -> ToastUtil.getInstance().show(e.getMessage()));
    }
}
