/*
 * Tests the door-key screens opened from the home tab's door tile as user 1: listing and reloading
 * keys, opening a lock over Bluetooth LE, deleting, renaming, requesting a key and sharing a
 * visitor key. openHome logs in and builds MainActivity before each test. openKeys builds the key
 * list from the intent the tile started and waits for three rows. Rows are read as visible list
 * children, which is why the phone-sized screen is configured. For opening, placeLock must run
 * before the tap so the lock's GATT connection and the Bluetooth service binding are in place.
 */
package com.mellarex.dajiaxiaojia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mellarex.dajiaxiaojia.activity.KeyListActivity;
import com.mellarex.dajiaxiaojia.activity.KeyListShareActivity;
import com.mellarex.dajiaxiaojia.activity.KeyRequestActivity;
import com.mellarex.dajiaxiaojia.activity.MainActivity;
import com.mellarex.dajiaxiaojia.activity.SetDoorNameActivity;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.service.BluetoothLeService;
import com.xulei.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

/** J18-J23: door keys, opened from the home tab's door tile as user 1 (a phone's screen, so that the rows show). */
@Config(qualifiers = "w360dp-h640dp")
public class KeyTest extends AppTestBase {

    /**
     * The device address whose GATT connection placeLock intercepts; it must match the MAC of key
     * 1, the first row.
     */
    private static final String MAC = "C8:FD:19:4A:01:01";
    // 0xC5 0x04, the password of key 1 ("58213964"), 0xAA
    private static final byte[] FRAME = {(byte) 0xC5, 0x04, '5', '8', '2', '1', '3', '9', '6', '4', (byte) 0xAA};

    private ActivityController<MainActivity> mHome;
    private MainActivity mMain;
    /**
     * Set by the connection interceptor when the app connects to the lock, and null until then;
     * tests wait on it to know the connection has started.
     */
    private BluetoothGatt mLockGatt;
    private BluetoothGattCharacteristic mLockNotify;

    @Before
    public void openHome() throws Exception {
        loginAs(1);
        mHome = Robolectric.buildActivity(MainActivity.class).setup();
        mMain = mHome.get();
    }

    /** The key list as the door tile opens it, with its first reply in. */
    private ActivityController<KeyListActivity> openKeys() throws Exception {
        // The tile's intent is used to build KeyListActivity through a controller so tests can
        // later pause and resume it; the wait for three children ensures the first reply is shown.
        mMain.findViewById(R.id.opendoor_layout).performClick();
        Intent intent = nextIntent(mMain);
        ActivityController<KeyListActivity> keys = Robolectric.buildActivity(KeyListActivity.class, intent).setup();
        idleUntil(() -> list(keys.get()).getChildCount() == 3);
        return keys;
    }

    /**
     * getChildAt on this list returns only rows that are laid out, so the helpers below count from
     * the first visible row with no header offset.
     */
    private static ListView list(Activity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.open_door_list_view)).getRefreshableView();
    }

    private static String text(Activity screen, int row, int id) {
        return ((TextView) list(screen).getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void click(Activity screen, int row, int id) {
        list(screen).getChildAt(row).findViewById(id).performClick();
    }

    @Test
    public void myKeysAreListedAndPullReloadsThem() throws Exception {
        KeyListActivity keys = openKeys().get();
        assertEquals("阳光花园东门", text(keys, 0, R.id.key_name_txt));
        assertEquals("过期时间：2029-06-30", text(keys, 2, R.id.key_time_txt));
        assertFalse(AppInfo.FLAG_THIRD_TAB);

        // 物业收回了车库的钥匙
        server.list("doorKeys").remove(2);
        // The key is removed from the server's list directly, and a downward pull reloads, so the
        // list drops from 3 rows to 2.
        pull(keys.findViewById(R.id.open_door_list_view), 400);
        idleUntil(() -> list(keys).getChildCount() == 2);
        assertEquals("1栋1单元", text(keys, 1, R.id.key_name_txt));
    }

    /** The lock at the key's MAC: one service with a characteristic to write and one that notifies. */
    private void placeLock() {
        // The descriptor 00002902-0000-1000-8000-00805f9b34fb is the standard Client
        // Characteristic Configuration descriptor, which a client writes to enable notifications
        // on mLockNotify.
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        mLockNotify = new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        mLockNotify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(mLockNotify);
        // Runs when the app connects to the device at MAC: it keeps the gatt for the test, offers
        // the service for discovery and allows notifications on mLockNotify.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).setGattConnectionInterceptor(gatt -> {
            mLockGatt = gatt;
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).allowCharacteristicNotification(mLockNotify);
        });
        // 系统绑定服务时交出的 Binder
        BluetoothLeService bluetooth = Robolectric.setupService(BluetoothLeService.class);
        // Any bindService call for BluetoothLeService is answered with this service instance's
        // binder.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), BluetoothLeService.class),
                bluetooth.onBind(new Intent(app(), BluetoothLeService.class)));
    }

    /** Taps the first key's open button; the lock takes the connection. */
    private KeyListActivity tapOpen() throws Exception {
        placeLock();
        KeyListActivity keys = openKeys().get();
        // The tap on row 0 starts the connection; once the interceptor has stored the gatt,
        // notifyConnection reports the lock as connected.
        click(keys, 0, R.id.open_img);
        idleUntil(() -> mLockGatt != null);
        shadowOf(mLockGatt).notifyConnection(MAC);
        return keys;
    }

    @Test
    public void theLockOpensOnTheKeysFrameAndTheOpeningIsLogged() throws Exception {
        tapOpen();
        // Waits until the app has written the full 11-byte frame for key 1.
        idleUntil(() -> shadowOf(mLockGatt).getLatestWrittenBytes().length == 11);
        assertArrayEquals(FRAME, shadowOf(mLockGatt).getLatestWrittenBytes());
        // 锁以通知回复
        shadowOf(mLockGatt).getGattCallback().onCharacteristicChanged(mLockGatt, mLockNotify, new byte[]{(byte) 0xC5, 0x00});
        // After the lock's notification, one opening is logged for key 1 with status 1 and remark
        // success, and the app closes the gatt.
        idleUntil(() -> server.list("keyOpenings").length() == 1);
        assertEquals("打开成功", latestToast());
        JSONObject opening = server.list("keyOpenings").getJSONObject(0);
        assertEquals(1, opening.getInt("openId"));
        assertEquals(1, opening.getInt("status"));
        assertEquals("success", opening.getString("remark"));
        assertTrue(shadowOf(mLockGatt).isClosed());
    }

    @Test
    public void aLostConnectionOrStatus133FailsTheOpeningUnlogged() throws Exception {
        KeyListActivity keys = tapOpen();
        // A disconnect after connecting fails the opening with its own toast.
        shadowOf(mLockGatt).notifyDisconnection(MAC);
        idleUntil(() -> "打开失败，请靠近重试".equals(latestToast()));

        // The old gatt is kept so the wait can detect the new connection from the second tap; a
        // disconnect with status 133 gives a different toast, and neither failure logs an opening.
        BluetoothGatt lost = mLockGatt;
        click(keys, 0, R.id.open_img);
        idleUntil(() -> mLockGatt != lost);
        shadowOf(mLockGatt).getGattCallback().onConnectionStateChange(mLockGatt, 133, BluetoothProfile.STATE_DISCONNECTED);
        idleUntil(() -> "打开失败，请重试".equals(latestToast()));
        assertEquals(0, server.list("keyOpenings").length());
    }

    @Test
    public void deleteAsksFirstThenTheKeyIsGone() throws Exception {
        KeyListActivity keys = openKeys().get();
        click(keys, 1, R.id.key_delete_img);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认删除钥匙！", ((TextView) dialog.findViewById(R.id.content_txt)).getText().toString());
        // The dialog only asks: the server still holds all four keys until ok is clicked.
        assertEquals(4, server.list("doorKeys").length());

        dialog.findViewById(R.id.ok_layout).performClick();
        idleUntil(() -> list(keys).getChildCount() == 2);
        assertEquals("地下车库", text(keys, 1, R.id.key_name_txt));
        // After confirming, key 2 is gone from the server and the row below moves up into row 1.
        assertNull(server.find("doorKeys", "doorMessageId", 2));
    }

    @Test
    public void aRenamedKeyShowsItsNewNameBackInTheList() throws Exception {
        ActivityController<KeyListActivity> keys = openKeys();
        click(keys.get(), 2, R.id.key_rename_txt);
        SetDoorNameActivity rename = (SetDoorNameActivity) follow(keys.get());
        ((EditText) rename.findViewById(R.id.nick_name_txt)).setText("车库");
        rename.findViewById(R.id.save_btn).performClick();
        idleUntil(rename::isFinishing);
        assertEquals("车库", server.find("doorKeys", "doorMessageId", 3).getString("lockName"));

        // Pausing and resuming the list makes it show the saved name, so the list reloads on
        // resume.
        keys.pause().resume();
        idleUntil(() -> "车库".equals(text(keys.get(), 2, R.id.key_name_txt)));
    }

    @Test
    public void applyingForAKeyTakesANameAndAnElevenDigitPhone() throws Exception {
        KeyListActivity keys = openKeys().get();
        keys.findViewById(R.id.publish_txt).performClick();
        KeyRequestActivity apply = (KeyRequestActivity) follow(keys);
        EditText name = (EditText) apply.findViewById(R.id.name_edit);
        EditText phone = (EditText) apply.findViewById(R.id.phone_edit);
        View submit = apply.findViewById(R.id.submit);
        assertEquals("张三", name.getText().toString());
        assertEquals("13800000001", phone.getText().toString());
        assertTrue(submit.isClickable());

        // Ten digits disable submit, and so does an empty name with a valid phone; submit is
        // clickable only with a name and an eleven-digit phone, and nothing is sent before the
        // click.
        phone.setText("1380000000");
        assertFalse(submit.isClickable());
        phone.setText("13800000009");
        name.setText("");
        assertFalse(submit.isClickable());
        name.setText("张三");
        assertTrue(submit.isClickable());
        assertEquals(0, server.list("keyRequests").length());

        submit.performClick();
        idleUntil(apply::isFinishing);
        assertEquals("请求成功，请等待钥匙发放！", latestToast());
        JSONArray requests = server.list("keyRequests");
        assertEquals(1, requests.length());
        assertEquals("13800000009", requests.getJSONObject(0).getString("mobile"));
        assertEquals(1, requests.getJSONObject(0).getInt("userId"));
    }

    @Test
    public void sharingAVisitorKeyNeedsWeChat() throws Exception {
        mMain.findViewById(R.id.TY_layout).performClick();
        Intent tab = nextIntent(mMain);
        // The TY tile asks for SEVEN_TAB under KEY_TAB; newIntent delivers it to the running
        // MainActivity and idling lets the tab switch before tyfk_layout is clicked.
        assertEquals(MainActivity.SEVEN_TAB, tab.getIntExtra(MainActivity.KEY_TAB, 0));
        mHome.newIntent(tab);
        shadowOf(getMainLooper()).idle();
        mMain.findViewById(R.id.tyfk_layout).performClick();
        KeyListShareActivity share = (KeyListShareActivity) follow(mMain);
        assertEquals(View.GONE, share.findViewById(R.id.publish_txt).getVisibility());
        idleUntil(() -> list(share).getChildCount() == 3);
        assertEquals("1栋1单元", text(share, 1, R.id.key_name_txt));

        click(share, 1, R.id.share_txt);
        // The toast is read without waiting, so it is shown synchronously when WeChat is not
        // installed.
        assertEquals("请安装微信或升级至最新版本", latestToast());
    }
}
