// Stand-in for the host framework (com.cs.master) that loads this plug-in; the game ships the real one.
package com.cs.master.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String msg) {
        Log.e("CSMaster", msg);
    }
}
