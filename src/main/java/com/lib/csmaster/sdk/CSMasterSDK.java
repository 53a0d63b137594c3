/*
 * Channel layer built on CSMasterBaseSDK. Each overridden hook calls the base method first and
 * then adds local UI. Login opens CSLoginActivity with a wrapped callback. On success that
 * callback sets CSMasterApplication.isLogin and builds a floating view whose click opens
 * TestDialog. The flag then gates later calls: the float-menu account switch, showing the float on
 * resume, and payment, which fails with -100100 when not logged in. onDestroy clears the flag and
 * removes the float. getLoginIntent builds its intent and float view from the activity stored by
 * initGameActivity.
 */
package com.lib.csmaster.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.cs.master.api.CSMasterBaseSDK;
import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterConfig;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.cs.master.utils.LogUtil;
import com.lib.csmaster.ui.CSLoginActivity;
import com.lib.csmaster.ui.FloatSwitchUserDialog;
import com.lib.csmaster.utils.FloatView;
import com.lib.csmaster.utils.PayDialog;
import com.lib.csmaster.utils.PayDialogCallBack;
import com.lib.csmaster.utils.SavePayDataUtil;
import com.lib.csmaster.utils.SharedPreferencesUtil;
import com.lib.csmaster.utils.TestDialog;

import java.util.HashMap;
import java.util.Map;

public class CSMasterSDK extends CSMasterBaseSDK {
    /**
     * Single shared instance, created on the first getInstance call and reused afterwards.
     */
    private static CSMasterSDK masterSDK;

    public static CSMasterSDK getInstance() {
        if (masterSDK == null) {
            synchronized (objects) {
                masterSDK = new CSMasterSDK();
            }
        }
        return masterSDK;
    }

    /**
     * Set by initGameActivity. getLoginIntent uses it as the context for the login intent and the
     * floating view.
     */
    private Activity activity;

    @Override
    public void initApplication(Context context, CSMasterConfig masterConfig) {
        super.initApplication(context, masterConfig);
    }

    @Override
    public void initGameActivity(Activity activity) {
        super.initGameActivity(activity);
        this.activity = activity;
//        SDK  从配置文件里获取横竖屏参数
        boolean isLandscape = CSMasterSDK.getInstance().getMasterConfig().isLandscape();
        if (isLandscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public boolean hadPlatformQuitUI() {
        return true;
    }

    public CSMasterConfig getMasterConfig() {
        return masterConfig;
    }

    /**
     * No channel-specific config keys are declared.
     */
    public String[] getConfigKeys() {
        return new String[0];
    }

    /**
     * Also passed as the channel name to onGotOrderInfo when a payment is confirmed.
     */
    public String getChannelName() {
        return "sdk_test";
    }

    public String getPlatformVersion() {
        return null;
    }

    /**
     * Holds the last listener passed to setFloatViewSwitchAccountListener.
     */
    public CSMasterCallBack<CSMasterGotUserInfo> switchCallback;

    @Override
    public void setFloatViewSwitchAccountListener(final Context context, final CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        super.setFloatViewSwitchAccountListener(context, callBack);
        this.switchCallback = callBack;
        // When not logged in, no dialog is shown, but the base call and the stored callback above
        // have already happened.
        if (!CSMasterApplication.isLogin) return;
        // The switch result updates isLogin before it is forwarded. Success keeps the user logged
        // in, while any failure, including the dialog's simulated-failure button, marks the user
        // logged out.
        FloatSwitchUserDialog.createSwitchDialog(context, new CSMasterCallBack<CSMasterGotUserInfo>() {
            @Override
            public void onSuccess(CSMasterGotUserInfo masterGotUserInfo) {
                CSMasterApplication.isLogin = true;
                callBack.onSuccess(masterGotUserInfo);
            }

            @Override
            public void onFailed(CSMasterErrorInfo masterErrorInfo) {
                CSMasterApplication.isLogin = false;
                callBack.onFailed(masterErrorInfo);
            }
        }).setOnDismissListener2(new DialogInterface.OnDismissListener() {
            // Reads isLogin as the switch result left it, so the float is shown again only after a
            // successful switch.
            public void onDismiss(DialogInterface dialog) {
                Log.e("tag","CSMasterSDK模拟失败" +CSMasterApplication.isLogin );
                if(CSMasterApplication.isLogin){
                    FloatView.getInstance(context).showFloat();
                }
            }
        }).show();
    }

    @Override
    public void login(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        super.login(context, callBack);
        // The intent is built from the stored activity but started from the given context, with
        // isSwitch set to false.
        context.startActivity(getLoginIntent(activity, callBack, false));
    }

    /**
     * Only reports success to a non-null callback; isLogin and the floating view are left as they
     * are.
     */
    public void logout(Context context, CSMasterCallBack<String> callBack) {//注销
        if (callBack != null) {
            callBack.onSuccess("注销成功");
        }
    }

    @Override
    public void doPayBySDK(Context context, CSMasterCpPayInfo masterCpPayInfo, CSMasterCallBack<Bundle> masterPayCallBack) {
        super.doPayBySDK(context, masterCpPayInfo, masterPayCallBack);
        showPayDialog(context, masterCpPayInfo, masterPayCallBack);
    }

    /**
     * Wraps the caller's callback so that a successful login also sets the login flag and creates
     * the floating view. isSwitch travels as an intent extra.
     */
    private Intent getLoginIntent(final Activity context, final CSMasterCallBack<CSMasterGotUserInfo> loginCallBack, boolean isSwitch) {
        Intent intent = CSLoginActivity.createIntent(context, masterConfig, new CSMasterCallBack<CSMasterGotUserInfo>() {
            @Override
            public void onFailed(CSMasterErrorInfo errorInfo) {
                if (loginCallBack != null) {
                    loginCallBack.onFailed(errorInfo);
                }
            }

            @Override
            public void onSuccess(final CSMasterGotUserInfo userInfo) {
                // isLogin is set only when a caller callback exists, but the float view below is
                // created either way.
                if (loginCallBack != null) {
                    CSMasterApplication.isLogin = true;
                    loginCallBack.onSuccess(userInfo);
            }
                LogUtil.e("登录成功");
                // A click on the float opens TestDialog with the logged-in user's info; closing
                // that dialog shows the float again.
                FloatView.getInstance(context).createFloatView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TestDialog.createDialog(context, userInfo).setOnDismissListener2(new DialogInterface.OnDismissListener() {
                            public void onDismiss(DialogInterface dialog) {
                                FloatView.getInstance(context).showFloat();
                            }
                        }).show();
                    }
                });
            }
        });
        // Read back in CSLoginActivity.onCreateByBase.
        intent.putExtra("isSwitch", isSwitch);
        return intent;
    }


    /**
     * Counts calls on this instance and is mirrored into the static CSMasterApplication.count.
     */
    int submitCount = 0;

    @Override
    public void submitUserInfo(Context context, CSMasterGameAction action, CSMasterPlatformSubUserInfo userInfo) {
        super.submitUserInfo(context, action, userInfo);
        submitCount++;
        CSMasterApplication.count=submitCount;

        LogUtil.e("提交用户数据" + submitCount);
        // The running count is saved with each record; for example, the third submission is saved
        // with count 3.
        SharedPreferencesUtil.saveData(context,"submitUserInfo",submitCount,action,userInfo);


    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        // Resume shows the float only while logged in, but pause always hides it.
        if (CSMasterApplication.isLogin)
            FloatView.getInstance(context).showFloat();
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        FloatView.getInstance(context).hideFloat();
    }

    @Override
    public void onDestroy(Context context) {
        super.onDestroy(context);
        // Clearing the flag here makes the next resume, switch or payment behave as logged out
        // until login succeeds again.
        CSMasterApplication.isLogin = false;
        FloatView.getInstance(context).removeFloat();
    }

    /**
     * Incremented on every payment request, whether or not the user is logged in.
     */
    int payCount = 0;

    public void showPayDialog(final Context context, final CSMasterCpPayInfo masterCpPayInfo, final CSMasterCallBack<Bundle> masterPayCallBack) {
        payCount++;
        // The request is saved before the login check, so refused payments are recorded too.
        SavePayDataUtil.savePayData(context,"doPayBySDK",payCount,masterCpPayInfo);
        if (CSMasterApplication.isLogin) {
            // Confirming the dialog asks the base class for an order, passing the channel name and
            // an empty extras map. On success the caller receives a Bundle whose "key_order_id"
            // holds the order id.
            PayDialog.createPayDialog(context, new PayDialogCallBack() {
                @Override
                public void onSure() {
                    Map<String, Object> map = new HashMap<>();
                    onGotOrderInfo(context, getChannelName(), masterCpPayInfo, map, new CSMasterCallBack<CSMasterGotPayInfo>() {
                        @Override
                        public void onSuccess(CSMasterGotPayInfo csMasterGotPayInfo) {
                            Bundle bundle = new Bundle();
                            bundle.putString("key_order_id", csMasterGotPayInfo.getOrderId());
                            masterPayCallBack.onSuccess(bundle);
                        }

                        @Override
                        public void onFailed(CSMasterErrorInfo masterErrorInfo) {
                            masterPayCallBack.onFailed(masterErrorInfo);
                        }
                    });
                }
            }).show();
        } else {
            // When not logged in, a non-null callback receives error -100100 and no dialog
            // appears.
            if (masterPayCallBack != null) {
                masterPayCallBack.onFailed(new CSMasterErrorInfo(-100100, "尚未登陆"));
            }
        }
    }

}
