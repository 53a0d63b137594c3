package com.lib.csmaster.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

/**
 * The channel's floating button, on the window of the game activity that getInstance is first
 * given; removeFloat lets the next getInstance start again.
 */
public class FloatView {

    private static FloatView floatView;

    private Context context;
    private WindowManager windowManager;
    private Button button;

    private FloatView(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static FloatView getInstance(Context context) {
        if (floatView == null) {
            floatView = new FloatView(context);
        }
        return floatView;
    }

    /**
     * Puts the float on the window, replacing one made before; a click hides it and calls the
     * listener.
     */
    public void createFloatView(final View.OnClickListener listener) {
        if (button != null) {
            windowManager.removeView(button);
        }
        button = new Button(context);
        button.setText("用户");
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.BLUE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFloat();
                listener.onClick(v);
            }
        });
        int size = DisplayUtil.dip2px(context, 48);
        // An application window on the activity's own token needs no overlay permission.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        windowManager.addView(button, params);
    }

    public void showFloat() {
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
    }

    public void hideFloat() {
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    public void removeFloat() {
        if (button != null) {
            windowManager.removeView(button);
            button = null;
        }
        floatView = null;
    }
}
