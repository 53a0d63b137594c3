// Stand-in for the host framework (com.cs.master) that loads this plug-in; the game ships the real one.
package com.cs.master.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class CSMasterActivity extends Activity {
    public abstract void onSplashBefore(Context context, Bundle savedInstanceState);

    public abstract void onSplashFinish();
}
