/*
 * Saves UserListActivity's mType and mUid into a Bundle and reads them back. mType goes through
 * Gson as a JSON string and mUid as a long, so the keys in both methods must match.
 */
package com.garvotec.eggplant.activity;

import android.os.Bundle;

import com.garvotec.eggplant.contract.UserListContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class UserListActivityAutoSaveState {
  static final Gson gson = new Gson();

  static void restoreState(UserListActivity target, Bundle state) {
    // The TypeToken gives Gson the declared type, so the string is rebuilt as that type.
    target.mType =gson.fromJson(state.getString("mType"), new TypeToken<UserListContract.Type>() {}.getType());
    target.mUid =state.getLong("mUid");
  }

  static void saveState(UserListActivity target, Bundle state) {
    state.putString("mType", gson.toJson(target.mType));
    state.putLong("mUid", target.mUid);
  }
}
