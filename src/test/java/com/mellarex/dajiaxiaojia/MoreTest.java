/*
 * Runs the notice, questionnaire, hotline, parking and store-rating screens against the seeded
 * server, checking both what each screen shows and what the server stored. Every test logs in as
 * user 1, starts a screen directly or from the home screen, and waits with idleUntil until replies
 * have arrived on the main looper. Rows are taken from the views the list has laid out, so clicks
 * go through the listeners the rows really have. count tallies the server's records by a field to
 * check writes such as read marks, answers and plates, and returnResult hands a finished form's
 * result back to its list, which then reloads.
 */
package com.mellarex.dajiaxiaojia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.mellarex.dajiaxiaojia.activity.CallPhoneActivity;
import com.mellarex.dajiaxiaojia.activity.CarListActivity;
import com.mellarex.dajiaxiaojia.activity.CommentActivity;
import com.mellarex.dajiaxiaojia.activity.MainActivity;
import com.mellarex.dajiaxiaojia.activity.NoticeListActivity;
import com.mellarex.dajiaxiaojia.activity.QuestionActivity;
import com.mellarex.dajiaxiaojia.model.bean.QuestionListBean;
import com.mellarex.dajiaxiaojia.web.BaseWebActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J38-J42: notices, questionnaires, service hotline, parking, store rating. */
public class MoreTest extends AppTestBase {

    // ButterKnife's click listeners take no click until the main looper has run the one before.
    // 列表第position行（已布局的）
    private static View row(Activity activity, int position) {
        ListView list = listOf(activity);
        // Children are numbered from the first visible row: with row 3 at the top, position 4 is
        // child 1. A row off screen gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static int rows(Activity activity) {
        return listOf(activity).getAdapter().getCount();
    }

    // 题目的第index个选项
    private static RadioButton option(View question, int index) {
        // The options are the RadioGroup's children in order, so index 2 is the third option.
        return (RadioButton) ((RadioGroup) question.findViewById(R.id.option_group)).getChildAt(index);
    }

    private int count(String list, String field, Object value) throws Exception {
        JSONArray items = server.list(list);
        int n = 0;
        for (int i = 0; i < items.length(); i++) {
            // Compares as strings through optString, so a numeric value such as 7 matches a field
            // stored as 7 or as "7".
            if (String.valueOf(value).equals(items.getJSONObject(i).optString(field))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void j38NoticesPagedOpenedAndMarkedRead() throws Exception {
        loginAs(1);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.notice_layout).performClick();
        Activity notices = follow(main);
        assertTrue(notices instanceof NoticeListActivity);
        // The first page holds five notices.
        idleUntil(() -> rows(notices) == 5);
        // 最新的在前；已读的不显示“未读”
        View first = row(notices, 0);
        // Newest first.
        assertEquals("停水通知", text(first, R.id.title_txt));
        assertEquals("2024-05-20", text(first, R.id.time_txt));
        // An unread notice shows its status label; the third notice is already read, so its label
        // is hidden.
        assertEquals(View.VISIBLE, first.findViewById(R.id.status_txt).getVisibility());
        assertEquals("二季度物业费缴纳提醒", text(row(notices, 2), R.id.title_txt));
        assertEquals(View.GONE, row(notices, 2).findViewById(R.id.status_txt).getVisibility());

        // 无链接的公告：弹框显示内容，并标记已读
        row(notices, 0).findViewById(R.id.layout).performClick();
        // A notice without a link shows its content in a dialog.
        assertEquals("5月22日9:00-15:00因管道维修停水，请提前储水。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_txt)).getText().toString());
        // Opening it writes one read mark for notice 7, and the row hides its label without a
        // reload.
        idleUntil(() -> count("noticeReads", "announcementId", 7) == 1);
        assertEquals(View.GONE, row(notices, 0).findViewById(R.id.status_txt).getVisibility());

        // 有链接的公告：打开网页
        row(notices, 1).findViewById(R.id.layout).performClick();
        // A notice with a link opens a web screen on the notice's page and is marked read as well.
        Intent web = nextIntent(notices);
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://203.0.113.1:8081/announce/page?announceId=6", web.getStringExtra("URL"));
        idleUntil(() -> count("noticeReads", "announcementId", 6) == 1);

        // 滑到底后上拉加载第二页
        ListView list = listOf(notices);
        // Moves to the last row, and waits until it is laid out, so that the pull starts at the
        // list's end.
        list.setSelection(4);
        idleUntil(() -> list.getLastVisiblePosition() == 4);
        pull(notices.findViewById(R.id.list_view), -300);
        // Seven is five from page 1 plus two from page 2.
        idleUntil(() -> rows(notices) == 7);
    }

    // 小区没有公告：服务器不带列表，页面打开为空
    @Test
    public void j38NoNoticesOpensEmpty() throws Exception {
        loginAs(1);
        // Removes the village's notices from the list the server returns, which the test expects
        // the screen to then receive empty. Going backwards keeps the indexes still to be visited
        // valid after each removal.
        JSONArray all = server.list("villageNotices");
        for (int i = all.length() - 1; i >= 0; i--) {
            if (all.getJSONObject(i).getInt("villageId") == 1) {
                all.remove(i);
            }
        }
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.notice_layout).performClick();
        Activity notices = follow(main);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The closing loading dialog marks the reply as handled; the screen then shows no rows.
        idleUntil(() -> !loading.isShowing());
        assertEquals(0, rows(notices));
    }

    @Test
    public void j39AnswerAQuestionnaireThenSeeItsResults() throws Exception {
        loginAs(1);
        QuestionActivity questions = start(QuestionActivity.class);
        // Two questionnaires; the first is not yet answered.
        idleUntil(() -> rows(questions) == 2);
        assertEquals("停车管理满意度调查", text(row(questions, 0), R.id.name_txt));

        // 未答的问卷：逐题选择后提交
        row(questions, 0).findViewById(R.id.layout).performClick();
        // The intent is kept so that the form's result can be handed back to the list later.
        Intent request = nextIntent(questions);
        Activity detail = startIntent(request);
        LinearLayout questionLayout = (LinearLayout) detail.findViewById(R.id.question_layout);
        // One child view per question.
        idleUntil(() -> questionLayout.getChildCount() == 2);
        assertEquals("1、您对小区停车秩序是否满意？", text(questionLayout.getChildAt(0), R.id.title_txt));
        option(questionLayout.getChildAt(0), 0).performClick();
        // Question 1 gets its first option, question 2 its third.
        option(questionLayout.getChildAt(1), 2).performClick();
        detail.findViewById(R.id.submit_txt).performClick();
        // A submit with every question answered finishes the form with RESULT_OK.
        idleUntil(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("提交成功", latestToast());
        assertEquals(1, count("questionnaireAnswers", "content", "满意"));
        // Two: the answer already stored plus the one just sent.
        assertEquals(2, count("questionnaireAnswers", "content", "充电车位"));

        // 列表重新加载，已答的问卷显示自己的选择和统计图
        returnResult(questions, request, detail);
        idleUntil(() -> ((QuestionListBean) listOf(questions).getAdapter().getItem(0)).getType() == 1);
        // Opening it again shows a read-only view with the user's own choices and a notice toast,
        // and no submit button.
        row(questions, 0).findViewById(R.id.layout).performClick();
        Activity results = follow(questions);
        LinearLayout resultLayout = (LinearLayout) results.findViewById(R.id.question_layout);
        idleUntil(() -> resultLayout.getChildCount() == 2);
        assertEquals("您已提交过问卷", latestToast());
        assertTrue(option(resultLayout.getChildAt(0), 0).isChecked());
        assertEquals(View.GONE, results.findViewById(R.id.submit_txt).getVisibility());
        // Tapping a question opens a dialog with a bar chart of its answers.
        resultLayout.getChildAt(1).performClick();
        BarChart chart = (BarChart) ShadowDialog.getLatestDialog().findViewById(R.id.bar_chart);
        IBarDataSet bars = chart.getData().getDataSetByIndex(0);
        // One bar per option: only the third has answers, two of them.
        assertEquals(3, bars.getEntryCount());
        assertEquals(0f, bars.getEntryForIndex(0).getY(), 0);
        assertEquals(0f, bars.getEntryForIndex(1).getY(), 0);
        assertEquals(2f, bars.getEntryForIndex(2).getY(), 0);
    }

    @Test
    public void j39EveryQuestionNeedsAnAnswer() throws Exception {
        loginAs(1);
        QuestionActivity questions = start(QuestionActivity.class);
        idleUntil(() -> rows(questions) == 2);
        row(questions, 0).findViewById(R.id.layout).performClick();
        Activity detail = follow(questions);
        LinearLayout questionLayout = (LinearLayout) detail.findViewById(R.id.question_layout);
        idleUntil(() -> questionLayout.getChildCount() == 2);
        // Only question 1 is answered.
        option(questionLayout.getChildAt(0), 1).performClick();
        detail.findViewById(R.id.submit_txt).performClick();
        // The toast names the first unanswered question, and nothing is sent.
        assertEquals("请回答第2题", latestToast());
        assertFalse(detail.isFinishing());
        // The two answers stored before are the only ones.
        assertEquals(2, count("questionnaireAnswers", "questionnaireId", 1));
    }

    @Test
    public void j40HotlineAsksThenDials() throws Exception {
        loginAs(1);
        CallPhoneActivity phones = start(CallPhoneActivity.class);
        // Three hotline entries.
        idleUntil(() -> rows(phones) == 3);
        assertEquals("物业服务中心", text(row(phones, 0), R.id.name_txt));
        assertEquals("0571-88880001", text(row(phones, 0), R.id.phone_txt));
        // Granted before the tap, so OK dials at once.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(phones, 1).findViewById(R.id.layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // A confirm dialog names the entry first, and nothing is dialed until OK.
        assertEquals("确认拨打保安值班室", text(confirm.getWindow().getDecorView(), R.id.content_txt));
        assertNull(shadowOf(phones).getNextStartedActivity());
        confirm.findViewById(R.id.ok_layout).performClick();
        Intent call = nextIntent(phones);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number is dialed as the row shows it, dash included.
        assertEquals("tel:0571-88880002", call.getDataString());
    }

    @Test
    public void j40DialWithoutThePermissionIsRefused() throws Exception {
        loginAs(1);
        CallPhoneActivity phones = start(CallPhoneActivity.class);
        idleUntil(() -> rows(phones) == 3);
        // Denied, so OK requests the permission instead of dialing.
        shadowOf(app()).denyPermissions(Manifest.permission.CALL_PHONE);
        row(phones, 0).findViewById(R.id.layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_layout).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(phones).getLastRequestedPermission().requestedPermissions[0]);
        phones.onRequestPermissionsResult(CallPhoneActivity.PERMISSION_PHONE,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(phones.getString(R.string.no_permission), latestToast());
        // Drains every started intent, including the permission request, and checks that none is a
        // call.
        for (Intent next; (next = shadowOf(phones).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, next.getAction());
        }
    }

    @Test
    public void j41ParkingRequestShowsInTheReloadedList() throws Exception {
        loginAs(1);
        CarListActivity cars = start(CarListActivity.class);
        // User 1 has one approved space.
        idleUntil(() -> rows(cars) == 1);
        View space = row(cars, 0);
        assertEquals("浙A12345", text(space, R.id.car_card_txt));
        assertEquals("车位号码：B1-023", text(space, R.id.no_txt));
        assertEquals("已通过", text(space, R.id.status_txt));

        cars.findViewById(R.id.setting_button).performClick();
        // The intent is kept so that the form's result can be handed back to the list.
        Intent request = nextIntent(cars);
        Activity form = startIntent(request);
        ((EditText) form.findViewById(R.id.car_no_edit)).setText("浙B54321");
        ((EditText) form.findViewById(R.id.remark_edit)).setText("需要充电桩");
        form.findViewById(R.id.submit).performClick();
        idleUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("申请成功，请等待审核！", latestToast());
        // The remark is stored with the new plate.
        assertEquals("需要充电桩", server.find("parkingSpaces", "carNo", "浙B54321").getString("remark"));

        // Handing the result back reloads the list; the new request comes second and shows as
        // pending.
        returnResult(cars, request, form);
        idleUntil(() -> rows(cars) == 2);
        assertEquals("浙B54321", text(row(cars, 1), R.id.car_card_txt));
        assertEquals("审核中", text(row(cars, 1), R.id.status_txt));
    }

    @Test
    public void j41ParkingRequestNeedsANewPlate() throws Exception {
        loginAs(1);
        CarListActivity cars = start(CarListActivity.class);
        cars.findViewById(R.id.setting_button).performClick();
        Activity form = follow(cars);
        // An empty plate is refused locally with a toast, and no request is sent.
        form.findViewById(R.id.submit).performClick();
        assertEquals("请输入车牌号", latestToast());
        ((EditText) form.findViewById(R.id.car_no_edit)).setText("浙A12345");
        form.findViewById(R.id.submit).performClick();
        // The server refuses a plate that already has a request, and the form stays open.
        idleUntil(() -> "该车牌已申请过车位".equals(latestToast()));
        assertFalse(form.isFinishing());
        // The plate still has a single record.
        assertEquals(1, count("parkingSpaces", "carNo", "浙A12345"));
    }

    private Intent commentIntent(String sn) {
        Intent intent = new Intent(app(), CommentActivity.class);
        // The order number decides which order is rated; the name and image are only shown.
        intent.putExtra(CommentActivity.KEY_SN, sn);
        intent.putExtra(CommentActivity.KEY_STORE_NAME, "阳光便利店");
        intent.putExtra(CommentActivity.KEY_STORE_IMG, "http://203.0.113.10:8081/pic/store-1.png");
        return intent;
    }

    @Test
    public void j42RateAStoreOrder() throws Exception {
        loginAs(1);
        CommentActivity comment = start(CommentActivity.class, commentIntent("SO202405200001"));
        assertEquals("阳光便利店", text(comment.getWindow().getDecorView(), R.id.store_title_txt));
        // The third speed star and the fourth service star; each tap idles first so its click is
        // taken.
        tap(comment.findViewById(R.id.speed_start3));
        tap(comment.findViewById(R.id.service_start4));
        // Each level has its own text, shown as it is picked.
        assertEquals("一般般", text(comment.getWindow().getDecorView(), R.id.speed_desc_txt));
        assertEquals("还不错", text(comment.getWindow().getDecorView(), R.id.service_desc_txt));
        // Stars up to the picked one are red and the next one grey.
        assertStar(comment, R.id.speed_start3, R.mipmap.icon_stars_red);
        assertStar(comment, R.id.speed_start4, R.mipmap.icon_stars_grey);
        assertStar(comment, R.id.service_start4, R.mipmap.icon_stars_red);
        assertStar(comment, R.id.service_start5, R.mipmap.icon_stars_grey);

        // bar_set_txt sends the rating; the screen finishes with RESULT_OK on success.
        tap(comment.findViewById(R.id.bar_set_txt));
        idleUntil(comment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        assertEquals("评价成功", latestToast());
        JSONObject stored = server.find("storeComments", "orderSn", "SO202405200001");
        // The stored levels are the numbers of the stars that were tapped.
        assertEquals(3, stored.getInt("speedLevel"));
        assertEquals(4, stored.getInt("serviceLevel"));
    }

    @Test
    public void j42AnOrderIsRatedOnce() throws Exception {
        loginAs(1);
        // This order is already rated in the seed.
        CommentActivity rated = start(CommentActivity.class, commentIntent("SO202405180002"));
        tap(rated.findViewById(R.id.bar_set_txt));
        idleUntil(() -> "该订单已评价".equals(latestToast()));
        assertFalse(rated.isFinishing());
        // The refused rating leaves the stored level at 4.
        assertEquals(4, server.find("storeComments", "orderSn", "SO202405180002").getInt("speedLevel"));
    }

    // 一次点击（前一次点击已处理完）
    private static void tap(View view) {
        // Idles before the click rather than after it, so that the click before this one has been
        // handled.
        shadowOf(getMainLooper()).idle();
        view.performClick();
    }

    private static void assertStar(Activity activity, int id, int drawable) {
        // Compares the resource the image's drawable was made from.
        assertEquals(drawable, shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId());
    }
}
