/*
 * Robolectric tests that drive the account screens end to end against the local test server that
 * AppTestBase starts and reseeds before each test. They cover phone and code login, binding a
 * WeChat login to a phone, filling in the user's community and home, switching community, and
 * logging out. Each test taps real views and follows the screens the app starts through their
 * intents, waiting on the main looper with idleUntil while server replies arrive. It then checks
 * what the views show, what AppInfo and the RequestManager headers hold, and which records the
 * server stored. The private helpers walk the chain of region screens and the building, unit and
 * door dialogs.
 */
package com.mellarex.dajiaxiaojia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mellarex.dajiaxiaojia.activity.LoginActivity;
import com.mellarex.dajiaxiaojia.activity.MainActivity;
import com.mellarex.dajiaxiaojia.activity.PerfectUserInfoActivity;
import com.mellarex.dajiaxiaojia.activity.RegionListActivity;
import com.mellarex.dajiaxiaojia.activity.SettingActivity;
import com.mellarex.dajiaxiaojia.activity.ThirdLoginActivity;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseFragment;
import com.mellarex.dajiaxiaojia.fragment.SecondTabFragment;
import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;
import com.mellarex.dajiaxiaojia.model.bean.ThirdUserBean;
import com.mellarex.dajiaxiaojia.model.bean.UserBean;
import com.mellarex.dajiaxiaojia.model.bean.WechatUserBean;
import com.mellarex.dajiaxiaojia.widget.dialog.KeyValueDialog;
import com.mellarex.dajiaxiaojia.wxapi.WXEntryActivity;
import com.xulei.volley.toolbox.RequestManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J13-J17: log in, bind a QQ / WeChat account, complete the user info, switch community, log out. */
public class AccountTest extends AppTestBase {

    @Test
    public void j13_logInWithPhoneAndSmsCode() throws Exception {
        // Built through a controller rather than start(), so the test can pause the home screen
        // while login runs and resume it at the end, when the region text is checked again.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        assertEquals("请入住小区", text(main, R.id.region_txt));
        click(main.findViewById(R.id.tab_layout_2));
        LoginActivity login = (LoginActivity) follow(main);
        home.pause();
        EditText phone = (EditText) login.findViewById(R.id.phone_edit);
        EditText code = (EditText) login.findViewById(R.id.code_edit);
        TextView send = (TextView) login.findViewById(R.id.send_code_txt);
        TextView submit = (TextView) login.findViewById(R.id.login_txt);

        // Ten digits leave the send button off and the eleventh turns it on, so the button follows
        // a complete phone number.
        phone.setText("1390000000");
        assertFalse(send.isClickable());
        phone.append("9");
        assertTrue(send.isClickable());
        click(send);
        // While the countdown runs its text ends in the seconds character and taps are ignored.
        // After 60 seconds of looper time the original label returns and the button works again.
        idleUntil(() -> send.getText().toString().endsWith("秒"));
        assertFalse(send.isClickable());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isClickable());

        // The code is read from the server's verifyCodes record for this phone, so no message has
        // to arrive. Typing it in two parts, the first five characters then the rest, shows that
        // submit stays off until the code is complete.
        String sent = server.find("verifyCodes", "mobile", "13900000009").getString("code");
        code.setText(sent.substring(0, 5));
        assertFalse(submit.isClickable());
        code.append(sent.substring(5));
        assertTrue(submit.isClickable());
        // 商务模式
        RadioGroup modes = (RadioGroup) login.findViewById(R.id.live).getParent();
        click(modes.getChildAt(1));
        // The flag is cleared first, so the assertTrue after login shows that logging in set it
        // again.
        AppInfo.FLAG_FIRST_TAB = false;
        click(submit);
        idleUntil(login::isFinishing);

        // Choosing child 1 of the mode group is stored as mode 2, both on the server and in the
        // saved user. The user id and the phone go into the master and mobile request headers.
        JSONObject created = server.find("users", "phone", "13900000009");
        assertEquals(2, created.getInt("mode"));
        UserBean user = AppInfo.getUserBean(app());
        assertEquals(created.getInt("userId"), user.getUserId());
        assertEquals(2, user.getMode());
        assertEquals(String.valueOf(user.getUserId()), RequestManager.getHeaders().get("master"));
        assertEquals("13900000009", RequestManager.getHeaders().get("mobile"));
        assertTrue(AppInfo.FLAG_FIRST_TAB);
        // Once the paused home screen resumes after login, the region prompt it showed before is
        // replaced by an empty text.
        home.resume();
        assertEquals("", text(main, R.id.region_txt));
    }

    @Test
    public void codeIsCheckedByTheAppThenRefusedByTheServer() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_layout_4));
        LoginActivity login = (LoginActivity) follow(main);
        EditText phone = (EditText) login.findViewById(R.id.phone_edit);
        EditText code = (EditText) login.findViewById(R.id.code_edit);
        TextView submit = (TextView) login.findViewById(R.id.login_txt);
        phone.setText("13800000003");
        code.setText("123456");
        // This first submit comes before any code was requested. Like the wrong-code submit below,
        // its toast is asserted right after the click without idleUntil, so both refusals come
        // from the app's own check.
        click(submit);
        assertEquals("请重新获取验证码", latestToast());

        TextView send = (TextView) login.findViewById(R.id.send_code_txt);
        click(send);
        idleUntil(() -> send.getText().toString().endsWith("秒"));
        String sent = server.find("verifyCodes", "mobile", "13800000003").getString("code");
        // Whichever of the two fixed codes differs from the one sent is typed, so the code is
        // wrong whatever the server chose.
        code.setText(sent.equals("123456") ? "654321" : "123456");
        click(submit);
        assertEquals("验证码错误", latestToast());

        // 13100000000 + 000000 skips the app's check: the server refuses a code it never sent
        phone.setText("13100000000");
        code.setText("000000");
        click(submit);
        // This refusal is a server reply, so the test waits for the toast. The screen stays open,
        // nobody is logged in, and the server creates no user record for the number.
        idleUntil(() -> "验证码错误或已失效，请重新获取".equals(latestToast()));
        assertFalse(login.isFinishing());
        assertFalse(AppInfo.isLogin(app()));
        assertNull(server.find("users", "phone", "13100000000"));
    }

    @Test
    public void j14_bindAWechatAccountToAPhone() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_layout_2));
        LoginActivity login = (LoginActivity) follow(main);
        // Only openId, nickname, city and head image are filled in. setPackage keeps the broadcast
        // that carries the bean inside the app's own package.
        WechatUserBean wechat = new WechatUserBean();
        wechat.setOpenid("wx-openid-lisi");
        wechat.setNickname("小李");
        wechat.setCity("杭州");
        wechat.setHeadimgurl("http://203.0.113.10:8081/pic/lisi.png");
        // WeChat's answer as WXEntryActivity hands it on
        Intent answer = new Intent(WXEntryActivity.BROADCAST_ACTION).setPackage(app().getPackageName())
                .putExtra("wechat_bean", wechat);
        app().sendBroadcast(answer);
        // On this first answer the login screen finishes and starts the bind screen, passing a
        // ThirdUserBean with the same openId and type 2.
        idleUntil(login::isFinishing);
        Intent bind = nextIntent(login);
        ThirdUserBean third = (ThirdUserBean) bind.getSerializableExtra("key_bean");
        assertEquals("wx-openid-lisi", third.getOpenId());
        assertEquals(2, third.getType());

        // On the bind screen, the phone plus the code the server sent logs in as the server's user
        // 2. The server then ties the openId to that user in a thirdUsers record of type 2.
        ThirdLoginActivity thirdLogin = (ThirdLoginActivity) startIntent(bind);
        ((EditText) thirdLogin.findViewById(R.id.phone_edit)).setText("13800000002");
        TextView send = (TextView) thirdLogin.findViewById(R.id.send_code_txt);
        click(send);
        idleUntil(() -> send.getText().toString().endsWith("秒"));
        String sent = server.find("verifyCodes", "mobile", "13800000002").getString("code");
        ((EditText) thirdLogin.findViewById(R.id.code_edit)).setText(sent);
        click(thirdLogin.findViewById(R.id.login_txt));
        idleUntil(thirdLogin::isFinishing);
        assertEquals(2, AppInfo.getUserBean(app()).getUserId());
        assertEquals("2", RequestManager.getHeaders().get("master"));
        JSONObject bound = server.find("thirdUsers", "openId", "wx-openid-lisi");
        assertEquals(2, bound.getInt("userId"));
        assertEquals(2, bound.getInt("type"));

        // 绑定之后：同一微信账号直接登录
        AppInfo.clearAllUserInfo(app());
        // With the saved user cleared, a fresh login screen receiving the same answer finishes
        // without starting any screen, which shows the bind step is skipped once the openId is
        // bound.
        LoginActivity again = start(LoginActivity.class);
        app().sendBroadcast(answer);
        idleUntil(again::isFinishing);
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(2, AppInfo.getUserBean(app()).getUserId());
    }

    @Test
    public void j15_completeUserInfoAndPassTheGates() throws Exception {
        // For this seeded user, tab 2 opens the user info screen rather than the tab itself.
        loginAs(2);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_layout_2));
        PerfectUserInfoActivity perfect = (PerfectUserInfoActivity) follow(main);
        // steps holds the province, city, district and community screens in that order, so index 1
        // is the city list and index 3 the community list.
        List<Activity> steps = pickRegion(perfect, "浙江省", "杭州市", "西湖区", "翠苑小区");
        // 每一步只列上一步所选之下的
        assertEquals(2, listOf(steps.get(1)).getAdapter().getCount());
        assertEquals(2, listOf(steps.get(3)).getAdapter().getCount());
        assertEquals("翠苑小区", text(perfect, R.id.region_edit));
        choose(perfect, R.id.building_layout, "3栋");
        choose(perfect, R.id.unit_layout, "2单元");
        choose(perfect, R.id.door_layout, "301");
        ((EditText) perfect.findViewById(R.id.name_edit)).setText("李四");
        ((EditText) perfect.findViewById(R.id.id_card_edit)).setText("330106199001011234");
        // Submitting stores name, ID number, village, door and isValidate 1 on the server. It also
        // saves the community name in the user and sets the region header to the village id, 2.
        click(perfect.findViewById(R.id.submit_txt));
        idleUntil(perfect::isFinishing);

        JSONObject stored = server.find("users", "userId", 2);
        assertEquals("李四", stored.getString("trueName"));
        assertEquals("330106199001011234", stored.getString("idCard"));
        assertEquals(2, stored.getInt("villageId"));
        assertEquals("301", stored.getString("door"));
        assertEquals(1, stored.getInt("isValidate"));
        assertEquals("翠苑小区", AppInfo.getUserBean(app()).getVillageName());
        assertEquals("2", RequestManager.getHeaders().get("region"));
        // With the info complete, tab 2 starts no screen and shows its own fragment.
        click(main.findViewById(R.id.tab_layout_2));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(shownFragment(main) instanceof SecondTabFragment);
    }

    // 选到单元后屏幕重建（如旋转）：所选的仍在，门牌照选，照常提交
    @Test
    public void choicesSurviveTheScreenBeingRecreated() throws Exception {
        loginAs(2);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_layout_2));
        // Built through a controller so that recreate() can replace the screen with a new instance
        // that restores its saved state.
        ActivityController<PerfectUserInfoActivity> screen = Robolectric.buildActivity(PerfectUserInfoActivity.class, nextIntent(main)).setup();
        pickRegion(screen.get(), "浙江省", "杭州市", "西湖区", "翠苑小区");
        choose(screen.get(), R.id.building_layout, "3栋");
        choose(screen.get(), R.id.unit_layout, "2单元");
        // The new instance still shows the unit, and the door can still be chosen and the form
        // submitted from it, with the server storing that door.
        PerfectUserInfoActivity perfect = screen.recreate().get();
        assertEquals("2单元", text(perfect, R.id.unit_edit));
        choose(perfect, R.id.door_layout, "301");
        ((EditText) perfect.findViewById(R.id.name_edit)).setText("李四");
        click(perfect.findViewById(R.id.submit_txt));
        idleUntil(perfect::isFinishing);
        assertEquals("301", server.find("users", "userId", 2).getString("door"));
    }

    @Test
    public void submitStaysDisabledUntilFilledAndANewChoiceClearsTheLevelsBelow() throws Exception {
        loginAs(2);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_layout_4));
        PerfectUserInfoActivity perfect = (PerfectUserInfoActivity) follow(main);
        TextView submit = (TextView) perfect.findViewById(R.id.submit_txt);
        // The building field needs a community first, so tapping it earlier only shows a toast. A
        // name alone does not make submit clickable.
        click(perfect.findViewById(R.id.building_layout));
        assertEquals("请先选择小区", latestToast());
        ((EditText) perfect.findViewById(R.id.name_edit)).setText("李四");
        assertFalse(submit.isClickable());
        pickRegion(perfect, "浙江省", "杭州市", "西湖区", "翠苑小区");
        choose(perfect, R.id.building_layout, "3栋");
        choose(perfect, R.id.unit_layout, "2单元");
        choose(perfect, R.id.door_layout, "301");
        assertTrue(submit.isClickable());
        // A different building empties unit and door, so submit turns off again and tapping it
        // leaves the screen open.
        choose(perfect, R.id.building_layout, "5栋");
        assertEquals("", text(perfect, R.id.unit_edit));
        assertEquals("", text(perfect, R.id.door_edit));
        assertFalse(submit.isClickable());
        click(submit);
        assertFalse(perfect.isFinishing());

        // 不是本人的房屋：入住但未认证
        choose(perfect, R.id.unit_layout, "1单元");
        // With this unit and door, submit still closes the screen, but the server stores
        // isValidate 0 and tab 4 then only shows the not_validate toast.
        choose(perfect, R.id.door_layout, "101");
        click(submit);
        idleUntil(perfect::isFinishing);
        assertEquals(0, server.find("users", "userId", 2).getInt("isValidate"));
        click(main.findViewById(R.id.tab_layout_4));
        assertEquals(app().getString(R.string.not_validate), latestToast());
    }

    @Test
    public void j16_switchCommunity() throws Exception {
        loginAs(1);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.region_txt));
        RegionListActivity regions = (RegionListActivity) follow(main);
        // The list fills only when the reply arrives, so the test waits for the row. User 1's row
        // for this community joins building, unit and door in one line and shows a validated
        // status.
        idleUntil(() -> row(regions, R.id.region_txt, "翠苑小区") != null);
        View other = row(regions, R.id.region_txt, "翠苑小区");
        assertEquals("3栋2单元302", text(other, R.id.area_txt));
        assertEquals("已认证", text(other, R.id.status_txt));
        assertEquals(2, listOf(regions).getAdapter().getCount());
        // Tapping the row's layout finishes the list and starts the home screen. It also switches
        // the saved village, both the region and property headers, and the server's record for
        // user 1 to village 2.
        click(other.findViewById(R.id.layout));
        idleUntil(regions::isFinishing);

        assertEquals(MainActivity.class.getName(), nextIntent(regions).getComponent().getClassName());
        assertEquals("翠苑小区", AppInfo.getUserBean(app()).getVillageName());
        assertEquals("2", RequestManager.getHeaders().get("region"));
        assertEquals("2", RequestManager.getHeaders().get("property"));
        assertEquals(2, server.find("users", "userId", 1).getInt("villageId"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // 我的页背景按不窄于330dp的屏幕裁剪
    public void j17_logOutFromSettings() throws Exception {
        loginAs(1);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_layout_5));
        click(main.findViewById(R.id.mine_setup_layout));
        SettingActivity setting = (SettingActivity) follow(main);
        // Logout asks for confirmation in a dialog, and only its ok button goes on. Afterwards the
        // saved login and all headers are gone, and the server holds an empty accessToken for user
        // 1.
        click(setting.findViewById(R.id.logout_txt));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_layout));
        idleUntil(setting::isFinishing);

        assertFalse(AppInfo.isLogin(app()));
        assertTrue(RequestManager.getHeaders().isEmpty());
        assertEquals("", server.find("users", "userId", 1).getString("accessToken"));
        // The settings screen hands over to a new home screen, which shows the region prompt again
        // and sends tab 2 back to the login screen.
        MainActivity home = (MainActivity) follow(setting);
        assertEquals("请入住小区", text(home, R.id.region_txt));
        click(home.findViewById(R.id.tab_layout_2));
        assertEquals(LoginActivity.class.getName(), nextIntent(home).getComponent().getClassName());
    }

    @Test
    public void wechatEntryClosesOnUnhandledCodesAndFailedRequests() throws Exception {
        // An auth answer carrying error code -3 makes the entry screen finish at once.
        Intent failed = new Intent(app(), WXEntryActivity.class)
                .putExtra("_wxapi_command_type", 1).putExtra("_wxapi_baseresp_errcode", -3);
        assertTrue(start(WXEntryActivity.class, failed).isFinishing());

        // The token request goes to WeChat's https address, which can't reach the stand-in: it fails
        int closed;
        // Binding port 0 asks the system for a free port. Closing the socket straight away leaves
        // nothing listening there, so connections through a proxy on that port are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(closed));
        try {
            Intent agreed = new Intent(app(), WXEntryActivity.class).putExtra("_wxapi_command_type", 1)
                    .putExtra("_wxapi_baseresp_errcode", 0).putExtra("_wxapi_sendauth_resp_token", "auth-code");
            WXEntryActivity entry = start(WXEntryActivity.class, agreed);
            // The entry screen stays open while the token request runs and finishes only once that
            // request has failed.
            assertFalse(entry.isFinishing());
            idleUntil(entry::isFinishing);
        } finally {
            // The proxy properties are cleared even when an assertion fails, so they do not carry
            // over to later tests in the same JVM.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    // 依次选省、市、区、小区，结果逐级交回
    private List<Activity> pickRegion(Activity perfect, String... names) throws Exception {
        List<Activity> steps = new ArrayList<>();
        List<Intent> requests = new ArrayList<>();
        click(perfect.findViewById(R.id.region_layout));
        Activity caller = perfect;
        for (String name : names) {
            Intent request = nextIntent(caller);
            Activity step = startIntent(request);
            // Each step is started from the intent its caller started last. The wait lets the
            // named row load before it is tapped, and tapping it finishes the step.
            idleUntil(() -> row(step, R.id.name_txt, name) != null);
            click(row(step, R.id.name_txt, name));
            steps.add(step);
            requests.add(request);
            caller = step;
        }
        // Results go back deepest first, the order in which closing screens hand them on. With
        // four names, step 3 returns to step 2, then 2 to 1, then 1 to 0, and step 0 to the info
        // screen.
        for (int i = steps.size() - 1; i >= 0; i--) {
            assertTrue(steps.get(i).isFinishing());
            returnResult(i == 0 ? perfect : steps.get(i - 1), requests.get(i), steps.get(i));
        }
        return steps;
    }

    // 点开楼栋/单元/门牌，在弹框里选一项
    private void choose(Activity perfect, int field, String name) throws Exception {
        // The dialog shown before the click is remembered, so the wait needs a newer
        // KeyValueDialog and not one left over from an earlier choice.
        Dialog before = ShadowDialog.getLatestDialog();
        click(perfect.findViewById(field));
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof KeyValueDialog);
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((KeyValueBean) list.getAdapter().getItem(i)).getName().equals(name)) {
                // A row view is built from the adapter to pass along with the position. If no item
                // has the name, the loop ends and the test fails with the name in its message.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    // 列表里某个文字为 name 的行
    private static View row(Activity activity, int textId, String name) {
        // Only rows the list has already laid out are searched. null means no such row yet, which
        // the idleUntil callers treat as still loading.
        ListView list = listOf(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (name.equals(text(child, textId))) {
                return child;
            }
        }
        return null;
    }

    private static Fragment shownFragment(MainActivity main) {
        // Returns the first BaseFragment that is not hidden, or null if there is none.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Glide adds fragments of its own beside the tabs.
            if (fragment instanceof BaseFragment && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

}
