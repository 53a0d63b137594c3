/*
 * Process-wide static state shared by the SDK and its dialogs: a login flag and the count of
 * user-info submissions.
 */
package com.lib.csmaster.sdk;

import android.app.Application;

public class CSMasterApplication extends Application{
    public static int count = 0;
    public static boolean isLogin = false;//登陆状态
}
