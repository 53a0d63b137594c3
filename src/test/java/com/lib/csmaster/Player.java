package com.lib.csmaster;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Reads a screen and types and clicks on it as a player would; shared by the tests and the
 * example.
 */
public class Player {

    /** The view showing this text, or this hint, under root; null when there is none. */
    public static View find(View root, String text) {
        if (root instanceof TextView) {
            TextView textView = (TextView) root;
            if (text.equals(String.valueOf(textView.getText())) || text.equals(String.valueOf(textView.getHint()))) {
                return root;
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void type(View root, String hint, String text) {
        ((EditText) find(root, hint)).setText(text);
    }

    public static void click(View root, String text) {
        find(root, text).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Every text that the screen shows, a hint where a field is empty, one line each. */
    public static String screen(View root) {
        if (root.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (root instanceof TextView) {
            TextView textView = (TextView) root;
            return (textView.length() == 0 && textView.getHint() != null ? textView.getHint() : textView.getText()) + "\n";
        }
        StringBuilder builder = new StringBuilder();
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                builder.append(screen(group.getChildAt(i)));
            }
        }
        return builder.toString();
    }

    /** The channel's float on the game's window; null when none is there. */
    public static View floatButton() {
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = find(view, "用户");
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
