/*
 * Drives the community features end to end under Robolectric as logged-in user 1. It covers the
 * property-fee bills and their payment choices, the activity list with its banner, paging, refresh
 * and joining, and the TY after-sales list, detail, picture viewer and publish form. Each test
 * clicks from MainActivity to the screen, uses follow to take the screen the click opened, and
 * waits with idleUntil for the list to reach a row count, because lists fill after their requests
 * return. It then checks both the views and the records that server holds.
 */
package com.mellarex.dajiaxiaojia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellarex.dajiaxiaojia.activity.CommunityDetailActivity;
import com.mellarex.dajiaxiaojia.activity.CommunityListActivity;
import com.mellarex.dajiaxiaojia.activity.MainActivity;
import com.mellarex.dajiaxiaojia.activity.TyServiceDetailActivity;
import com.mellarex.dajiaxiaojia.activity.TyServiceListActivity;
import com.mellarex.dajiaxiaojia.activity.TyServicePublishActivity;
import com.mellarex.dajiaxiaojia.activity.WeiDetailActivity;
import com.mellarex.dajiaxiaojia.activity.WeiListActivity;
import com.mellarex.dajiaxiaojia.constant.Constant;
import com.mellarex.dajiaxiaojia.widget.showPictures.ShowPicListActivity;
import com.youth.banner.Banner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

/** J31 property fees, J32 community activities, J33 TY after-sales. */
public class CommunityTest extends AppTestBase {

    // 首页的入口，已登录的用户 1
    private MainActivity home() throws Exception {
        // loginAs must run before start, so that MainActivity is created with user 1 already
        // signed in; the prefilled names and the user ids in stored records depend on it.
        loginAs(1);
        return start(MainActivity.class);
    }

    /**
     * The adapter count includes header and footer views, so both are subtracted to count only
     * data rows; for example, a list with one header, five items and one footer has an adapter
     * count of 7, giving 5.
     */
    private int rows(Activity activity) {
        ListView list = listOf(activity);
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Builds the row through the adapter at headerCount + index with no recycled view, so index 0
     * is the first data row even when a header is present, and rows off screen can be reached too.
     */
    private View row(Activity activity, int index) {
        ListView list = listOf(activity);
        return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
    }

    /**
     * The chooser is read with getLatestDialog right after the click, so this relies on the pay
     * click showing its dialog synchronously.
     */
    private void choosePay(Activity detail, int method) {
        detail.findViewById(R.id.pay_txt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(method).performClick();
    }

    @Test
    public void j31FeesByStatusDetailAndPayThroughTheStandIns() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.wei_layout).performClick();
        WeiListActivity list = (WeiListActivity) follow(main);
        // The unpaid tab is the one shown first and holds two bills for this user.
        idleUntil(() -> rows(list) == 2);
        assertEquals("未缴费", text(row(list, 0), R.id.status_txt));
        assertEquals("224.00", text(row(list, 0), R.id.money));
        assertEquals("月份：2024-05", text(row(list, 0), R.id.time_txt));

        // 切换到已缴费再切回来，每次重新加载
        list.findViewById(R.id.has_take_layout).performClick();
        // The paid tab holds one bill, and switching back must give two rows again, so each tab
        // switch replaces the list rather than keeping the other tab's data.
        idleUntil(() -> rows(list) == 1);
        assertEquals("已缴费", text(row(list, 0), R.id.status_txt));
        list.findViewById(R.id.not_take_layout).performClick();
        idleUntil(() -> rows(list) == 2);

        row(list, 0).findViewById(R.id.layout).performClick();
        WeiDetailActivity detail = (WeiDetailActivity) follow(list);
        // The detail fills its fields when its own request returns, so the test waits on the name
        // text instead of a row count.
        idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.name).equals("姓名：张三"));
        assertEquals("地址：阳光花园1栋1单元101", text(detail.getWindow().getDecorView(), R.id.address));
        assertEquals("224.00", text(detail.getWindow().getDecorView(), R.id.total_price));
        // An unpaid bill offers pay_txt and keeps clear_img hidden; the next test checks the
        // reverse for a paid bill.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pay_txt).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.clear_img).getVisibility());

        // 支付宝的替身回答未支付
        choosePay(detail, R.id.alipay_layout);
        idleUntil(() -> "支付失败".equals(latestToast()));
        // 设备上没有微信
        choosePay(detail, R.id.wechat_layout);
        idleUntil(() -> "请安装微信或升级至最新版本".equals(latestToast()));

        // Each payment attempt records an order even though neither pays: the first with payType
        // alipay, the second for bill 1. Bill 1 keeps status 0 and the detail stays open.
        JSONArray orders = server.list("weiOrders");
        assertEquals(2, orders.length());
        assertEquals("alipay", orders.getJSONObject(0).getString("payType"));
        assertEquals(1, orders.getJSONObject(1).getInt("billId"));
        assertEquals(0, server.find("weiBills", "id", 1).getInt("status"));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void paidBillShowsTheStampAndNoPayButton() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.wei_layout).performClick();
        WeiListActivity list = (WeiListActivity) follow(main);
        idleUntil(() -> rows(list) == 2);
        list.findViewById(R.id.has_take_layout).performClick();
        idleUntil(() -> rows(list) == 1);
        row(list, 0).findViewById(R.id.layout).performClick();
        WeiDetailActivity detail = (WeiDetailActivity) follow(list);
        // base_layout only turns visible once the bill's data is in, so it serves as the signal
        // that the fields below are filled; the month is shown as two digits.
        idleUntil(() -> detail.findViewById(R.id.base_layout).getVisibility() == View.VISIBLE);
        assertEquals("03", text(detail.getWindow().getDecorView(), R.id.month));
        assertEquals(View.GONE, detail.findViewById(R.id.pay_txt).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.clear_img).getVisibility());
    }

    @Test
    public void j32ActivitiesWithBannerPagedThenJoin() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.activity_layout).performClick();
        CommunityListActivity list = (CommunityListActivity) follow(main);
        // The first page holds five activities; the banner is found inside the list view and its
        // first child is the ViewPager whose adapter count is checked.
        idleUntil(() -> rows(list) == 5);
        Banner banner = (Banner) listOf(list).findViewById(R.id.banner);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals("邻里百家宴", text(row(list, 0), R.id.title_txt));

        // 上拉加载第二页
        listOf(list).setSelection(listOf(list).getCount() - 1);
        // Selecting the last position and idling scrolls the list to its end before the drag; pull
        // with a negative distance drags upward, which loads the next page and grows the list from
        // 5 to 7 rows.
        shadowOf(getMainLooper()).idle();
        pull(list.findViewById(R.id.list_view), -400);
        idleUntil(() -> rows(list) == 7);

        row(list, 0).findViewById(R.id.layout).performClick();
        CommunityDetailActivity detail = (CommunityDetailActivity) follow(list);
        TextView submit = (TextView) detail.findViewById(R.id.submit_txt);
        assertEquals("我要参加", submit.getText().toString());
        // A successful join closes the detail; the join is stored for activity 1 and that
        // activity's currentNum rises to 13.
        submit.performClick();
        idleUntil(detail::isFinishing);
        assertEquals("参与活动成功", latestToast());
        assertTrue(server.find("communityJoins", "activityId", 1) != null);
        assertEquals(13, server.find("communityActivities", "id", 1).getInt("currentNum"));

        // 下拉刷新后再打开，显示已参加
        listOf(list).setSelection(0);
        shadowOf(getMainLooper()).idle();
        // A positive pull at the top refreshes back to the first page only, so the count drops
        // from 7 to 5; the reopened detail then reflects the stored join and the new number of
        // participants.
        pull(list.findViewById(R.id.list_view), 400);
        idleUntil(() -> rows(list) == 5);
        row(list, 0).findViewById(R.id.layout).performClick();
        CommunityDetailActivity again = (CommunityDetailActivity) follow(list);
        assertEquals("您已参加", ((TextView) again.findViewById(R.id.submit_txt)).getText().toString());
        assertEquals("参与人数：13", text(again.getWindow().getDecorView(), R.id.current_num));
    }

    @Test
    public void joiningTwiceOrAFullActivityIsRefused() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.activity_layout).performClick();
        CommunityListActivity list = (CommunityListActivity) follow(main);
        idleUntil(() -> rows(list) == 5);
        // 列表未刷新时同一活动打开两次
        row(list, 1).findViewById(R.id.layout).performClick();
        // nextIntent captures the intent the row click started, so the same intent can build two
        // detail screens; the second screen still offers the join because nothing refreshed it.
        Intent stale = nextIntent(list);
        CommunityDetailActivity first = (CommunityDetailActivity) startIntent(stale);
        first.findViewById(R.id.submit_txt).performClick();
        idleUntil(first::isFinishing);
        CommunityDetailActivity second = (CommunityDetailActivity) startIntent(stale);
        second.findViewById(R.id.submit_txt).performClick();
        // The repeated join is refused with a toast and, unlike a successful join, leaves the
        // screen open.
        idleUntil(() -> "您已参加该活动".equals(latestToast()));
        assertFalse(second.isFinishing());

        // 旧物交换市集已满员
        row(list, 3).findViewById(R.id.layout).performClick();
        CommunityDetailActivity full = (CommunityDetailActivity) follow(list);
        full.findViewById(R.id.submit_txt).performClick();
        idleUntil(() -> "活动人数已满".equals(latestToast()));
        // Neither the repeated join nor the join on the full activity adds a record, so the count
        // stays at two.
        assertEquals(2, server.list("communityJoins").length());
    }

    // 首页的天翼入口切到第 7 个标签，再进入天翼售后
    private TyServiceListActivity afterSales() throws Exception {
        // An ActivityController is used instead of start because the TY tile's intent, which asks
        // for tab 7 under key_tab, must be delivered to the running MainActivity through
        // newIntent. Idling after that lets the tab change before tysh_layout is clicked.
        loginAs(1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.TY_layout).performClick();
        Intent tab = nextIntent(main);
        assertEquals(7, tab.getIntExtra("key_tab", 0));
        controller.newIntent(tab);
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.tysh_layout).performClick();
        TyServiceListActivity list = (TyServiceListActivity) follow(main);
        idleUntil(() -> rows(list) == 2);
        return list;
    }

    /**
     * Opens the publish form from the list's bar button, checks that the name is prefilled from
     * the logged-in user and types the content; the caller submits it.
     */
    private TyServicePublishActivity publish(TyServiceListActivity list, String content) throws Exception {
        list.findViewById(R.id.bar_publish_img).performClick();
        TyServicePublishActivity publish = (TyServicePublishActivity) follow(list);
        assertEquals("张三", ((EditText) publish.findViewById(R.id.name_edit)).getText().toString());
        ((EditText) publish.findViewById(R.id.content_edit)).setText(content);
        return publish;
    }

    @Test
    public void j33AfterSalesListDetailPicturesAndPublishWithAPhoto() throws Exception {
        TyServiceListActivity list = afterSales();
        assertEquals("宽带晚上经常断线。", text(row(list, 0), R.id.content_txt));
        assertEquals("阳光花园", text(row(list, 1), R.id.region_txt));

        // 详情的第三张图全屏打开
        row(list, 1).findViewById(R.id.layout).performClick();
        TyServiceDetailActivity detail = (TyServiceDetailActivity) follow(list);
        assertEquals("张三：13800000001", text(detail.getWindow().getDecorView(), R.id.user_txt));
        ViewGroup grid = (ViewGroup) detail.findViewById(R.id.grid_layout);
        assertEquals(3, grid.getChildCount());
        // Child 2 is the third picture: the viewer opens at page 2, and its counter shows 3/3
        // because the counter starts from 1.
        grid.getChildAt(2).findViewById(R.id.img).performClick();
        Intent show = nextIntent(detail);
        assertEquals(ShowPicListActivity.class.getName(), show.getComponent().getClassName());
        ShowPicListActivity pictures = (ShowPicListActivity) startIntent(show);
        assertEquals(2, ((ViewPager) pictures.findViewById(R.id.pic_list_view_pager)).getCurrentItem());
        assertEquals("3/3", text(pictures.getWindow().getDecorView(), R.id.pic_list_index_txt));

        // 从相册选一张照片后提交
        TyServicePublishActivity publish = publish(list, "遥控器失灵");
        // A real PNG is copied into DCIM on external storage so the gallery pick has a file to
        // decode. The storage permission is granted before the first grid cell is tapped and
        // gallery is chosen in the dialog.
        File album = new File(Environment.getExternalStorageDirectory(), "DCIM");
        album.mkdirs();
        Files.copy(Paths.get("stubs/server/data/placeholder.png"), new File(album, "remote.png").toPath());
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView photos = (GridView) publish.findViewById(R.id.grid_view);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.galley_layout).performClick();
        pickFromGallery("remote.png");
        // Each added picture grows the grid by one, here from 1 to 2, and the picture is saved as
        // exactly one file under Constant.SDCARD_PATH.
        assertEquals(2, photos.getAdapter().getCount());
        File[] saved = new File(Constant.SDCARD_PATH).listFiles();
        assertEquals(1, saved.length);
        publish.findViewById(R.id.submit_txt).performClick();
        idleUntil(publish::isFinishing);

        // The new request is stored with id 4; its single picture URL is fetched and compared byte
        // for byte with the saved file, proving the upload sent that file unchanged.
        JSONObject stored = server.find("tyAfterSales", "id", 4);
        assertEquals("遥控器失灵", stored.getString("content"));
        assertEquals(1, stored.getJSONArray("pics").length());
        assertArrayEquals(Files.readAllBytes(saved[0].toPath()), read(stored.getJSONArray("pics").getString(0)));

        // Handing the publish screen's result back to the list makes it reload, with the new
        // request first, so the list goes from 2 rows to 3.
        returnResult(list, publish.getIntent(), publish);
        idleUntil(() -> rows(list) == 3);
        assertEquals("遥控器失灵", text(row(list, 0), R.id.content_txt));
    }

    // 相册里选了一张读不出的图片：不加，页面照常
    @Test
    public void aPictureThatCannotBeDecodedIsLeftOutOfThePublish() throws Exception {
        TyServicePublishActivity publish = publish(afterSales(), "遥控器失灵");
        File album = new File(Environment.getExternalStorageDirectory(), "DCIM");
        album.mkdirs();
        // Text bytes under an image name; with invalid image data not allowed, decoding gives null
        // as on a device.
        Files.write(new File(album, "broken.jpg").toPath(), "not a picture".getBytes());
        // 如在设备上：读不出的文件解码为 null
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView photos = (GridView) publish.findViewById(R.id.grid_view);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.galley_layout).performClick();
        pickFromGallery("broken.jpg");
        // The grid keeps its single cell, so a picture that cannot be decoded is not added.
        assertEquals(1, photos.getAdapter().getCount());
    }

    @Test
    public void requestWithoutPhotosIsSentOnlyWithContentAndShowsThePlaceholder() throws Exception {
        TyServiceListActivity list = afterSales();
        TyServicePublishActivity publish = publish(list, "");
        // 没有问题描述时按钮不可点，点了也不提交
        View submit = publish.findViewById(R.id.submit_txt);
        // performClick calls the click listener even on a view that is not clickable, so the form
        // staying open shows the handler itself refuses empty content.
        assertFalse(submit.isClickable());
        submit.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(publish.isFinishing());

        ((EditText) publish.findViewById(R.id.content_edit)).setText("机顶盒没有声音");
        submit.performClick();
        idleUntil(publish::isFinishing);
        // The request with content but no photo is stored as the fourth record with an empty pics
        // array.
        assertEquals(4, server.list("tyAfterSales").length());
        assertEquals(0, server.find("tyAfterSales", "id", 4).getJSONArray("pics").length());

        returnResult(list, publish.getIntent(), publish);
        idleUntil(() -> rows(list) == 3);
        View row = row(list, 0);
        assertEquals("机顶盒没有声音", text(row, R.id.content_txt));
        // 没有照片的申请显示占位图
        assertEquals(R.mipmap.user_head_default,
                shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());

        row.findViewById(R.id.layout).performClick();
        TyServiceDetailActivity detail = (TyServiceDetailActivity) follow(list);
        // A request with no pictures leaves the detail's picture grid with no children.
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.grid_layout)).getChildCount());
    }

    /**
     * Reads the whole response into memory in 8192-byte chunks until read returns -1;
     * try-with-resources closes the stream even when a read fails.
     */
    private byte[] read(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return out.toByteArray();
    }
}
