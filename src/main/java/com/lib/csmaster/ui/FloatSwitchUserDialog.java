/*
 * Non-cancelable account-switch dialog opened from the floating view, built entirely in code. The
 * constructor first sets colours and shared layout params, which the create helpers read, then
 * stacks a title, a divider, two inputs and a button row. The confirm button validates input and
 * calls LoginUtil.login2AppGame, dismissing before it forwards either result. The other button
 * dismisses and reports error -100103. setOnDismissListener2 returns the dialog so the call chains
 * into show().
 */
package com.lib.csmaster.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.lib.csmaster.utils.DisplayUtil;
import com.lib.csmaster.utils.LoginUtil;

public class FloatSwitchUserDialog extends AlertDialog {

    private Context context;
    /**
     * Shared by the title and both inputs: full width and 45 dp high, converted through
     * DisplayUtil.dip2px.
     */
    private ViewGroup.LayoutParams vgParams;
    /**
     * Used by both the root layout and the button row.
     */
    private LinearLayout.LayoutParams llParams;
    private int black;
    private int gray;
    private int white;
    private EditText account;
    private EditText pwd;
    private Button success;
    private Button fail;

    /**
     * Private constructor; callers go through createSwitchDialog.
     */
    private FloatSwitchUserDialog(final Context context, final CSMasterCallBack<CSMasterGotUserInfo> masterCallBack) {
        super(context);
        this.context =context;
        vgParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(context, 45));

        llParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The colours must be assigned here, before createTitle and createEditText read them
        // below.
        black = context.getResources().getColor(android.R.color.black);
        gray = context.getResources().getColor(android.R.color.darker_gray);
        white = context.getResources().getColor(android.R.color.white);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(white);
        linearLayout.setLayoutParams(llParams);

        //标题
        TextView title = createTitle();

        //分割线
        View line = new View(context);
        line.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 1)));
        line.setBackgroundColor(gray);

        account = createEditText("请输入您的账号");
        pwd = createEditText("请输入您的密码");

        //登录确认，模拟失败
        success = createButton("登录确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String accountString  = account.getText().toString().trim();
                final String pwdString =pwd.getText().toString().trim();
                // Trimmed empty input only shows a toast, and no login is attempted.
                if(TextUtils.isEmpty(accountString)||TextUtils.isEmpty(pwdString)){
                    Toast.makeText(context,"account or password can't empty",Toast.LENGTH_SHORT).show();
                    return;
                }
                LoginUtil util = new LoginUtil(context);
                util.login2AppGame(accountString, pwdString, new CSMasterCallBack<CSMasterGotUserInfo>() {
                    @Override
                    public void onSuccess(CSMasterGotUserInfo masterGotUserInfo) {
                        // dismiss() runs before the callback, so the dismiss listener set by
                        // CSMasterSDK sees isLogin as the callback left it.
                        dismiss();
                        masterCallBack.onSuccess(masterGotUserInfo);
                    }

                    @Override
                    public void onFailed(CSMasterErrorInfo masterErrorInfo) {
                        dismiss();
                        masterCallBack.onFailed(masterErrorInfo);
                    }
                });


            }
        });
        fail = createButton("模拟失败", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag","模拟失败");
                dismiss();
                // Always fails with code -100103 without calling LoginUtil.
                masterCallBack.onFailed(new CSMasterErrorInfo(-100103,"登录失败"));
            }
        });

        LinearLayout llBtn = new LinearLayout(context);
        llBtn.setOrientation(LinearLayout.HORIZONTAL);
        llBtn.setLayoutParams(llParams);
        llBtn.addView(success);
        llBtn.addView(fail);

        linearLayout.addView(title);
        linearLayout.addView(line);
        linearLayout.addView(account);
        linearLayout.addView(pwd);
        linearLayout.addView(llBtn);

        setView(linearLayout);
        // The back key and outside touches do not close it, so the dialog is closed by its
        // buttons.
        setCancelable(false);
    }

    public static FloatSwitchUserDialog createSwitchDialog(Context context, CSMasterCallBack<CSMasterGotUserInfo> masterCallBack) {
        return new FloatSwitchUserDialog(context, masterCallBack);
    }

    private TextView createTitle() {
        TextView textView = new TextView(context);
        textView.setLayoutParams(vgParams);
        textView.setText("模拟渠道悬浮窗切换账号");
        textView.setTextColor(black);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private EditText createEditText(String hintText) {
        EditText editText = new EditText(context);
        editText.setLayoutParams(vgParams);
        editText.setHintTextColor(gray);
        editText.setTextColor(black);
        editText.setHint(hintText);
        editText.setTextSize(14);
        return editText;
    }

    /**
     * Each button gets weight 1, so the two share the horizontal row equally.
     */
    private Button createButton(String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        button.setTextColor(black);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Same effect as setOnDismissListener, but it returns this so creation, listener and show()
     * can be chained.
     */
    public FloatSwitchUserDialog setOnDismissListener2(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        return this;
    }
}
