package com.lib.csmaster.utils;

import android.content.Context;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.user.CSMasterGotUserInfo;

import java.util.UUID;

/**
 * The simulated channel's sign-in: it has no server and no account rules, so it answers at once,
 * on the caller's thread, with a user made from the account.
 */
public class LoginUtil {

    private Context context;

    public LoginUtil(Context context) {
        this.context = context;
    }

    public void login2AppGame(String account, String password, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        CSMasterGotUserInfo userInfo = new CSMasterGotUserInfo();
        // The same account always gets the same uid; the token is new at each sign-in.
        userInfo.setUid(UUID.nameUUIDFromBytes(account.getBytes()).toString().replace("-", ""));
        userInfo.setUserName(account);
        userInfo.setToken(UUID.randomUUID().toString());
        callBack.onSuccess(userInfo);
    }
}
