/*
 * Builds the float's user panel in code: a single multi-line TextView with the uid, user name and
 * token, and a close button below it. The factory only constructs the panel. setOnDismissListener2
 * lets a caller attach the listener that runs on any dismissal, including one from 关闭, and show
 * the panel in the same statement.
 */
package com.lib.csmaster.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cs.master.entity.user.CSMasterGotUserInfo;

/**
 * The panel that the float opens: the signed-in user's details and a button that closes it.
 */
public class TestDialog extends AlertDialog {

    private TestDialog(Context context, CSMasterGotUserInfo userInfo) {
        super(context);
        int black = context.getResources().getColor(android.R.color.black);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(context.getResources().getColor(android.R.color.white));

        TextView textView = new TextView(context);
        textView.setTextColor(black);
        // Each field goes on its own line inside one TextView; a null field appears as the word
        // null through string concatenation.
        textView.setText("模拟渠道悬浮窗用户信息\nuid: " + userInfo.getUid()
                + "\n用户名: " + userInfo.getUserName() + "\ntoken: " + userInfo.getToken());

        Button close = new Button(context);
        close.setTextColor(black);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing the panel here also runs any listener set through
                // setOnDismissListener2.
                dismiss();
            }
        });

        linearLayout.addView(textView);
        linearLayout.addView(close);
        setView(linearLayout);
    }

    public static TestDialog createDialog(Context context, CSMasterGotUserInfo userInfo) {
        return new TestDialog(context, userInfo);
    }

    /**
     * Sets the normal dismiss listener and returns this, so it can be chained with show().
     */
    public TestDialog setOnDismissListener2(DialogInterface.OnDismissListener listener) {
        // Dialog's own setOnDismissListener returns void, which is why this wrapper exists.
        super.setOnDismissListener(listener);
        return this;
    }
}
