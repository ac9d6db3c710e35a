/*
 * Drives the home-service screens end to end under Robolectric: service tiles open paged worker
 * lists, a worker's detail leads to calling, comments and booking, and the Mine tab leads to the
 * user's bookings and address book. Each test logs in, builds MainActivity through main() and
 * moves between screens by capturing the intent each click starts and launching it. The main
 * looper is idled until lists or toasts settle. Assertions read both the rendered rows and the
 * records held by the fake server, which some tests edit mid-flow to reach error branches. The
 * paying PayTask shadow applies only to the one test that declares it.
 */
package com.mellarex.dajiaxiaojia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mellarex.dajiaxiaojia.activity.MainActivity;
import com.mellarex.dajiaxiaojia.activity.WaterRepairPayActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * J27-J30, J37: home-service workers, booking and paying, my bookings, the address book. On a
 * phone 360dp wide (the Mine tab crops its background for screens at least 330dp wide).
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServiceTest extends AppTestBase {

    /** Alipay as if the user paid: only for the success path of the booking. */
    @Implements(PayTask.class)
    public static class ShadowPaidPayTask {
        /**
         * Replaces Alipay's payV2 so no SDK code runs: it echoes the order string back under
         * "result" and reports status "9000", which the success test expects to end in 支付成功.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            return result;
        }
    }

    /**
     * Holds the controller of the last MainActivity built by main(); serviceTab() needs it to hand
     * a new intent to that same instance, so main() must run first.
     */
    private ActivityController<MainActivity> mMain;

    @Test
    public void workersOfAKindArePagedFromTheServiceTiles() throws Exception {
        loginAs(1);
        MainActivity main = serviceTab();
        click(main.findViewById(R.id.sdwx_layout));
        Intent intent = nextIntent(main);
        // The water-and-electric repair tile must pass kind 4, and the worker list is started from
        // this very intent, so the extra is what selects the workers shown.
        assertEquals(4, intent.getIntExtra("key_type", 0));
        Activity workers = startIntent(intent);
        // The first page holds five workers; idleUntil keeps running the looper until the
        // asynchronous load fills the adapter.
        idleUntil(() -> count(workers) == 5);
        View first = row(workers, 0);
        assertEquals("姓名：王建国", text(first, R.id.name_txt));
        assertEquals("45岁  从业15年", text(first, R.id.age_txt));
        assertEquals("服务类型：水电维修", text(first, R.id.service_type_txt));
        assertEquals("服务范围：阳光花园及周边3公里", text(first, R.id.address_txt));

        // 滑到最后一行，再上拉加载下一页
        listOf(workers).setSelection(4);
        // Lets the selection settle so the list is at its last row when the pull arrives.
        shadowOf(getMainLooper()).idle();
        // A -300 pull asks for the next page; the count goes from 5 to 6, so the second page of
        // this kind holds one worker, appended after the first five.
        pull(workers.findViewById(R.id.list_view), -300);
        idleUntil(() -> count(workers) == 6);
        assertEquals("姓名：吴涛", text(row(workers, 5), R.id.name_txt));

        // MainActivity stays alive under the worker list, so the cleaning tile is clicked on it
        // directly; that kind has a single worker.
        click(main.findViewById(R.id.bjqx_layout));
        Activity cleaners = follow(main);
        idleUntil(() -> count(cleaners) == 1);
        assertEquals("姓名：陈芳", text(row(cleaners, 0), R.id.name_txt));
        assertEquals("服务类型：清洁清洗", text(row(cleaners, 0), R.id.service_type_txt));
    }

    @Test
    public void workerDetailShowsTheWorkerCallsThemAndListsAllComments() throws Exception {
        loginAs(1);
        Activity detail = firstWorker();
        assertEquals("价格：￥50.0/次", text(detail, R.id.price_txt));
        assertEquals("联系电话：13900000001", text(detail, R.id.phone_txt));
        assertEquals("45岁|从业15年|浙江杭州", text(detail, R.id.age_txt));
        // Switching to the good-comment tab shows 王五 as the first nickname.
        click(detail.findViewById(R.id.goods_comment_txt));
        assertEquals("王五", text(detail, R.id.nick_name_txt));

        // Granted first; with it the click is expected to go straight to the confirm dialog.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail.findViewById(R.id.phone_layout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认拨打王建国", text(confirm.findViewById(R.id.content_txt)));
        confirm.findViewById(R.id.ok_layout).performClick();
        // Confirming starts ACTION_CALL with a tel: URI built from the worker's phone.
        Intent call = nextIntent(detail);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());

        click(detail.findViewById(R.id.comment_layout2));
        Activity comments = follow(detail);
        ListView list = (ListView) comments.findViewById(R.id.list_view);
        // Both stored comments are listed, newest first: position 0 is the five-star one, position
        // 1 is by 张三.
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("5星 好评", text(newest, R.id.level_txt));
        assertEquals("师傅很专业，半小时就修好了", text(newest, R.id.comment_txt));
        assertEquals("张三", text(list.getAdapter().getView(1, null, list), R.id.nick_name_txt));
    }

    // 师傅刚被撤下，详情没取到：点电话、点评论都不出错，也不打开什么
    @Test
    public void phoneAndCommentsWaitForTheWorkersDetail() throws Exception {
        loginAs(1);
        MainActivity main = serviceTab();
        click(main.findViewById(R.id.sdwx_layout));
        Activity workers = follow(main);
        idleUntil(() -> count(workers) == 5);
        // Removing the first worker after the list loaded leaves the row on screen but makes the
        // detail request fail, reported by the 服务人员不存在 toast.
        server.list("serviceWorkers").remove(0);
        click(row(workers, 0).findViewById(R.id.layout));
        Activity detail = follow(workers);
        idleUntil(() -> "服务人员不存在".equals(latestToast()));
        // Kept so the test can show that neither click opened a new dialog; the null next activity
        // shows neither started a screen.
        Dialog before = ShadowDialog.getLatestDialog();
        click(detail.findViewById(R.id.phone_layout));
        click(detail.findViewById(R.id.comment_layout2));
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void bookingTakesTimeAddressAndRemarkAndBothPaymentsStayUnpaid() throws Exception {
        WaterRepairPayActivity pay = bookFirstWorker();
        // The time picker's OK is pressed unchanged in bookFirstWorker, so the expected value is
        // today's date at 00:00, formatted with the same pattern.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00";
        assertEquals(time, text(pay, R.id.time_edit));
        assertEquals("滨江区江南大道88号", text(pay, R.id.person_address_txt));

        // This test has no PayTask shadow, and the expected outcome is 支付失败 with the booking
        // screen left open.
        ShadowDialog.getLatestDialog().findViewById(R.id.alipay_layout).performClick();
        idleUntil(() -> "支付失败".equals(latestToast()));
        assertFalse(pay.isFinishing());
        // The order is stored before payment: status 0, paymentType 0 for Alipay, addressId 2 from
        // the second row picked in bookFirstWorker, and the typed remark.
        JSONObject order = lastOrder();
        assertEquals(1, order.getInt("userId"));
        assertEquals(1, order.getInt("reservationid"));
        assertEquals(0, order.getInt("status"));
        assertEquals(0, order.getInt("paymentType"));
        assertEquals(2, order.getInt("addressId"));
        assertEquals(time, order.getString("arrival_time"));
        assertEquals("厨房水管漏水", order.getString("remark"));

        // Paying again reopens the method dialog; WeChat ends in the install toast, and the newest
        // stored order has paymentType 1 and still status 0.
        click(pay.findViewById(R.id.pay_txt));
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat_layout).performClick();
        idleUntil(() -> "请安装微信或升级至最新版本".equals(latestToast()));
        assertEquals(1, lastOrder().getInt("paymentType"));
        assertEquals(0, lastOrder().getInt("status"));
        assertFalse(pay.isFinishing());
    }

    @Test
    @Config(shadows = ShadowPaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void alipayThatPaysShowsSuccessAndClosesTheBooking() throws Exception {
        WaterRepairPayActivity pay = bookFirstWorker();
        ShadowDialog.getLatestDialog().findViewById(R.id.alipay_layout).performClick();
        idleUntil(() -> "支付成功".equals(latestToast()));
        // The screen is expected to finish within the two seconds advanced here after the success
        // toast, not at once.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void myBookingsArePagedConfirmedDoneAndRated() throws Exception {
        loginAs(1);
        Activity orders = myBookings();
        View first = row(orders, 0);
        assertEquals("水电维修·王建国", text(first, R.id.goods_title_txt));
        assertEquals("￥50.0", text(first, R.id.price_txt));
        assertEquals("预约时间：2024-05-02 09:00", text(first, R.id.time_txt));
        // Pulling loads the second page, taking the paid list from 5 rows to 6.
        pull(orders.findViewById(R.id.list_view), -300);
        idleUntil(() -> count(orders) == 6);

        click(row(orders, 0).findViewById(R.id.layout));
        Intent open = nextIntent(orders);
        // The intent is kept so returnResult can deliver the detail's result to the list as the
        // answer to that same request.
        Activity detail = startIntent(open);
        assertEquals("已付款", text(detail, R.id.order_status_txt));
        assertEquals("确认完成", text(detail, R.id.btn1_txt));
        click(detail.findViewById(R.id.btn1_txt));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_layout).performClick();
        idleUntil(detail::isFinishing);
        // Confirming moves order 1 to status 2 on the server and finishes the detail.
        assertEquals(2, server.find("serviceOrders", "id", 1).getInt("status"));
        returnResult(orders, open, detail);
        // With order 1 no longer paid, the reloaded paid list shows 5 rows.
        idleUntil(() -> count(orders) == 5);

        // The clear_txt tab lists finished bookings; order 1 now comes first among three.
        click(orders.findViewById(R.id.clear_txt));
        idleUntil(() -> count(orders) == 3);
        click(row(orders, 0).findViewById(R.id.layout));
        open = nextIntent(orders);
        Activity done = startIntent(open);
        assertEquals("已完成", text(done, R.id.order_status_txt));
        click(done.findViewById(R.id.btn1_txt));
        Intent rate = nextIntent(done);
        Activity comment = startIntent(rate);
        // The third star sets level 3, which the stored comment carries.
        click(comment.findViewById(R.id.goods_start3));
        ((EditText) comment.findViewById(R.id.desc_edit)).setText("修得很快");
        click(comment.findViewById(R.id.submit));
        idleUntil(comment::isFinishing);
        // Returning the comment screen's result to the finished-order detail makes that detail
        // finish as well.
        returnResult(done, rate, comment);
        assertTrue(done.isFinishing());

        // Rating marks order 1 evaluated and appends a comment tied to reservation 1 under the
        // name 张三.
        assertEquals(1, server.find("serviceOrders", "id", 1).getInt("evaluate"));
        JSONArray comments = server.list("serviceComments");
        JSONObject stored = comments.getJSONObject(comments.length() - 1);
        assertEquals(1, stored.getInt("reservationid"));
        assertEquals(3, stored.getInt("level"));
        assertEquals("修得很快", stored.getString("comment"));
        assertEquals("张三", stored.getString("name"));
    }

    @Test
    public void confirmDoneIsOfferedOnlyForPaidOrdersAndRefusedOnceTheOrderMovedOn() throws Exception {
        loginAs(1);
        Activity orders = myBookings();
        click(row(orders, 0).findViewById(R.id.layout));
        Activity paid = follow(orders);
        // The order moves to status 4 after the detail opened as paid, so the button is still
        // offered but the server refuses and the screen stays open.
        server.find("serviceOrders", "id", 1).put("status", 4);
        click(paid.findViewById(R.id.btn1_txt));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_layout).performClick();
        idleUntil(() -> "只有已付款的订单可以确认完成".equals(latestToast()));
        assertFalse(paid.isFinishing());

        // The accept_txt tab holds two accepted orders, and their detail hides the action button.
        click(orders.findViewById(R.id.accept_txt));
        idleUntil(() -> count(orders) == 2);
        click(row(orders, 0).findViewById(R.id.layout));
        Activity accepted = follow(orders);
        assertEquals("已接单", text(accepted, R.id.order_status_txt));
        assertEquals(View.GONE, accepted.findViewById(R.id.btn1_txt).getVisibility());
    }

    @Test
    public void ratingNeedsTextAndARatedOrderIsNotRatedAgain() throws Exception {
        loginAs(1);
        Activity orders = myBookings();
        click(orders.findViewById(R.id.clear_txt));
        idleUntil(() -> count(orders) == 2);
        // Of the two finished orders in the seeded data, the second is already rated: its button
        // reads 已评价 and does not take clicks.
        click(row(orders, 1).findViewById(R.id.layout));
        Activity rated = follow(orders);
        assertEquals("已评价", text(rated, R.id.btn1_txt));
        assertFalse(rated.findViewById(R.id.btn1_txt).isClickable());

        click(row(orders, 0).findViewById(R.id.layout));
        Activity done = follow(orders);
        click(done.findViewById(R.id.btn1_txt));
        Activity comment = follow(done);
        // Submitting with no text only shows the prompt; the server still holds its two seeded
        // comments.
        click(comment.findViewById(R.id.submit));
        assertEquals("说点什么吧！", latestToast());
        assertFalse(comment.isFinishing());
        assertEquals(2, server.list("serviceComments").length());
    }

    @Test
    public void addressBookListsDeletesAfterConfirmingAndAdds() throws Exception {
        Activity book = addressBook();
        assertEquals("阳光花园1栋1单元101", text(row(book, 0), R.id.address_txt));
        // The delete icon asks first; the record goes only after OK, leaving one row and no
        // address 1 on the server.
        click(row(book, 0).findViewById(R.id.delete_img));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除该地址？", text(confirm.findViewById(R.id.content_txt)));
        confirm.findViewById(R.id.ok_layout).performClick();
        idleUntil(() -> count(book) == 1);
        assertNull(server.find("userAddresses", "addressId", 1));

        // The add screen's result, returned to the book, triggers a reload that shows the new
        // address as the second row.
        click(book.findViewById(R.id.bar_set_txt));
        Intent add = nextIntent(book);
        Activity adding = startIntent(add);
        fillAddress(adding, "13900001111");
        click(adding.findViewById(R.id.submit_txt));
        idleUntil(adding::isFinishing);
        returnResult(book, add, adding);
        idleUntil(() -> count(book) == 2);
        assertEquals("李华", text(row(book, 1), R.id.name_txt));
        assertEquals("阳光花园3栋2单元305", text(row(book, 1), R.id.address_txt));
    }

    @Test
    public void addingAnAddressNeedsAnElevenDigitPhone() throws Exception {
        Activity book = addressBook();
        click(book.findViewById(R.id.bar_set_txt));
        Activity adding = follow(book);
        // A seven-digit phone fails the eleven-digit check, so the screen toasts, stays open and
        // the server keeps its three addresses.
        fillAddress(adding, "1390000");
        click(adding.findViewById(R.id.submit_txt));
        assertEquals("请填写收货人、11位联系电话和详细地址", latestToast());
        assertFalse(adding.isFinishing());
        assertEquals(3, server.list("userAddresses").length());
    }

    // 首页的家政入口打开第 8 个标签
    private MainActivity serviceTab() throws Exception {
        MainActivity main = main();
        // The home 家政 tile does not switch tabs itself; it starts MainActivity with key_tab 8,
        // which the test forwards to the running instance.
        click(main.findViewById(R.id.jiazhen_layout));
        Intent tab = nextIntent(main);
        assertEquals(8, tab.getIntExtra("key_tab", 0));
        // MainActivity 是 singleTask：已有的实例收到这个 intent
        mMain.newIntent(tab);
        // Lets the tab switch run before any tile on it is clicked.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private MainActivity main() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any click.
        mMain = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
        return mMain.get();
    }

    private Activity firstWorker() throws Exception {
        MainActivity main = serviceTab();
        click(main.findViewById(R.id.sdwx_layout));
        Activity workers = follow(main);
        idleUntil(() -> count(workers) == 5);
        click(row(workers, 0).findViewById(R.id.layout));
        Activity detail = follow(workers);
        // Waits on the name text, since the detail loads asynchronously and the caller needs the
        // first worker already shown.
        idleUntil(() -> text(detail, R.id.name_txt).equals("姓名：王建国"));
        return detail;
    }

    // 预约第一位师傅：选时间、选第二个地址、写备注，点支付（弹出支付方式）
    private WaterRepairPayActivity bookFirstWorker() throws Exception {
        loginAs(1);
        Activity detail = firstWorker();
        click(detail.findViewById(R.id.order_layout));
        WaterRepairPayActivity pay = (WaterRepairPayActivity) follow(detail);
        click(pay.findViewById(R.id.time_edit));
        // OK is pressed without changing the picker, which yields today's date at 00:00.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_txt).performClick();

        click(pay.findViewById(R.id.add_address_layout));
        Intent pick = nextIntent(pay);
        // The picker mode passes key_type 10; there rows have no delete icon and a tap selects the
        // address and finishes.
        assertEquals(10, pick.getIntExtra("key_type", 0));
        Activity addresses = startIntent(pick);
        idleUntil(() -> count(addresses) == 2);
        assertEquals(View.GONE, row(addresses, 1).findViewById(R.id.delete_img).getVisibility());
        click(row(addresses, 1).findViewById(R.id.layout));
        assertTrue(addresses.isFinishing());
        // Hands the picker's result back, so the booking uses the second address.
        returnResult(pay, pick, addresses);

        ((EditText) pay.findViewById(R.id.content_edit)).setText("厨房水管漏水");
        // Leaves the payment-method dialog open for the caller to choose from.
        click(pay.findViewById(R.id.pay_txt));
        return pay;
    }

    // 我的 -> 我的预约，已付款的第一页
    private Activity myBookings() throws Exception {
        // Callers log in first; a fresh MainActivity is built on each call.
        MainActivity main = main();
        // Tab 5 is Mine; its water-repair entry opens the bookings list, whose first paid page has
        // five rows.
        click(main.findViewById(R.id.tab_layout_5));
        click(main.findViewById(R.id.water_repair_layout));
        Activity orders = follow(main);
        idleUntil(() -> count(orders) == 5);
        return orders;
    }

    // 我的 -> 我的地址（管理）
    private Activity addressBook() throws Exception {
        loginAs(1);
        MainActivity main = main();
        click(main.findViewById(R.id.tab_layout_5));
        click(main.findViewById(R.id.address_layout));
        Intent intent = nextIntent(main);
        // The managing mode gets key_type 0, with delete icons, unlike the picker's 10; the -1
        // default makes a missing extra fail the check.
        assertEquals(0, intent.getIntExtra("key_type", -1));
        Activity book = startIntent(intent);
        idleUntil(() -> count(book) == 2);
        return book;
    }

    private void fillAddress(Activity adding, String phone) {
        ((EditText) adding.findViewById(R.id.name_edit)).setText("李华");
        ((EditText) adding.findViewById(R.id.phone_edit)).setText(phone);
        ((EditText) adding.findViewById(R.id.address_edit)).setText("阳光花园3栋2单元305");
    }

    /**
     * The booking a test just made is read as the last element of the server's array.
     */
    private JSONObject lastOrder() throws Exception {
        JSONArray orders = server.list("serviceOrders");
        return orders.getJSONObject(orders.length() - 1);
    }

    /**
     * Counts through the adapter, so it reflects loaded data without needing a laid-out list.
     */
    private static int count(Activity activity) {
        return listOf(activity).getAdapter().getCount();
    }

    /**
     * Asks the adapter for a new view with no convertView, so the position need not be on screen.
     */
    private static View row(Activity activity, int position) {
        ListView list = listOf(activity);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Casts, so the view must be a TextView or a subclass such as EditText.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
