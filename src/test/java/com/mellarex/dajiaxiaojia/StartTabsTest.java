/*
 * Drives MainActivity under Robolectric through its bottom tabs, the home, region, neighbour and
 * mine tiles, the chat login after a start and the logout forced by an expired session. Each test
 * logs in at some level through loginAs, or stays logged out, then starts MainActivity with
 * startMain. It taps views and checks the screen each tap opens by reading the next started
 * intent. Tiles that lead to tabs six to nine start MainActivity again, and deliver hands that
 * intent to the running instance. The shared mMain controller ties the helpers together, so
 * startMain must run before any of them.
 */
package com.mellarex.dajiaxiaojia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mellarex.dajiaxiaojia.activity.AddressListActivity;
import com.mellarex.dajiaxiaojia.activity.CommunityListActivity;
import com.mellarex.dajiaxiaojia.activity.IntegralActivity;
import com.mellarex.dajiaxiaojia.activity.KeyListActivity;
import com.mellarex.dajiaxiaojia.activity.LoginActivity;
import com.mellarex.dajiaxiaojia.activity.MainActivity;
import com.mellarex.dajiaxiaojia.activity.NoticeListActivity;
import com.mellarex.dajiaxiaojia.activity.PerfectUserInfoActivity;
import com.mellarex.dajiaxiaojia.activity.RegionListActivity;
import com.mellarex.dajiaxiaojia.activity.RepairListActivity;
import com.mellarex.dajiaxiaojia.activity.RepairPublishActivity;
import com.mellarex.dajiaxiaojia.activity.SettingActivity;
import com.mellarex.dajiaxiaojia.activity.TyServiceListActivity;
import com.mellarex.dajiaxiaojia.activity.WaterRepairOrderListActivity;
import com.mellarex.dajiaxiaojia.activity.WeiListActivity;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.fragment.EightTabFragment;
import com.mellarex.dajiaxiaojia.fragment.FifthTabFragment;
import com.mellarex.dajiaxiaojia.fragment.FirstTabFragment;
import com.mellarex.dajiaxiaojia.fragment.FourthTabFragment;
import com.mellarex.dajiaxiaojia.fragment.NineTabFragment;
import com.mellarex.dajiaxiaojia.fragment.SecondTabFragment;
import com.mellarex.dajiaxiaojia.fragment.SevenTabFragment;
import com.mellarex.dajiaxiaojia.fragment.SixTabFragment;
import com.mellarex.dajiaxiaojia.web.BaseWebActivity;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.volley.toolbox.RequestManager;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import cn.jpush.im.android.api.JMessageClient;

/** J3, J5-J11: MainActivity, its tabs and their tiles, the chat account and an expired session. */
public class StartTabsTest extends AppTestBase {

    /**
     * Set by startMain and read by deliver, shown, opened and bottomTabSelected; before startMain
     * runs it is null and those helpers fail.
     */
    private ActivityController<MainActivity> mMain;

    private MainActivity startMain() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // tab fragments exist when it returns.
        mMain = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
        // The home tab's reply has come when its flag is cleared.
        idleUntil(() -> !AppInfo.FLAG_FIRST_TAB);
        return mMain.get();
    }

    /** MainActivity is singleTask: a start of it reaches the running one through onNewIntent. */
    private void deliver(Intent intent) {
        // A tap that started some other screen fails here instead of being fed to onNewIntent.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // newIntent calls onNewIntent on the running instance; the idle that follows lets anything
        // it posts on the main looper run before the caller checks the tabs.
        mMain.newIntent(intent);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns the first fragment of the type that is not hidden, so a hidden instance of the same
     * class does not count; throwing AssertionError lets callers use it both as lookup and as a
     * check.
     */
    private <F extends Fragment> F shown(Class<F> type) {
        for (Fragment fragment : mMain.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && !fragment.isHidden()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static void tap(View view) {
        // performClick returns false when the view has no click listener, so a tap on a view with
        // no listener fails the test; the idle then runs what the listener posted.
        assertTrue(view.performClick());
        shadowOf(getMainLooper()).idle();
    }

    private static void tap(Fragment fragment, int id) {
        // getView is null before the fragment has built its view, so this only works on a shown,
        // created fragment.
        tap(fragment.getView().findViewById(id));
    }

    /**
     * The id must name a TextView, or the cast throws ClassCastException.
     */
    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /**
     * Each tap that opens a screen must be matched by one call here, since every call takes the
     * next started intent; a missed call leaves an intent that the following check would read
     * instead.
     */
    private Intent opened(Class<?> screen) {
        Intent intent = nextIntent(mMain.get());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A bottom tab counts as selected when its label has the select colour, resolved through
     * ContextCompat.
     */
    private boolean bottomTabSelected(int textId) {
        int selected = ContextCompat.getColor(app(), R.color.color_bottom_tab_select);
        return ((TextView) mMain.get().findViewById(textId)).getCurrentTextColor() == selected;
    }

    /** The page the URL names, as the web view would get it. */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body makes next() throw NoSuchElementException.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    @Test
    public void bottomTabsSwitchAndBackTwiceExits() throws Exception {
        loginAs(1);
        MainActivity main = startMain();
        assertTrue(bottomTabSelected(R.id.first_txt));
        tap(main.findViewById(R.id.tab_layout_2));
        shown(SecondTabFragment.class);
        assertTrue(bottomTabSelected(R.id.second_txt));
        assertFalse(bottomTabSelected(R.id.first_txt));
        tap(main.findViewById(R.id.tab_layout_4));
        shown(FourthTabFragment.class);
        tap(main.findViewById(R.id.tab_layout_5));
        shown(FifthTabFragment.class);
        assertTrue(bottomTabSelected(R.id.fifth_txt));
        tap(main.findViewById(R.id.tab_layout_1));
        shown(FirstTabFragment.class);

        // The first back press only shows the toast and keeps the activity; a second press soon
        // after finishes it.
        back(main);
        assertEquals("再按一次退出程序", latestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    private static void back(MainActivity main) {
        // A down and an up event are sent, as a hardware key does, so the activity's key handling
        // sees a full press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backPressesMoreThanTwoSecondsApartDoNotExit() throws Exception {
        MainActivity main = startMain();
        back(main);
        // 2.1 seconds lies just past the two-second window, so the second press counts as a new
        // first press and only shows the toast; the third, right after it, finishes.
        Thread.sleep(2100);
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void validatedUserGetsAChatAccountOnStart() throws Exception {
        loginAs(1);
        startMain();
        // Waits for the flag the app sets once the chat login answers; the nickname then comes
        // from user 1's profile.
        idleUntil(() -> AppInfo.J_MESSAGE_LOGIN);
        assertEquals("张三", JMessageClient.getMyInfo().getNickname());
    }

    @Test
    public void unvalidatedUserGetsNoChatAccount() throws Exception {
        loginAs(3);
        startMain();
        // One idle gives any chat login the start would post its turn before the flag is read.
        shadowOf(getMainLooper()).idle();
        assertFalse(AppInfo.J_MESSAGE_LOGIN);
        assertNull(JMessageClient.getMyInfo());
    }

    @Test
    public void homeTabShowsBannerAndVillageAndItsTilesOpenTheirScreens() throws Exception {
        loginAs(1);
        startMain();
        FirstTabFragment home = shown(FirstTabFragment.class);
        // The Banner widget keeps its ViewPager as child 0; its adapter appears only once the
        // banner data has arrived, hence the wait.
        ViewPager banner = (ViewPager) ((Banner) home.getView().findViewById(R.id.banner)).getChildAt(0);
        idleUntil(() -> banner.getAdapter() != null);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals("阳光花园春季便民服务日", banner.getChildAt(0).getContentDescription());
        assertEquals("阳光花园", text(home, R.id.region_txt));

        tap(home, R.id.region_txt);
        opened(RegionListActivity.class);
        tap(home, R.id.guanjia_layout);
        opened(RegionListActivity.class);
        tap(home, R.id.opendoor_layout);
        opened(KeyListActivity.class);
        tap(home, R.id.wei_layout);
        opened(WeiListActivity.class);
        tap(home, R.id.notice_layout);
        opened(NoticeListActivity.class);
        tap(home, R.id.repair_layout);
        // The repair tile opens the publish screen with key_type 0 and key_from_type 1; the advice
        // tile below uses key_type 1.
        Intent repair = opened(RepairPublishActivity.class);
        assertEquals(0, repair.getIntExtra("key_type", -1));
        assertEquals(1, repair.getIntExtra("key_from_type", -1));
        tap(home, R.id.advice_layout);
        assertEquals(1, opened(RepairPublishActivity.class).getIntExtra("key_type", -1));
        tap(home, R.id.activity_layout);
        opened(CommunityListActivity.class);
        tap(home, R.id.integral_layout);
        opened(IntegralActivity.class);
        tap(home, R.id.fresh_layout);
        // This tile starts nothing and only shows a toast.
        assertEquals("功能即将上线！", latestToast());

        // These tiles start MainActivity again; delivered, it shows tabs seven, eight and nine in
        // turn, and tab 1 is tapped between them to bring home back before its next tile is
        // tapped.
        tap(home, R.id.TY_layout);
        deliver(opened(MainActivity.class));
        shown(SevenTabFragment.class);
        tap(mMain.get().findViewById(R.id.tab_layout_1));
        tap(home, R.id.jiazhen_layout);
        deliver(opened(MainActivity.class));
        shown(EightTabFragment.class);
        tap(mMain.get().findViewById(R.id.tab_layout_1));
        tap(home, R.id.recomand_layout);
        deliver(opened(MainActivity.class));
        shown(NineTabFragment.class);
    }

    @Test
    public void gatesSendToLoginToUserInfoOrRefuseUntilValidated() throws Exception {
        MainActivity main = startMain();
        FirstTabFragment home = shown(FirstTabFragment.class);
        // Logged out: the home shows the prompt to join a village, and tabs 2 and 4 and the door
        // tile all open login.
        assertEquals("请入住小区", text(home, R.id.region_txt));
        tap(main.findViewById(R.id.tab_layout_2));
        opened(LoginActivity.class);
        tap(main.findViewById(R.id.tab_layout_4));
        opened(LoginActivity.class);
        tap(home, R.id.opendoor_layout);
        opened(LoginActivity.class);

        // loginAs changes the state while the same activity runs, so the gates read it on each
        // tap; at level 2 they open PerfectUserInfoActivity with key_type 0.
        loginAs(2);
        tap(main.findViewById(R.id.tab_layout_2));
        assertEquals(0, opened(PerfectUserInfoActivity.class).getIntExtra("key_type", -1));
        tap(home, R.id.region_img);
        assertEquals(0, opened(PerfectUserInfoActivity.class).getIntExtra("key_type", -1));
        tap(home, R.id.integral_layout);
        assertEquals(0, opened(PerfectUserInfoActivity.class).getIntExtra("key_type", -1));

        // At level 3 tab 4 shows the not_validate toast and home stays shown, while the TY tile
        // starts nothing.
        loginAs(3);
        tap(main.findViewById(R.id.tab_layout_4));
        assertEquals(app().getString(R.string.not_validate), latestToast());
        shown(FirstTabFragment.class);
        tap(home, R.id.TY_layout);
        assertNull(shadowOf(main).getNextStartedActivity());
        // the village list needs no validation
        tap(home, R.id.region_img);
        opened(RegionListActivity.class);
    }

    @Test
    public void regionTabPagesItsListAndOpensARow() throws Exception {
        // Two banners, the first row's title, the title of the row added by the second page, and
        // the title the detail page gets.
        pagedTab(R.id.tab_layout_2, SecondTabFragment.class, 2, "三月物业服务报告", "物业收费标准公示", "物业监督详情");
    }

    @Test
    public void neighbourTabPagesItsListAndOpensARow() throws Exception {
        pagedTab(R.id.tab_layout_4, FourthTabFragment.class, 2, "文明楼栋评选结果", "高空抛物危害大", "文明社区详情");
    }

    // Tabs 2 and 4: banner and first page, the next page by a pull up, a row opens its page.
    private void pagedTab(int tabId, Class<? extends Fragment> type, int banners, String first, String last,
                          String detailTitle) throws Exception {
        // Tabs 2 and 4 load their lists only for a logged-in user, so the tab is opened after
        // login and startMain.
        loginAs(1);
        startMain();
        tap(mMain.get().findViewById(tabId));
        Fragment tab = shown(type);
        PullToRefreshListView list = (PullToRefreshListView) tab.getView().findViewById(R.id.list_view);
        ListView rows = list.getRefreshableView();
        // The banner is header row 0, so a first page of five items gives six; the wait ends when
        // that page has arrived.
        idleUntil(() -> rows.getAdapter().getCount() == 1 + 5);
        ViewPager banner = (ViewPager) ((Banner) rows.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(banners, banner.getAdapter().getCount());
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals(first, ((TextView) row.findViewById(R.id.name_txt)).getText().toString());

        // Selecting the last row scrolls the list to its end, so the drag of -600 passed to pull
        // is taken as a pull up for the next page.
        rows.setSelection(rows.getAdapter().getCount() - 1);
        shadowOf(getMainLooper()).idle();
        pull(list, -600);
        // The second page adds one item, six in all, the last at position 6.
        idleUntil(() -> rows.getAdapter().getCount() == 1 + 6);
        View lastRow = rows.getAdapter().getView(6, null, rows);
        assertEquals(last, ((TextView) lastRow.findViewById(R.id.name_txt)).getText().toString());

        // The row view built for position 1 is tapped; its intent carries the tab's detail title
        // as title and the item title as webTitle.
        tap(row.findViewById(R.id.layout));
        Intent intent = opened(BaseWebActivity.class);
        assertEquals(detailTitle, intent.getStringExtra("title"));
        assertEquals(first, intent.getStringExtra("webTitle"));
        // The web screen is started with that intent; it must load the URL extra unchanged, and
        // the page fetched from that URL carries the item title as its heading.
        BaseWebActivity web = (BaseWebActivity) startIntent(intent);
        assertEquals(detailTitle, ((TextView) web.findViewById(R.id.title_txt)).getText().toString());
        String url = shadowOf(webView(web)).getLastLoadedUrl();
        assertEquals(intent.getStringExtra("URL"), url);
        assertTrue(page(url).contains("<h1>" + first + "</h1>"));
    }

    @Test
    public void mineTabShowsTheProfileAndOpensItsEntries() throws Exception {
        loginAs(1);
        MainActivity main = startMain();
        tap(main.findViewById(R.id.tab_layout_5));
        FifthTabFragment mine = shown(FifthTabFragment.class);
        // Profile values of user 1: name, village, phone and points.
        assertEquals("张三", text(mine, R.id.name_txt));
        assertEquals("小区：阳光花园", text(mine, R.id.region_txt));
        assertEquals("手机：13800000001", text(mine, R.id.phone_txt));
        assertEquals("500", text(mine, R.id.integral_txt));

        // The head image and the setup row both open settings.
        tap(mine, R.id.head_img);
        opened(SettingActivity.class);
        tap(mine, R.id.mine_setup_layout);
        opened(SettingActivity.class);
        tap(mine, R.id.repair_layout);
        // Repair and advice open the same list, told apart by key_type 0 and 1.
        assertEquals(0, opened(RepairListActivity.class).getIntExtra("key_type", -1));
        tap(mine, R.id.advice_layout);
        assertEquals(1, opened(RepairListActivity.class).getIntExtra("key_type", -1));
        tap(mine, R.id.key_layout);
        opened(KeyListActivity.class);
        tap(mine, R.id.address_layout);
        assertEquals(0, opened(AddressListActivity.class).getIntExtra("key_type", -1));
        tap(mine, R.id.water_repair_layout);
        opened(WaterRepairOrderListActivity.class);
        tap(mine, R.id.notice_layout);
        opened(NoticeListActivity.class);
        tap(mine, R.id.mine_integral_layout);
        opened(IntegralActivity.class);
    }

    @Test
    public void tileTabsShowTheActivityHeadAndTabSevenOpensItsLinks() throws Exception {
        loginAs(1);
        startMain();
        // KEY_TAB picks the tab directly; tabs six and seven show the village in the activity
        // head, tab eight the property company.
        deliver(new Intent(app(), MainActivity.class).putExtra(MainActivity.KEY_TAB, 6));
        assertEquals("所属小区：阳光花园", text(shown(SixTabFragment.class), R.id.activity_head_village));
        deliver(new Intent(app(), MainActivity.class).putExtra(MainActivity.KEY_TAB, 8));
        assertEquals("物业全称：绿城物业服务有限公司", text(shown(EightTabFragment.class), R.id.activity_head_property));
        deliver(new Intent(app(), MainActivity.class).putExtra(MainActivity.KEY_TAB, 9));
        shown(NineTabFragment.class);
        deliver(new Intent(app(), MainActivity.class).putExtra(MainActivity.KEY_TAB, 7));
        SevenTabFragment seven = shown(SevenTabFragment.class);
        assertEquals("所属小区：阳光花园", text(seven, R.id.activity_head_village));

        // The links arrive from wingsky/list; until then the tile opens no page.
        Intent[] link = new Intent[1];
        // Each round taps the tile and takes the intent it started; until the links arrive the
        // intent has no URL, so the loop taps again; the one-element array lets the lambda keep
        // the last intent.
        idleUntil(() -> {
            tap(seven, R.id.tykj_layout);
            link[0] = opened(BaseWebActivity.class);
            return link[0].getStringExtra("URL") != null;
        });
        assertEquals("天翼看家", link[0].getStringExtra("title"));
        assertTrue(page(link[0].getStringExtra("URL")).contains("<h1>天翼看家</h1>"));
        BaseWebActivity web = (BaseWebActivity) startIntent(link[0]);
        assertEquals(link[0].getStringExtra("URL"), shadowOf(webView(web)).getLastLoadedUrl());
        tap(seven, R.id.ty_pay_layout);
        assertTrue(page(opened(BaseWebActivity.class).getStringExtra("URL")).contains("<h1>天翼支付</h1>"));
        tap(seven, R.id.tysh_layout);
        opened(TyServiceListActivity.class);

        // The back arrow in tab seven starts MainActivity again; delivered, it returns to home
        // with its bottom label selected.
        tap(seven, R.id.back_arrow_img);
        deliver(opened(MainActivity.class));
        shown(FirstTabFragment.class);
        assertTrue(bottomTabSelected(R.id.first_txt));
    }

    @Test
    public void expiredSessionOnAListLogsOutAndReturnsToHome() throws Exception {
        loginAs(1);
        MainActivity main = startMain();
        // The server no longer knows the user: its lists answer code 1.
        server.list("users").remove(0);
        tap(main.findViewById(R.id.tab_layout_2));
        // After the token_error toast the app is logged out: isLogin is false, the master header
        // is gone from RequestManager, and MainActivity is started again to show home with the
        // logged-out prompt.
        idleUntil(() -> app().getString(R.string.token_error).equals(latestToast()));
        assertFalse(AppInfo.isLogin(app()));
        assertNull(RequestManager.getHeaders().get("master"));
        deliver(opened(MainActivity.class));
        shown(FirstTabFragment.class);
        assertTrue(bottomTabSelected(R.id.first_txt));
        assertEquals("请入住小区", text(shown(FirstTabFragment.class), R.id.region_txt));
    }

    @Test
    public void homeAnswersALoggedOutUserWithoutExpiring() throws Exception {
        // Logged out, home still loads its three banners, and the answer brings no toast and
        // starts no screen such as login.
        MainActivity main = startMain();
        ViewPager banner = (ViewPager) ((Banner) shown(FirstTabFragment.class).getView().findViewById(R.id.banner)).getChildAt(0);
        idleUntil(() -> banner.getAdapter() != null);
        assertEquals(3, banner.getAdapter().getCount());
        assertNull(latestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
