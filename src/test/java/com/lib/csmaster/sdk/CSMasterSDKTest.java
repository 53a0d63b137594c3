/*
 * Runs the SDK singleton under Robolectric the way the host calls it. Each job's effect is checked
 * through its callback, the views Player finds, the latest dialog and toast, and
 * SharedPreferences. Every test gets a new activity as the game, set up in initGame and destroyed
 * in destroyGame, but the SDK instance and CSMasterApplication's static fields outlive each test.
 * So tests that need a user sign in themselves, and record indexes are read from the current
 * counters. Sign-in always goes through the real login screen, built from the intent that login
 * starts.
 */
package com.lib.csmaster.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterConfig;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.lib.csmaster.Player;
import com.lib.csmaster.ui.CSLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Each job as the host framework calls it through CSMasterSDK. */
@RunWith(RobolectricTestRunner.class)
public class CSMasterSDKTest {

    /**
     * Keeps the last success value or error. Both stay null when the callback never fires, which
     * is how the tests check that nothing was reported.
     */
    static class Result<T> implements CSMasterCallBack<T> {
        T value;
        CSMasterErrorInfo error;

        public void onSuccess(T t) {
            value = t;
        }

        public void onFailed(CSMasterErrorInfo errorInfo) {
            error = errorInfo;
        }
    }

    /**
     * Records the order of the two splash hooks and the uptime at each, so the delay between them
     * can be measured.
     */
    public static class GameSplash extends CSMasterSplashActivity {
        final List<String> calls = new ArrayList<>();
        long beforeAt, finishAt;

        public void onSplashBefore(Context context, Bundle savedInstanceState) {
            calls.add("before");
            beforeAt = SystemClock.uptimeMillis();
        }

        public void onSplashFinish() {
            calls.add("finish");
            finishAt = SystemClock.uptimeMillis();
        }
    }

    /**
     * getInstance returns the same object in every test, so its fields, such as switchCallback and
     * payCount, carry over from earlier tests.
     */
    private final CSMasterSDK sdk = CSMasterSDK.getInstance();
    private final CSMasterConfig config = new CSMasterConfig();
    private Activity game;

    /**
     * initApplication receives the config before initGameActivity;
     * initKeepsTheConfigAndSetsTheOrientation shows the orientation comes from the config's
     * landscape flag at that call.
     */
    @Before
    public void initGame() {
        config.setLandscape(true);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.initApplication(game.getApplication(), config);
        sdk.initGameActivity(game);
    }

    /**
     * onDestroy is the call that lifecycleShowsHidesAndRemovesTheFloat shows ends the sign-in and
     * removes the float.
     */
    @After
    public void destroyGame() {
        sdk.onDestroy(game);
    }

    /**
     * Checks that the intent login started targets CSLoginActivity, then builds the screen from
     * that same intent.
     */
    private CSLoginActivity openLogin(Result<CSMasterGotUserInfo> result) {
        sdk.login(game, result);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(CSLoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CSLoginActivity.class, intent).setup().get();
    }

    /**
     * Leaves the password empty, and sign-in still succeeds. Returns null if no success callback
     * arrived.
     */
    private CSMasterGotUserInfo signIn(String name) {
        Result<CSMasterGotUserInfo> result = new Result<>();
        View screen = openLogin(result).getWindow().getDecorView();
        Player.type(screen, "输入用户名", name);
        Player.click(screen, "登录");
        return result.value;
    }

    /**
     * ShadowDialog tracks the most recently shown dialog, so this is called afresh after each step
     * that may open a new one.
     */
    private View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    // init, logout, splash

    @Test
    public void initKeepsTheConfigAndSetsTheOrientation() {
        // The SDK keeps the config object itself, so the setLandscape(false) below takes effect at
        // the second initGameActivity.
        assertSame(config, sdk.getMasterConfig());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
        config.setLandscape(false);
        sdk.initGameActivity(game);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
    }

    @Test
    public void logoutReportsSuccess() {
        Result<String> result = new Result<>();
        sdk.logout(game, result);
        assertEquals("注销成功", result.value);
    }

    @Test
    public void splashShowsFullScreenAndFinishesAfter2000ms() {
        GameSplash splash = Robolectric.buildActivity(GameSplash.class).setup().get();
        assertEquals("模拟闪屏页\n如果渠道有闪屏页,将被替代\n", Player.screen(splash.getWindow().getDecorView()));
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(List.of("before"), splash.calls);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(List.of("before", "finish"), splash.calls);
        // The gap is exactly 2000 because Robolectric's paused main-looper clock moves only by the
        // idleFor above.
        assertEquals(2000, splash.finishAt - splash.beforeAt);
    }

    // login

    @Test
    public void loginSignsInTheTypedUser() {
        Result<CSMasterGotUserInfo> result = new Result<>();
        CSLoginActivity login = openLogin(result);
        // The login screen follows the config's landscape setting as well.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, login.getRequestedOrientation());
        View screen = login.getWindow().getDecorView();
        Player.type(screen, "输入用户名", "player1");
        Player.click(screen, "登录");
        assertEquals("player1", result.value.getUserName());
        // A successful sign-in sets the shared login flag and closes the login screen.
        assertTrue(CSMasterApplication.isLogin);
        assertTrue(login.isFinishing());
        // the same account keeps its uid, another gets another; each sign-in gets a new token
        CSMasterGotUserInfo again = signIn("player1");
        assertEquals(result.value.getUid(), again.getUid());
        assertNotEquals(result.value.getToken(), again.getToken());
        assertNotEquals(result.value.getUid(), signIn("player2").getUid());
    }

    @Test
    public void loginWithABlankFieldShowsAToastAndStays() {
        Result<CSMasterGotUserInfo> result = new Result<>();
        CSLoginActivity login = openLogin(result);
        View screen = login.getWindow().getDecorView();
        // The name stays empty and the password is only spaces. The expected result is a toast, a
        // screen left open, and neither callback.
        Player.type(screen, "输入密码", "  ");
        Player.click(screen, "登录");
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(result.value);
        assertNull(result.error);
    }

    @Test
    public void loginCancelReportsTheError() {
        Result<CSMasterGotUserInfo> result = new Result<>();
        CSLoginActivity login = openLogin(result);
        Player.click(login.getWindow().getDecorView(), "取消");
        // Cancel is reported as an error with code -100101, and it also closes the screen.
        assertEquals(-100101, result.error.getCode());
        assertTrue(login.isFinishing());
        assertFalse(CSMasterApplication.isLogin);
    }

    // the float and its panel

    @Test
    public void floatOpensTheUserPanelAndComesBack() {
        CSMasterGotUserInfo user = signIn("player1");
        View button = Player.floatButton();
        assertEquals(View.VISIBLE, button.getVisibility());
        Player.click(button, "用户");
        // The float stays hidden while the panel is open, and closing the panel brings it back.
        assertEquals(View.GONE, button.getVisibility());
        Dialog panel = ShadowDialog.getLatestDialog();
        String shown = Player.screen(latestDialog());
        // The screen text is the assertion message, so a failure shows what the panel displayed.
        assertTrue(shown, shown.contains(user.getUid()) && shown.contains(user.getUserName()) && shown.contains(user.getToken()));
        Player.click(latestDialog(), "关闭");
        assertFalse(panel.isShowing());
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void lifecycleShowsHidesAndRemovesTheFloat() {
        // With nobody signed in, pause and resume run without error and create no float.
        sdk.onPause(game);
        sdk.onResume(game);
        assertNull(Player.floatButton());
        signIn("player1");
        View button = Player.floatButton();
        sdk.onPause(game);
        assertEquals(View.GONE, button.getVisibility());
        sdk.onResume(game);
        assertEquals(View.VISIBLE, button.getVisibility());
        // After onDestroy, a later resume does not bring the float back.
        sdk.onDestroy(game);
        shadowOf(getMainLooper()).idle();
        assertFalse(CSMasterApplication.isLogin);
        sdk.onResume(game);
        assertNull(Player.floatButton());
    }

    // account switch from the float

    @Test
    public void switchSignsInTheNewAccount() {
        signIn("player1");
        // onPause hides the float first, yet a successful switch leaves it visible.
        sdk.onPause(game);
        Result<CSMasterGotUserInfo> result = new Result<>();
        // With a user signed in, setting the listener opens the switch dialog at once.
        sdk.setFloatViewSwitchAccountListener(game, result);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Player.type(latestDialog(), "请输入您的账号", "player2");
        Player.type(latestDialog(), "请输入您的密码", "secret");
        Player.click(latestDialog(), "登录确认");
        assertEquals("player2", result.value.getUserName());
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, Player.floatButton().getVisibility());
    }

    @Test
    public void switchFailureAfterAnEmptyField() {
        signIn("player1");
        Result<CSMasterGotUserInfo> result = new Result<>();
        sdk.setFloatViewSwitchAccountListener(game, result);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back does not close the switch dialog: the assertions below still find it showing.
        dialog.onBackPressed();
        // With both fields empty, confirming shows an English toast, keeps the dialog open and
        // reports nothing.
        Player.click(latestDialog(), "登录确认");
        assertEquals("account or password can't empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(result.value);
        // The float is hidden first, so the test can check that 模拟失败 leaves it hidden. The failure
        // is reported as -100103, closes the dialog and clears the login flag.
        sdk.onPause(game);
        Player.click(latestDialog(), "模拟失败");
        assertEquals(-100103, result.error.getCode());
        assertFalse(dialog.isShowing());
        assertFalse(CSMasterApplication.isLogin);
        assertEquals(View.GONE, Player.floatButton().getVisibility());
    }

    @Test
    public void switchWithNobodyLoggedInOnlyKeepsTheCallback() {
        Result<CSMasterGotUserInfo> result = new Result<>();
        sdk.setFloatViewSwitchAccountListener(game, result);
        // With nobody signed in, the callback is only stored in the SDK's field, and no dialog is
        // shown.
        assertSame(result, sdk.switchCallback);
        assertNull(ShadowDialog.getLatestDialog());
    }

    // pay and role data

    private CSMasterCpPayInfo payInfo(String cpOrderId) {
        CSMasterCpPayInfo payInfo = new CSMasterCpPayInfo();
        payInfo.setProductName("60元宝");
        payInfo.setPrice(600);
        payInfo.setCpOrderId(cpOrderId);
        return payInfo;
    }

    /**
     * Pays through the dialog and returns the order id from the success Bundle; it needs a user
     * signed in, or result.value is null.
     */
    private String pay(String cpOrderId) {
        Result<Bundle> result = new Result<>();
        sdk.doPayBySDK(game, payInfo(cpOrderId), result);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Player.click(latestDialog(), "确认支付");
        assertFalse(dialog.isShowing());
        return result.value.getString("key_order_id");
    }

    @Test
    public void twoPaysGetTwoOrders() {
        signIn("player1");
        // The same cpOrderId twice still gives two different order ids, both starting with
        // sdk_test_cp1_.
        String first = pay("cp1");
        String second = pay("cp1");
        assertTrue(first, first.startsWith("sdk_test_cp1_"));
        assertNotEquals(first, second);
    }

    @Test
    public void payWithNobodyLoggedInFailsAndIsRecorded() {
        Result<Bundle> result = new Result<>();
        sdk.doPayBySDK(game, payInfo("cp2"), result);
        // The failed pay is still saved, indexed by the SDK's current payCount.
        assertEquals(-100100, result.error.getCode());
        assertNull(ShadowDialog.getLatestDialog());
        SharedPreferences prefs = game.getSharedPreferences("doPayBySDK", Context.MODE_PRIVATE);
        assertEquals("cp2", prefs.getString(sdk.payCount + "_cpOrderId", null));
        assertEquals(600, prefs.getInt(sdk.payCount + "_price", 0));
    }

    @Test
    public void submitUserInfoRecordsEachCall() {
        CSMasterPlatformSubUserInfo role = new CSMasterPlatformSubUserInfo();
        role.setServerId("1");
        role.setServerName("一区");
        role.setRoleId("r1");
        role.setRoleName("剑客");
        role.setRoleLevel(1);
        sdk.submitUserInfo(game, CSMasterGameAction.CREATE_ROLE, role);
        role.setRoleLevel(2);
        sdk.submitUserInfo(game, CSMasterGameAction.LEVEL_UP, role);
        // Two calls were saved at consecutive indexes: the later at count and the earlier at count
        // - 1. The same role object was changed between calls, so the two levels show each call
        // stored its values at the time it was made.
        int n = CSMasterApplication.count;
        SharedPreferences prefs = game.getSharedPreferences("submitUserInfo", Context.MODE_PRIVATE);
        assertEquals("CREATE_ROLE", prefs.getString((n - 1) + "_action", null));
        assertEquals(1, prefs.getInt((n - 1) + "_roleLevel", 0));
        assertEquals("LEVEL_UP", prefs.getString(n + "_action", null));
        assertEquals(2, prefs.getInt(n + "_roleLevel", 0));
        assertEquals("剑客", prefs.getString(n + "_roleName", null));
    }
}
