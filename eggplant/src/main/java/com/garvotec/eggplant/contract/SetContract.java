/*
 * The view and presenter methods for logging out and storing the user the server returns.
 */
package com.garvotec.eggplant.contract;

import com.garvotec.eggplant.model.entity.UserEntity;

public interface SetContract {

    interface View {
        void saveUserAndFinish(UserEntity entity);
    }

    interface Presenter {
        void logout(long id);
    }
}
