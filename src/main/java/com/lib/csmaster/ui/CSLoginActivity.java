/*
 * Account login screen started by CSMasterSDK. createIntent stores the caller's callback in a
 * static field, so only the most recent callback is used by any instance. The base onCreate runs
 * onCreateByBase, which sets orientation and isSwitch, then initViews, which builds a prefilled
 * form in code, then setMyListener. The login button validates the trimmed fields, passes them to
 * LoginUtil.login2AppGame, forwards the result and finishes. Cancel and back report error -100101.
 */
package com.lib.csmaster.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.CSMasterConfig;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.lib.csmaster.sdk.CSMasterSDK;
import com.lib.csmaster.utils.LoginUtil;

public class CSLoginActivity extends CSMasterBaseActivity {
/**
 * Static, overwritten by each createIntent call, and read by both the login button and
 * onBackPressed.
 */
private static CSMasterCallBack<CSMasterGotUserInfo> masterLoginCallBack ;
/**
 * Copy of the "isSwitch" extra added by CSMasterSDK.getLoginIntent.
 */
private boolean isSwitch;
    private EditText etUser,etPsw;
    private Button btnLogin,btnCancel;
    @Override
    void onCreateByBase(Bundle savedInstanceState) {
        // Orientation is taken from the SDK config rather than from the "isLandscape" extra.
        boolean isLandscape = CSMasterSDK.getInstance().getMasterConfig().isLandscape();
        // Intents from createIntent always carry extras, because that method always adds
        // "isLandscape".
        Bundle bundle =  getIntent().getExtras();
        isSwitch = bundle.getBoolean("isSwitch");

        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    void initViews() {
        LinearLayout allLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        allLayout.setLayoutParams(lp);
        allLayout.setOrientation(LinearLayout.VERTICAL);

        //标题
        TextView tvTitle = new TextView(this);
        tvTitle.setText("模拟用户登录");
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        // Each view gets its own copy of lp, so each keeps its own margins.
        lp = new LinearLayout.LayoutParams(lp);
        lp.setMargins(0,40,0,30);
        tvTitle.setLayoutParams(lp);
        //分割线
        View line = new View(this);
        // Height 1 is in pixels, giving a one-pixel divider.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineParams.setMargins(0, 20, 0, 10);
        line.setLayoutParams(lineParams);
        line.setBackgroundColor(Color.GRAY);
        //用户名
        etUser = new EditText(this);
        lp = new LinearLayout.LayoutParams(lp);
        lp.setMargins(0,50,0,20);
        etUser.setLayoutParams(lp);
        etUser.setHint("输入用户名");
        //密码
        etPsw = new EditText(this);
        lp = new LinearLayout.LayoutParams(lp);
        lp.setMargins(0,10,0,0);
        etPsw.setLayoutParams(lp);
        etPsw.setHint("输入密码");
        etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        //登录 & 取消
        LinearLayout childLL = new LinearLayout(this);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        childLL.setLayoutParams(ll);
        childLL.setOrientation(LinearLayout.HORIZONTAL);

        //登录
        btnLogin = new Button(this);
        btnLogin.setText("登录");
        btnLogin.setTextColor(Color.BLACK);
        btnLogin.setBackgroundColor(Color.GRAY);
        // Width 0 with weight 1, and the same params object is used for both buttons, so they
        // split the row equally and share margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 90, 1);
        params.setMargins(10,40,10,20);
        btnLogin.setLayoutParams(params);
        childLL.addView(btnLogin);
        //取消
        btnCancel = new Button(this);
        btnCancel.setText("取消");
        btnCancel.setTextColor(Color.BLACK);
        btnCancel.setBackgroundColor(Color.GRAY);
        btnCancel.setLayoutParams(params);
        childLL.addView(btnCancel);

        allLayout.addView(tvTitle);
        allLayout.addView(line);
        allLayout.addView(etUser);
        allLayout.addView(etPsw);
        allLayout.addView(childLL);
        setContentView(allLayout);
        // Prefilled values let login be tapped at once.
        etUser.setText("demo_user");
        etPsw.setText("PASSWORD_PLACEHOLDER");
    }

    @Override
    void setMyListener() {
      //登录
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This toast appears on every tap, before validation.
                Toast.makeText(CSLoginActivity.this,"登录",Toast.LENGTH_LONG).show();

                        // Both fields are trimmed, so whitespace-only input counts as empty and
                        // stops the login here.
                        if(TextUtils.isEmpty(etUser.getText().toString().trim())||TextUtils.isEmpty(etPsw.getText().toString().trim())) {
                            Toast.makeText(CSLoginActivity.this,"用户名或密码不能为空",Toast.LENGTH_LONG).show();
                            return;
                        }
                // With no stored callback, the tap does nothing after validation.
                if( masterLoginCallBack!=null ) {
                    LoginUtil util = new LoginUtil(CSLoginActivity.this);
                    util.login2AppGame(etUser.getText().toString().trim(), etPsw.getText().toString().trim(), new CSMasterCallBack<CSMasterGotUserInfo>() {
                        @Override
                        public void onSuccess(CSMasterGotUserInfo csMasterGotUserInfo) {
                            masterLoginCallBack.onSuccess(csMasterGotUserInfo);
                            // finish() does not go through onBackPressed, so the result is not
                            // followed by a second, cancel failure.
                            finish();
                        }

                        @Override
                        public void onFailed(CSMasterErrorInfo masterErrorInfo) {
                            masterLoginCallBack.onFailed(masterErrorInfo);
                            finish();
                        }
                    });
                }
            }
        });
        //取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    void operate() {

    }

    /**
     * Stores the callback statically before building the intent, so calling this again replaces
     * the callback of any earlier instance.
     */
    public static Intent createIntent(Context context,CSMasterConfig masterConfig, CSMasterCallBack<CSMasterGotUserInfo> loginCallBack) {
        CSLoginActivity.masterLoginCallBack = loginCallBack ;
        Intent intent = new Intent(context, CSLoginActivity.class);
        intent.putExtra("isLandscape", masterConfig.isLandscape());
        return intent;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, then the caller gets the cancel failure. The
        // cancel button also ends up here.
        super.onBackPressed();
        if(masterLoginCallBack!=null)
            masterLoginCallBack.onFailed(new CSMasterErrorInfo(-100101,"登陆取消"));
    }
}
