/*
 * Starts the app as the launcher would: the launch intent is resolved from the package manager and
 * must target WelcomeActivity. Logged out, the welcome screen shows a four-page guide whose last
 * page opens MainActivity and finishes. Logged in, it stamps today's date on the user, sets the
 * master request header to the user id, and opens MainActivity only after the main looper advances
 * two seconds.
 */
package com.mellarex.dajiaxiaojia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mellarex.dajiaxiaojia.activity.MainActivity;
import com.mellarex.dajiaxiaojia.activity.WelcomeActivity;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.xulei.volley.toolbox.RequestManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/** J1, J2: the app started from the manifest's launcher. */
public class LaunchTest extends AppTestBase {

    private WelcomeActivity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    @Test
    public void loggedOutLaunchShowsTheGuideThenMain() {
        WelcomeActivity welcome = launch();
        ViewPager guide = (ViewPager) welcome.findViewById(R.id.welcome_view_pager);
        assertEquals(4, guide.getAdapter().getCount());
        // findViewById on the pager searches only pages it has created, so moving to the last
        // page, index 3 of 4, brings in_txt into the tree.
        guide.setCurrentItem(3);
        View in = guide.findViewById(R.id.in_txt);
        in.performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void loggedInLaunchStampsTheDateSetsHeadersAndOpensMainAfterTwoSeconds() throws Exception {
        loginAs(1);
        // Headers are cleared first so the master header seen afterwards must come from this
        // launch.
        RequestManager.removeAllHeader();
        WelcomeActivity welcome = launch();
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()),
                AppInfo.getUserBean(welcome).getLogionDate());
        assertEquals("1", RequestManager.getHeaders().get("master"));
        // Nothing is started yet; the two-second idle below lets the delayed start run.
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
