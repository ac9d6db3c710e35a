package com.mellarex.dajiaxiaojia;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.model.bean.UserBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Base of the app's tests: the stand-in server runs, seeded afresh for each test, and the app's
 * fixed addresses reach it through the proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.reset();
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
}
