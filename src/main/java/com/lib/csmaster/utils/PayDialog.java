/*
 * Builds the simulated pay screen in code: a vertical column with a title and two buttons, set as
 * the view of an AlertDialog. The static factory only constructs the dialog, so the caller still
 * has to show it. onSure is the only report this screen makes, so a caller waiting on the callback
 * gets nothing after a cancel.
 */
package com.lib.csmaster.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The simulated pay screen: 确认支付 closes it and calls onSure; 取消 only closes it.
 */
public class PayDialog extends AlertDialog {

    private PayDialog(Context context, final PayDialogCallBack callBack) {
        super(context);
        // Colours are set explicitly, black text on a white background, so the text does not
        // depend on the dialog theme.
        int black = context.getResources().getColor(android.R.color.black);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(context.getResources().getColor(android.R.color.white));

        TextView title = new TextView(context);
        title.setTextColor(black);
        title.setText("模拟渠道支付");

        Button sure = new Button(context);
        sure.setTextColor(black);
        sure.setText("确认支付");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss comes first, so the dialog is already closed when onSure runs.
                dismiss();
                callBack.onSure();
            }
        });
        Button cancel = new Button(context);
        cancel.setTextColor(black);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        linearLayout.addView(title);
        linearLayout.addView(sure);
        linearLayout.addView(cancel);
        setView(linearLayout);
    }

    /**
     * The constructor is private, so this factory is the only way to create the dialog.
     */
    public static PayDialog createPayDialog(Context context, PayDialogCallBack callBack) {
        return new PayDialog(context, callBack);
    }
}
