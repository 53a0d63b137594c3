/*
 * Template for activities built in code. onCreate removes the title bar, then calls
 * onCreateByBase, initViews, setMyListener and operate in that order, so listeners can use views
 * made in initViews. The hooks are package-private, so subclasses must live in this package.
 */
package com.lib.csmaster.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public abstract class CSMasterBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        onCreateByBase(savedInstanceState);
        initViews();
        setMyListener();
        operate();
    }



    abstract void onCreateByBase(Bundle savedInstanceState);
    /**
     * 初始化组件
     */
    abstract void initViews();

    /**
     * 设置一些监听事件
     */
    abstract void setMyListener();

    /**
     * 操作
     */
    abstract void operate();

}
