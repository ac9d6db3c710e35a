package com.mellarex.dajiaxiaojia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.constant.Constant;
import com.mellarex.dajiaxiaojia.model.bean.UserBean;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.volley.toolbox.RequestManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import java.util.concurrent.Callable;

import cn.jpush.im.android.api.JMessageClient;
import standin.StandInServer;

/**
 * Base of the app's tests: the stand-in server runs, seeded afresh for each test, and the app's
 * fixed addresses reach it through the proxy settings. Helpers start screens as the system does
 * and follow the app from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.reset();
        // What a new process starts with: the app's static tab flags, headers and chat login.
        AppInfo.refreshAllTab();
        AppInfo.J_MESSAGE_LOGIN = false;
        RequestManager.removeAllHeader();
        JMessageClient.logout();
        // Robolectric gives each test new external storage, while Constant.SDCARD_PATH (and the
        // FileProvider roots) are fixed once per process, as on a device: keep to that storage.
        ShadowEnvironment.setExternalStorageDirectory(new File(Constant.SDCARD_PATH).getParentFile().toPath());
    }

    // ButterKnife re-enables clicks in a step posted to the main looper; run it, so that a click
    // at the end of one test doesn't leave the next test's first click ignored. Requests still on
    // their way belong to this test: cancelled, none answers into the next one.
    @After
    public void endTest() throws Exception {
        shadowOf(getMainLooper()).idle();
        Field queue = RequestManager.class.getDeclaredField("sQueue");
        queue.setAccessible(true);
        if (queue.get(null) != null) {
            ((RequestQueue) queue.get(null)).cancelAll(request -> true);
        }
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the server's user as the logged-in user, as the app does after login. */
    protected UserBean loginAs(int userId) throws Exception {
        JSONObject user = server.find("users", "userId", userId);
        UserBean bean = new UserBean();
        bean.setUserId(user.getInt("userId"));
        bean.setPhone(user.optString("phone"));
        bean.setTrueName(user.optString("trueName"));
        bean.setNickName(user.optString("nickName"));
        bean.setAvatar(user.optString("avatar"));
        bean.setMode(user.optInt("mode"));
        bean.setIdCard(user.optString("idCard"));
        bean.setWeiId(user.optInt("weiId"));
        bean.setWeiName(user.optString("weiName"));
        bean.setVillageId(user.optInt("villageId"));
        bean.setVillageName(user.optString("villageName"));
        bean.setBuilding(user.optString("building"));
        bean.setUnit(user.optString("unit"));
        bean.setDoor(user.optString("door"));
        bean.setIntegral(user.optInt("integral"));
        bean.setIsValidate(user.optInt("isValidate"));
        AppInfo.saveUserBean(app(), bean);
        return bean;
    }

    /** Starts the screen for the intent as the system does: created, resumed and visible. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    /** The intent of the screen that `from` started last (by startActivity or for a result). */
    protected Intent nextIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** Starts the screen that `from` started last, as the system would. */
    protected Activity follow(Activity from) throws Exception {
        return startIntent(nextIntent(from));
    }

    protected Activity startIntent(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return start(type, intent);
    }

    /** Hands the result that `child` finished with back to `caller`, which started it with `request`. */
    protected void returnResult(Activity caller, Intent request, Activity child) {
        shadowOf(caller).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps the view, then runs the main looper: ButterKnife takes the next click only after it. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows of the screen's pull-to-refresh list (R.id.list_view). */
    protected static ListView listOf(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.list_view)).getRefreshableView();
    }

    /** The page a web screen (BaseWebActivity, AroundWebActivity) shows. */
    protected static WebView webView(Activity web) {
        return (WebView) ((ViewGroup) web.findViewById(R.id.pull_refresh_webview)).getChildAt(0);
    }

    protected String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the condition holds (replies arrive on it), for at most 10 s. */
    protected void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }

    /** A finger pulling the view down from its top (dy > 0) or up at its end (dy < 0). */
    protected void pull(View view, int dy) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    // ticks the named pictures in the gallery stand-in's dialog and confirms
    protected static void pickFromGallery(String... names) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class, null);
        for (String name : names) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (((String) list.getAdapter().getItem(i)).endsWith("/" + name)) {
                    list.performItemClick(null, i, i);
                }
            }
        }
        click(find(dialog.getWindow().getDecorView(), Button.class, "确定"));
    }

    protected static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
