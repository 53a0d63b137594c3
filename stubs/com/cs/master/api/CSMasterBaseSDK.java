// Stand-in for the host framework (com.cs.master) that loads this plug-in; the game ships the real one.
package com.cs.master.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterConfig;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;

import java.util.Map;

public abstract class CSMasterBaseSDK {
    protected static final Object objects = new Object();
    protected CSMasterConfig masterConfig;
    private int orderCount = 0;

    public void initApplication(Context context, CSMasterConfig masterConfig) {
        this.masterConfig = masterConfig;
    }

    public void initGameActivity(Activity activity) {
    }

    public void login(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
    }

    public void setFloatViewSwitchAccountListener(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
    }

    public void doPayBySDK(Context context, CSMasterCpPayInfo masterCpPayInfo, CSMasterCallBack<Bundle> masterPayCallBack) {
    }

    public void submitUserInfo(Context context, CSMasterGameAction action, CSMasterPlatformSubUserInfo userInfo) {
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onDestroy(Context context) {
    }

    /**
     * Stands in for the platform's order server: a new order id for each call, made from the
     * channel name and the game's own order id.
     */
    public void onGotOrderInfo(Context context, String channelName, CSMasterCpPayInfo masterCpPayInfo,
                               Map<String, Object> params, CSMasterCallBack<CSMasterGotPayInfo> callBack) {
        orderCount++;
        CSMasterGotPayInfo gotPayInfo = new CSMasterGotPayInfo();
        gotPayInfo.setOrderId(channelName + "_" + masterCpPayInfo.getCpOrderId() + "_" + orderCount);
        callBack.onSuccess(gotPayInfo);
    }
}
