package com.sankuai.ngboss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.app.guide.SplashViewModel;
import com.sankuai.ngboss.app.router.UriProxyActivity;
import com.sankuai.ngboss.login.ui.NgBossLoginActivity;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO;
import com.sankuai.ngboss.mainfeature.main.view.MainActivity;
import com.sankuai.ngboss.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.LoginFlowManager;

/**
 * The app as a user has it after the README's whole path: the back-end stand-in running, the privacy terms
 * accepted, the stand-in's account logged in through the log-in page, the headquarters chosen as the store
 * selector chooses it, and the main screen open; links then open their pages as a tap on a card does.
 */
public final class AppSession {
    /** The back-end stand-in of the session. */
    public static StubServer server;
    /** The main screen. */
    public static ActivityController<MainActivity> main;

    private AppSession() {
    }

    /** Logs in with the stand-in's account and opens the main screen on its home tab. */
    public static ActivityController<MainActivity> logIn() throws Exception {
        return logIn("boss_demo", "Boss#2024");
    }

    /** Logs in with the stand-in's account of that log-in name and password and opens the main screen on its home tab. */
    public static ActivityController<MainActivity> logIn(String account, String password) throws Exception {
        server = StubServer.start();
        server.useAsEnvironment();
        new SplashViewModel().confirmUserProtocol();
        RuntimeEnvironment.getApplication().onCreate();
        Activity login = Robolectric.buildActivity(NgBossLoginActivity.class).setup().get();
        idle();
        View root = login.getWindow().getDecorView();
        ((EditText) root.findViewById(1)).setText(account);
        ((EditText) root.findViewById(2)).setText(password);
        first(root, CheckBox.class, null).performClick();
        first(root, Button.class, "登录").performClick();
        Intent[] selector = new Intent[1];
        waitFor(root, "the store selector", () -> (selector[0] = shadowOf(login).getNextStartedActivity()) != null, 60_000);
        MerchantTO[] loaded = new MerchantTO[1];
        new LoginFlowManager().selectMerchant(new SelectMerchantVO(true, "HQ70001", null, null),
                new LoginFlowManager.SelectCallback() {
                    @Override public void onSelected(String msg, SelectMerchantVO vo) { }
                    @Override public void onFreezeMessage(String message) { }
                    @Override public void onMerchantLoaded(MerchantTO merchant) { loaded[0] = merchant; }
                    @Override public void onAccountError(int status, String msg) { }
                    @Override public void onNetworkError(int status, String msg) { }
                    @Override public void onLoginMessage(String message) { }
                }, true);
        waitFor(root, "HQ70001's merchant data", () -> loaded[0] != null, 60_000);
        shadowOf(login).receiveResult(selector[0], Activity.RESULT_OK, new Intent().putExtra("resultData", "HQ70001"));
        Intent start = shadowOf(login).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, start).setup();
        idle();
        Intent homeTab = shadowOf(main.get()).getNextStartedActivity();
        if (homeTab != null) {
            main.newIntent(homeTab);
        }
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /**
     * Opens the link through the app's link proxy, as a tap on a card or a push does, and returns the Activity that
     * shows its page: the proxy itself when the page opens in it, else the last Activity started from there.
     */
    public static Activity open(String link) {
        ActivityController<UriProxyActivity> proxy = Robolectric.buildActivity(UriProxyActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Activity shown = proxy.get();
        for (int hop = 0; hop < 5; hop++) {
            Activity current = shown;
            Intent[] next = new Intent[1];
            waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    || (current instanceof FragmentActivity
                    && !((FragmentActivity) current).getSupportFragmentManager().getFragments().isEmpty()), 6_000);
            if (next[0] == null) {
                break;
            }
            if (next[0].getComponent() == null || MainActivity.class.getName().equals(next[0].getComponent().getClassName())) {
                if (next[0].getComponent() != null) {
                    main.newIntent(next[0]);
                    shown = main.get();
                }
                continue;
            }
            try {
                shown = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class),
                        next[0]).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        return shown;
    }

    /** Lets the main looper run what is due. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds of real time. */
    public static void waitUntil(BooleanSupplier condition) {
        waitUntil(condition, 10_000);
    }

    /**
     * Runs the main looper until the condition holds or the given milliseconds have passed both in real time and on the
     * looper's clock (on a slow machine real time alone would end the wait before the page's delayed steps ran).
     */
    public static void waitUntil(BooleanSupplier condition, long millis) {
        for (long end = System.currentTimeMillis() + millis, ran = 0; System.currentTimeMillis() < end || ran < millis; ran += 50) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /**
     * Runs the main looper until the condition holds, for at most the given milliseconds of real time; fails when
     * it does not hold by then, naming what was awaited and the texts the page shows.
     */
    public static void waitFor(View page, String awaited, BooleanSupplier condition, long millis) {
        boolean[] held = new boolean[1];
        waitUntil(() -> held[0] = condition.getAsBoolean(), millis);
        if (!held[0]) {
            throw new AssertionError(awaited + ", not within " + millis / 1000 + " s; the page shows " + texts(page));
        }
    }

    /** The texts of the shown text views under the view, in screen order. */
    public static List<String> texts(View v) {
        List<String> texts = new ArrayList<>();
        collectTexts(v, texts);
        return texts;
    }

    private static void collectTexts(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    /** The first shown view of the type (with the text, when given) under the view, or null. */
    public static <T extends View> T first(View v, Class<T> type, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(v) && (text == null || (v instanceof TextView && text.contentEquals(((TextView) v).getText())))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
