package com.garvotec.eggplant.contract;

public interface UserListContract {

    /** Which users of mUid the list shows. */
    enum Type {
        FOLLOW, FANS
    }
}
