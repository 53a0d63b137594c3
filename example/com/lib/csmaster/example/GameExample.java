/*
 * Drives the whole plug-in in one Robolectric run: the splash, then a bare activity as the game,
 * through sign-in, a role report, a payment, the float panel, an account switch, logout and the
 * lifecycle calls. Nothing is asserted; print and show write every result and screen to standard
 * output. The CSMasterSDK singleton carries state from step to step, and the pay, float and switch
 * steps depend on the sign-in done on the login screen, so the steps only work in this order.
 */
package com.lib.csmaster.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterConfig;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.lib.csmaster.Player;
import com.lib.csmaster.sdk.CSMasterApplication;
import com.lib.csmaster.sdk.CSMasterSDK;
import com.lib.csmaster.sdk.CSMasterSplashActivity;
import com.lib.csmaster.ui.CSLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The host's part, as a game does it, under Robolectric: it prints each callback and what each
 * screen shows, and types and clicks as a player would. Run: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /**
     * Logs the two splash hooks, so the printout shows when the splash starts and when it ends.
     */
    public static class GameSplashActivity extends CSMasterSplashActivity {
        public void onSplashBefore(Context context, Bundle savedInstanceState) {
            System.out.println("闪屏 onSplashBefore");
        }

        public void onSplashFinish() {
            System.out.println("闪屏 onSplashFinish");
        }
    }

    /**
     * Builds one callback per call site, labelled with the call's name. onSuccess prints the
     * useful fields of the two result types it knows, a signed-in user and the pay Bundle, and
     * falls back to toString for anything else, such as logout's message.
     */
    static <T> CSMasterCallBack<T> print(final String call) {
        return new CSMasterCallBack<T>() {
            public void onSuccess(T t) {
                if (t instanceof CSMasterGotUserInfo) {
                    CSMasterGotUserInfo user = (CSMasterGotUserInfo) t;
                    System.out.println(call + " onSuccess: uid=" + user.getUid() + " 用户名=" + user.getUserName() + " token=" + user.getToken());
                } else if (t instanceof Bundle) {
                    // The pay result arrives as a Bundle, and the order id is read from it under
                    // key_order_id.
                    System.out.println(call + " onSuccess: key_order_id=" + ((Bundle) t).getString("key_order_id"));
                } else {
                    System.out.println(call + " onSuccess: " + t);
                }
            }

            public void onFailed(CSMasterErrorInfo errorInfo) {
                System.out.println(call + " onFailed: " + errorInfo.getCode() + " " + errorInfo.getMessage());
            }
        };
    }

    /**
     * Prints the screen's texts under a bracketed name, one per line as Player.screen renders
     * them, and returns the view so a type or click can be chained on it.
     */
    static View show(String name, View screen) {
        System.out.println("[" + name + "]\n" + Player.screen(screen));
        return screen;
    }

    /**
     * Looked up again at each use, so it gives the decor view of whichever dialog was shown last.
     */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void run() {
        CSMasterSDK sdk = CSMasterSDK.getInstance();
        CSMasterConfig config = new CSMasterConfig();
        // initGameActivity later turns this flag into the game's requested orientation, which is
        // printed below.
        config.setLandscape(true);

        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        sdk.initApplication(splash.getApplication(), config);
        show("闪屏", splash.getWindow().getDecorView());
        // Idling the main looper for 2000 ms lets the splash's delayed finish run, so
        // onSplashFinish prints before the game starts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));

        // A bare Activity acts as the game and is the context that every later SDK call receives.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.initGameActivity(game);
        System.out.println("initGameActivity requestedOrientation=" + game.getRequestedOrientation());

        sdk.login(game, print("login"));
        // login only starts CSLoginActivity through an intent, so the intent is taken from the
        // game's shadow and the screen is built from it here.
        CSLoginActivity login = Robolectric.buildActivity(CSLoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        View screen = show("登录", login.getWindow().getDecorView());
        Player.type(screen, "输入用户名", "player1");
        Player.type(screen, "输入密码", "123456");
        // Player.click idles the main looper, so the login callback has printed before the role is
        // reported.
        Player.click(screen, "登录");

        CSMasterPlatformSubUserInfo role = new CSMasterPlatformSubUserInfo();
        role.setServerId("1");
        role.setServerName("一区");
        role.setRoleId("r1");
        role.setRoleName("剑客");
        role.setRoleLevel(1);
        // CSMasterApplication.count, printed next, is the index the newest role record was saved
        // under.
        sdk.submitUserInfo(game, CSMasterGameAction.ENTER_SERVER, role);
        System.out.println("submitUserInfo count=" + CSMasterApplication.count);

        CSMasterCpPayInfo payInfo = new CSMasterCpPayInfo();
        payInfo.setProductName("60元宝");
        payInfo.setPrice(600);
        payInfo.setCpOrderId("game_order_1");
        // A user is signed in at this point, so doPayBySDK opens the pay dialog; with nobody
        // signed in it fails without one.
        sdk.doPayBySDK(game, payInfo, print("doPayBySDK"));
        Player.click(show("支付", dialog()), "确认支付");

        // Clicking the float hides it and opens the user panel, and 关闭 dismisses the panel.
        Player.click(Player.floatButton(), "用户");
        Player.click(show("悬浮窗", dialog()), "关闭");

        // Because someone is signed in, setting the listener opens the switch dialog at once, and
        // the next three steps fill it in and confirm it.
        sdk.setFloatViewSwitchAccountListener(game, print("switchAccount"));
        Player.type(show("切换账号", dialog()), "请输入您的账号", "player2");
        Player.type(dialog(), "请输入您的密码", "654321");
        Player.click(dialog(), "登录确认");

        sdk.logout(game, print("logout"));
        sdk.onPause(game);
        System.out.println("onPause float visible=" + (Player.floatButton().getVisibility() == View.VISIBLE));
        sdk.onResume(game);
        System.out.println("onResume float visible=" + (Player.floatButton().getVisibility() == View.VISIBLE));
        sdk.onDestroy(game);
        // The idle lets work posted by onDestroy run before the float and the login flag are
        // printed.
        shadowOf(getMainLooper()).idle();
        System.out.println("onDestroy float=" + Player.floatButton() + " isLogin=" + CSMasterApplication.isLogin);
    }
}
