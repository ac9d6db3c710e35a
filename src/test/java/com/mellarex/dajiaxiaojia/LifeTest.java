/*
 * Runs the life-services screens end to end against the seeded server: lists reached from home-tab
 * tiles, the search screen, and the points mall with its redeem step. Tests log in as user 1 where
 * a screen needs a user. They wait with idleUntil for replies, which arrive on the main looper,
 * and then check rows, dialogs, started intents and, for the mall, the points and orders the
 * server stored. The private helpers keep the recurring steps in one order: openTab redelivers the
 * tile's intent to the same MainActivity, tap sends real touch events, and pickAddress must run
 * before redeem.
 */
package com.mellarex.dajiaxiaojia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.mellarex.dajiaxiaojia.activity.AddressListActivity;
import com.mellarex.dajiaxiaojia.activity.HealthyLifeListActivity;
import com.mellarex.dajiaxiaojia.activity.IntegralActivity;
import com.mellarex.dajiaxiaojia.activity.IntegralPayActivity;
import com.mellarex.dajiaxiaojia.activity.MainActivity;
import com.mellarex.dajiaxiaojia.activity.SearchListActivity;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.model.bean.AddressListBean;
import com.mellarex.dajiaxiaojia.web.AroundWebActivity;
import com.mellarex.dajiaxiaojia.web.BaseWebActivity;
import com.mellarex.dajiaxiaojia.widget.dialog.CommonDialog;
import com.xulei.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J34 local services by type, J35 search, J36 points mall, and the refused redeem. */
public class LifeTest extends AppTestBase {

    /** The home screen of user 1, with a tile of the home tab tapped: MainActivity gets key_tab. */
    private MainActivity openTab(int tile) throws Exception {
        loginAs(1);
        // A controller rather than start(), because the intent the tile starts has to be handed
        // back to this same MainActivity through newIntent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(tile).performClick();
        // nextIntent fails the test if the tile started nothing; redelivering that intent lets
        // MainActivity switch to the tab it names.
        main.newIntent(nextIntent(main.get()));
        // Runs the work the tab switch posted before the test looks at the tab's views.
        idle();
        return main.get();
    }

    /** Lets the main thread run, as it does between two taps. */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** The row at a list position, as the list makes it. */
    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row from its data, so any position
        // works, even one that is not laid out on screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** A finger's tap: it clicks only a clickable view. */
    private void tap(View view) {
        // Down then up at (5,5), 50 ms apart: a view that is not clickable ignores these events,
        // where performClick would fire regardless.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Idles after the tap so the next click is taken.
        idle();
    }

    private void assertDialed(Activity from, String phone) {
        Intent call = nextIntent(from);
        // ACTION_CALL with a tel: URI means the number is called directly.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + phone, call.getDataString());
    }

    @Test
    public void healthyLifeListsPagesRefreshesAndDialsAfterThePermission() throws Exception {
        // Opens the tab behind the jiazhen tile as user 1.
        MainActivity main = openTab(R.id.jiazhen_layout);
        main.findViewById(R.id.healthy_life_layout).performClick();
        HealthyLifeListActivity list = (HealthyLifeListActivity) follow(main);
        ListView rows = listOf(list);
        // 头部一行 + 每页 5 条
        idleUntil(() -> rows.getAdapter().getCount() == 6);
        // Position 0 is the header, so position 1 is the first service.
        View first = row(rows, 1);
        assertEquals("康乐推拿馆", text(first, R.id.title_txt));
        assertEquals("5分", text(first, R.id.service_desc_txt));
        assertEquals("中医推拿、肩颈理疗", text(first, R.id.status_txt));
        assertEquals("店铺地址：阳光花园东门商铺12号", text(first, R.id.address_txt));

        // 上拉加载第 2 页，下拉刷新回到第 1 页
        PullToRefreshListView pullView = list.findViewById(R.id.list_view);
        // Scrolls to the last row so that the upward pull starts at the list's end and loads the
        // next page.
        rows.setSelection(5);
        idle();
        pull(pullView, -400);
        // Eight is the header plus five rows from page 1 plus three from page 2.
        idleUntil(() -> rows.getAdapter().getCount() == 8);
        assertEquals("优护居家养老", text(row(rows, 7), R.id.title_txt));
        // Back to the top, so that the downward pull refreshes.
        rows.setSelection(0);
        idle();
        pull(pullView, 400);
        // The refresh replaces the rows with page 1 again, so the count returns to 6 instead of
        // growing.
        idleUntil(() -> rows.getAdapter().getCount() == 6);

        // 点一行：拨号框；授权后拨打该服务的电话
        row(rows, 2).performClick();
        // Row 2 is the second service; its call dialog is the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("仁和中医诊所", text(dialog.getWindow().getDecorView(), R.id.title_txt));
        // Without the permission, the call button requests it and dials nothing yet.
        dialog.findViewById(R.id.call_txt).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records a permission request as a started intent with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextIntent(list).getAction());
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not call back by itself, so the grant is delivered by hand; the dial
        // happens only in this callback.
        list.onRequestPermissionsResult(HealthyLifeListActivity.PERMISSION_PHONE,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertDialed(list, "057188001002");
    }

    @Test
    public void shopsOpenTheirPageWhoseCallButtonDialsButRenovationOpensTheCallDialog() throws Exception {
        // Granted before the taps, so the shop page's call button dials without a permission
        // request.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = openTab(R.id.recomand_layout);
        main.findViewById(R.id.supermarket_layout).performClick();
        HealthyLifeListActivity shops = (HealthyLifeListActivity) follow(main);
        // Three is the header plus two shops.
        idleUntil(() -> listOf(shops).getAdapter().getCount() == 3);
        View shop = row(listOf(shops), 1);
        // Shop rows show the phone in status_txt, not a service description.
        assertEquals("公司电话：057188007001", text(shop, R.id.status_txt));
        // A shop row starts a web screen, with the shop's name and page in the extras, instead of
        // opening the call dialog.
        shop.performClick();
        Intent pageIntent = nextIntent(shops);
        assertEquals(AroundWebActivity.class.getName(), pageIntent.getComponent().getClassName());
        assertEquals("阳光便利超市", pageIntent.getStringExtra("title"));
        assertEquals("http://203.0.113.10:8081/industry/page?id=12", pageIntent.getStringExtra("URL"));
        Activity page = startIntent(pageIntent);
        page.findViewById(R.id.call_txt).performClick();
        assertDialed(page, "057188007001");

        // Lets ButterKnife re-enable clicks before the next tile on the same home screen is
        // tapped.
        idle();
        main.findViewById(R.id.renovation_layout).performClick();
        HealthyLifeListActivity renovation = (HealthyLifeListActivity) follow(main);
        idleUntil(() -> listOf(renovation).getAdapter().getCount() == 3);
        row(listOf(renovation), 1).performClick();
        // A renovation row starts no screen; it opens the call dialog instead.
        assertNull(shadowOf(renovation).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("匠心装修", text(dialog.getWindow().getDecorView(), R.id.title_txt));
        assertEquals("全包半包、旧房翻新", text(dialog.getWindow().getDecorView(), R.id.status_txt));
        dialog.findViewById(R.id.call_txt).performClick();
        assertDialed(renovation, "057188010001");
    }

    /** The keyboard's search key, and the reply (its loading dialog closes). */
    private void searchNow(EditText box) throws Exception {
        // The search key sends the request behind a loading dialog. Taking the latest dialog right
        // after the key gets that dialog, and its closing marks the reply as handled.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());
    }

    @Test
    public void searchShowsResultsLiveKeepsHistoryOnceCallsAShopAndClearsHistory() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Started without a login.
        SearchListActivity search = start(SearchListActivity.class);
        EditText box = search.findViewById(R.id.search_txt);
        ListView history = search.findViewById(R.id.history_list_view);
        ListView results = listOf(search);
        assertEquals(0, history.getAdapter().getCount());

        // 边输入边搜索：服务和商家都在结果里
        box.requestFocus();
        // Sets the box as the activity's focused view in Robolectric too, as a finger in the box
        // would.
        shadowOf(search).setCurrentFocus(box);
        box.setText("阳光");
        // Typing alone searches. This list has no header row, so row 0 is the first result: a
        // service first, then a shop.
        idleUntil(() -> results.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, search.findViewById(R.id.list_view).getVisibility());
        assertEquals("阳光瑜伽馆", text(row(results, 0), R.id.title_txt));
        assertEquals("瑜伽、普拉提小班课", text(row(results, 0), R.id.status_txt));
        // This row view is made now and clicked only after the two searches below.
        View shop = row(results, 1);
        assertEquals("阳光便利超市", text(shop, R.id.title_txt));
        assertEquals("公司电话：057188007001", text(shop, R.id.status_txt));

        // 搜两次同一个词，历史里只记一次
        searchNow(box);
        // The same word searched twice must still leave a single history entry, which shows once
        // the box is emptied.
        searchNow(box);

        // In search results a shop opens the call dialog, unlike the shop list, which opened the
        // shop's page.
        shop.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("阳光便利超市", text(dialog.getWindow().getDecorView(), R.id.title_txt));
        dialog.findViewById(R.id.call_txt).performClick();
        assertDialed(search, "057188007001");

        // Emptying the box shows the history in place of the results.
        box.setText("");
        assertEquals(1, history.getAdapter().getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_txt).getVisibility());

        // 没有结果：提示，并显示历史
        box.setText("火锅");
        // The search key on its own, without waiting for a loading dialog; the toast marks the
        // reply instead.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> "未找到对应商品".equals(latestToast()));
        assertEquals(View.GONE, search.findViewById(R.id.list_view).getVisibility());
        assertEquals(View.VISIBLE, history.getVisibility());
        box.setText("");
        // A search with no results still joins the history, newest first at position 0.
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("火锅", text(history.getAdapter().getView(0, null, history), android.R.id.text1));

        search.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(View.GONE, search.findViewById(R.id.history_txt).getVisibility());
    }

    /** The address AddressListActivity hands back when one is picked. */
    private void pickAddress(IntegralPayActivity pay) {
        // The request must target the address list with key_type 10.
        pay.findViewById(R.id.add_address_layout).performClick();
        Intent request = nextIntent(pay);
        assertEquals(AddressListActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(10, request.getIntExtra("key_type", 0));
        // The address the list would hand back is built here, and the address screen itself is
        // never run.
        AddressListBean address = new AddressListBean();
        address.setId(1);
        address.setName("张三");
        address.setPhone("13800000001");
        address.setAddress("阳光花园1栋1单元101");
        // receiveResult delivers the result to the pay screen under the request code it started
        // the list with.
        shadowOf(pay).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(IntegralPayActivity.KEY_ADDRESS_BEAN, address));
        assertEquals("阳光花园1栋1单元101", text(pay.getWindow().getDecorView(), R.id.person_address_txt));
    }

    /** Taps redeem and OK in the confirm dialog. */
    private void redeem(IntegralPayActivity pay) {
        // A real touch: the submit view responds only once an address is set.
        tap(pay.findViewById(R.id.submit_txt));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // OK sends the redeem request; callers wait for its reply.
        confirm.findViewById(R.id.ok_layout).performClick();
    }

    @Test
    public void mallRedeemsGoodsForAnAddressAndKeepsTheServersPoints() throws Exception {
        loginAs(1);
        // Started directly; the points tile on the home screen starts the mall.
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.integral_layout).performClick();
        IntegralActivity mall = (IntegralActivity) follow(main);
        ListView goods = listOf(mall);
        // The header plus two goods.
        idleUntil(() -> goods.getAdapter().getCount() == 3);
        // The banner's ViewPager is its first child; its two pages come from the server.
        ViewPager banner = (ViewPager) ((ViewGroup) mall.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        mall.findViewById(R.id.rule_txt).performClick();
        Intent rule = nextIntent(mall);
        assertEquals(BaseWebActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals("http://203.0.113.1:8081/mall/points/rule", rule.getStringExtra("URL"));

        // Row 1 is the first goods item, which costs 300 points.
        View rice = row(goods, 1);
        assertEquals("东北大米5kg", text(rice, R.id.goods_name_txt));
        assertEquals("积分：300", text(rice, R.id.goods_integral_txt));
        rice.performClick();
        IntegralPayActivity pay = (IntegralPayActivity) follow(mall);
        assertEquals("东北大米5kg", text(pay.getWindow().getDecorView(), R.id.goods_name_txt));
        pickAddress(pay);
        redeem(pay);
        // The pay screen finishes only on a successful redeem.
        idleUntil(pay::isFinishing);
        assertEquals("兑换成功", latestToast());

        JSONObject user = server.find("users", "userId", 1);
        // User 1 starts with 500 points: 500 - 300 = 200.
        assertEquals(200, user.getInt("integral"));
        JSONObject order = server.list("pointsOrders").getJSONObject(0);
        // The order refers to the rice by its server product id, 2, and carries the picked
        // address.
        assertEquals(2, order.getInt("productId"));
        assertEquals("阳光花园1栋1单元101", order.getString("address"));
        // The locally stored user gets the new balance too, not only the server.
        assertEquals(200, AppInfo.getUserBean(app()).getIntegral());
    }

    @Test
    public void redeemWaitsForAnAddressAndIsRefusedWithoutEnoughPoints() throws Exception {
        loginAs(1);
        IntegralActivity mall = start(IntegralActivity.class);
        idleUntil(() -> listOf(mall).getAdapter().getCount() == 3);
        // Row 2 is the second goods item, which costs 800 points.
        row(listOf(mall), 2).performClick();
        IntegralPayActivity pay = (IntegralPayActivity) follow(mall);

        // 未选地址：兑换按钮不响应
        tap(pay.findViewById(R.id.submit_txt));
        // No confirm dialog opened, so the latest dialog is not a CommonDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonDialog);

        pickAddress(pay);
        redeem(pay);
        // 500 points are short of 800, so the server refuses the redeem and the toast gives the
        // price.
        idleUntil(() -> "积分不足，兑换该商品需要800积分".equals(latestToast()));
        // On a refusal the pay screen stays open, and neither the server's points and orders nor
        // the local user change.
        assertFalse(pay.isFinishing());
        assertEquals(500, server.find("users", "userId", 1).getInt("integral"));
        assertEquals(0, server.list("pointsOrders").length());
        assertEquals(500, AppInfo.getUserBean(app()).getIntegral());
    }
}
