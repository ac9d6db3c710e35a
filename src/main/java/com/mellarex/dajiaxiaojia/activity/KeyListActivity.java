/*
 * Lists the user's door keys from the presenter and opens a door over Bluetooth LE. Tapping a
 * key's open icon rebinds BluetoothLeService with that key's MAC address and password. The
 * service's broadcasts, received by mBltReceiver, drive the rest: after service discovery an
 * 11-byte frame carrying the password is written, and a data broadcast counts as success, is
 * logged through the presenter, and is followed by unbinding. Rows also offer delete, after
 * confirmation, and rename. The service connection fields are shared by the open handler, the
 * receiver and onDestroy, and each of them tears down the previous binding.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.constant.Constant;
import com.mellarex.dajiaxiaojia.model.bean.KeyListBean;
import com.mellarex.dajiaxiaojia.presenter.KeyListPresenter;
import com.mellarex.dajiaxiaojia.service.BluetoothLeService;
import com.mellarex.dajiaxiaojia.view.IKeyListView;
import com.mellarex.dajiaxiaojia.widget.dialog.CommonDialog;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 钥匙列表界面
 */

public class KeyListActivity extends BaseActivity<KeyListPresenter, IKeyListView> implements IKeyListView {
    @BindView(R.id.open_door_list_view)
    PullToRefreshListView mListView;

    /**
     * Backing data for the adapter; setList refills it in place, so the adapter always reads this
     * same list.
     */
    private List<KeyListBean> mList = new ArrayList<>();
    private KeyListAdapter mAdapter;
    /**
     * Created lazily by wxShare on first use.
     */
    private IWXAPI mWXApi;
    /**
     * Minimum API support level the installed app must report before a share is attempted.
     */
    private final static int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Set only once onServiceConnected runs, so it can still be null while mServiceConnection is
     * already non-null.
     */
    private BluetoothLeService mService;
    /**
     * Non-null from bindService until the binding is torn down; this is the field the teardown
     * code tests before unbinding.
     */
    private ServiceConnection mServiceConnection;
    /**
     * Replaced by the tapped key's MAC before each bind; onServiceConnected connects to whatever
     * value this holds at that time.
     */
    private String mAddress = "BB:A0:56:09:24:2A";
    /**
     * Replaced by the tapped key's password before each bind; the services-discovered branch
     * builds the frame from it.
     */
    private String mPwd = "12345678";

    /**
     * Key whose open icon was tapped last; it identifies which key a successful open is logged
     * for.
     */
    private KeyListBean mKeyListBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_list);
        ButterKnife.bind(this);
        initActivityHead();
        initTitleBar("天翼开门");
        setBarColor(BLUE);

        initListView();

        // Bluetooth is checked and switched on before any key can be opened.
        checkBlueTeeth();

        // Intent 过滤器
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_STATUS_133");
        // Only the five actions above reach mBltReceiver, and the permission argument limits
        // senders to apps holding Constant.BROADCAST_PERMISSION.
        registerReceiver(mBltReceiver, filter, Constant.BROADCAST_PERMISSION, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on resume only while FLAG_THIRD_TAB is set and the user is logged
        // in with a village.
        if(AppInfo.FLAG_THIRD_TAB){
            if(AppInfo.isLogin(this)&& AppInfo.hasVillage(this))
                mPresenter.requestKeyList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the flag that onResume checks before loading the list.
        AppInfo.FLAG_THIRD_TAB = true;
        unregisterReceiver(mBltReceiver);
        // Closes the service if it ever connected, and unbinds even when it did not, since the
        // binding exists as soon as bindService was called.
        if(mServiceConnection!=null){
            if(mService!=null)
                mService.close();
            unbindService(mServiceConnection);
            mService = null;
            mServiceConnection = null;
        }
    }

    /**
     * With no adapter the device cannot use Bluetooth at all; otherwise, if it is off, enable() is
     * requested and the toast reports whether that request was accepted.
     */
    private void checkBlueTeeth() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            showToast("当前设备不支持蓝牙功能");
        } else {
            if(!mBluetoothAdapter.isEnabled()){// 打开蓝牙只是一个动作
                boolean is = mBluetoothAdapter.enable();
                if (is) {
                    showToast("打开蓝牙功能成功！");
                } else {
                    showToast("打开蓝牙功能失败，请到'系统设置'中手动开启蓝牙功能！");
                }
            }
        }
    }

    /**
     * Pull from the top only; each pull asks the presenter for the list again, and the pull-up
     * callback does nothing.
     */
    private void initListView() {
        // The empty view shows while the adapter reports zero items.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_blue,null);
        mListView.setEmptyView(emptyView);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestKeyList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        mAdapter = new KeyListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<KeyListPresenter> getPresenterClass() {
        return KeyListPresenter.class;
    }

    @Override
    protected Class<IKeyListView> getViewClass() {
        return IKeyListView.class;
    }

    /**
     * Presenter callbacks that show and hide the pull-to-refresh indicator around a list request.
     */
    @Override
    public void onRefreshStart() {
        mListView.setRefreshing(true);
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    /**
     * Copies the new items into mList rather than keeping the caller's list, then redraws the
     * rows.
     */
    @Override
    public void setList(List<KeyListBean> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A successful delete reloads the whole list instead of removing the row locally.
     */
    @Override
    public void deleteSuccess() {
        mPresenter.requestKeyList();
    }

    @OnClick(R.id.publish_txt)
    public void requestKey() {
        Intent intent = new Intent(this,KeyRequestActivity.class);
        startActivity(intent);
    }

    /**
     * Runs every time a row is shown and resets its three click listeners. The listeners capture
     * this position's bean, so recycled row views always act on their current item.
     */
    private void initItem(final ViewHolder holder, final int position) {
        final KeyListBean bean = mList.get(position);
        holder.doorNameTxt.setText(bean.getName());
        holder.validityTxt.setText("过期时间："+bean.getDateLine());
        //开门
        holder.open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //尝试连接蓝牙，，，
                mKeyListBean = bean;
                // 上次的绑定还没连上时 mService 为空，也要解绑
                if (mServiceConnection != null) {
                    // Any earlier connection is stopped before the shared fields are reused for
                    // the new key.
                    if (mService != null) {
                        mService.disconnect();
                        mService.close();
                    }
                    unbindService(mServiceConnection);
                    mService = null;
                    mServiceConnection = null;
                }
                // The connection callback reads mAddress and the receiver reads mPwd later, so
                // both must be set before binding.
                mAddress = bean.getBltMac();
                mPwd = bean.getBltPwd();
                mServiceConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        // Runs asynchronously after bindService; if initialize fails, the whole
                        // screen closes instead of attempting a connection.
                        mService = ((BluetoothLeService.LocalBinder) service)
                                .getService();
                        if (!mService.initialize()) {
                            finish();
                            return;
                        }
                        mService.connect(mAddress);
                        // The reconnect address is set to the same device as the connection.
                        mService.setReConnectAddress(mAddress);
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {

                    }
                };
                Intent gattServiceIntent = new Intent(KeyListActivity.this, BluetoothLeService.class);
                // BIND_AUTO_CREATE creates the service if needed; the loading dialog stays until a
                // broadcast outcome cancels it.
                bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
                showLoadingDialog();
            }
        });
        //删除
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion reaches the presenter only on OK; deleteSuccess then reloads the list.
                final CommonDialog dialog = new CommonDialog(KeyListActivity.this);
                dialog.setOkColor(CommonDialog.BLUE);
                dialog.setContent("确认删除钥匙！");
                dialog.setListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onCancel() {
                        dialog.cancel();
                    }

                    @Override
                    public void onOk() {
                        mPresenter.deleteKey(bean.getId());
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });
        //重命名
        holder.rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KeyListActivity.this,SetDoorNameActivity.class);
                // SetDoorNameActivity receives the item currently at this position under the extra
                // name key_bean.
                intent.putExtra("key_bean",mList.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * 分享钥匙到微信（flag 为 0 分享到微信好友，否则分享到微信朋友圈）
     */
    private void wxShare(int position) {
        // Without network, shows the network-error toast. Otherwise it builds a web page message
        // whose URL carries the stored user's village id and user id and the key id at position,
        // with the key name as its description.
        if(isNetworkAvailable()){
            if(mWXApi ==null)
                mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",false);
            // Sharing needs the app installed and a reported API level of at least
            // TIMELINE_SUPPORTED_VERSION, otherwise the user is asked to install or upgrade.
            if (mWXApi.isWXAppInstalled() && mWXApi.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) {
                mWXApi.registerApp("YOUR_WX_APP_ID");
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://keys.example/Home/UserKeys" +
                        "?weid=" + -1 +
                        "&regionid=" + AppInfo.getUserBean(this).getVillageId() +
                        "&userid=" + AppInfo.getUserBean(this).getUserId() +
                        "&keyid=" + mList.get(position).getId();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title ="分享钥匙";
                msg.description = mList.get(position).getName();

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // Reads the flag field: 0 sends to a chat session, and any other value sends to
                // the timeline.
                req.scene = flag==0?SendMessageToWX.Req.WXSceneSession: SendMessageToWX.Req.WXSceneTimeline;
                mWXApi.sendReq(req);
            } else {
                showToast("请安装微信或升级至最新版本");
            }
        } else
            showNetErrorToast();
    }

    class KeyListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Inflates and tags a new row only when no recycled view is given; both branches then
            // rebind the row through initItem.
            if (convertView == null) {
                convertView = LayoutInflater.from(KeyListActivity.this).inflate(R.layout.list_view_key,null);
                ViewHolder holder = new ViewHolder(convertView);
                convertView.setTag(holder);
                initItem(holder,position);
            } else {
                ViewHolder viewHolder = (ViewHolder) convertView.getTag();
                initItem(viewHolder, position);
            }
            return convertView;
        }
    }

    class ViewHolder {
        public TextView doorNameTxt;
        public TextView validityTxt;
        public ImageView rename;
        public ImageView delete;
        public ImageView open;
        public ViewHolder(View view) {
            doorNameTxt = (TextView) view.findViewById(R.id.key_name_txt);
            validityTxt = (TextView) view.findViewById(R.id.key_time_txt);
            rename = (ImageView) view.findViewById(R.id.key_rename_txt);
            delete = (ImageView) view.findViewById(R.id.key_delete_img);
            open = (ImageView) view.findViewById(R.id.open_img);
        }
    }

    private int flag = 0;
    /**
     * Handles various events fired by the Service.
     * ACTION_GATT_CONNECTED: connected to a GATT server.
     * ACTION_GATT_DISCONNECTED: disconnected from a GATT server.
     * ACTION_GATT_SERVICES_DISCOVERED: discovered GATT services.
     * ACTION_DATA_AVAILABLE: received data from the device.  This can be a
     * result of read or notification operations.
     */
    private final BroadcastReceiver mBltReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Connection alone needs no action; the frame is written only after services are
            // discovered.
            switch (action) {
                case "com.example.bluetooth.le.ACTION_GATT_CONNECTED":
                    break;
                case "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED":
                    // A disconnect before success ends the attempt with a hint to move closer.
                    showToast("打开失败，请靠近重试");
                    cancelLoadingDialog();
                    break;
                case "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED": {
                    // The frame has two fixed leading bytes, then the eight password characters
                    // each narrowed to their low 8 bits (for example 'A' becomes 0x41), then one
                    // fixed trailing byte, 11 bytes in all. A password of any other length sends
                    // nothing, and the loading dialog then waits for another broadcast.
                    if (mPwd.length() == 8) {
                        byte[] bytes = new byte[11];
                        bytes[0] = (byte) 0xC5;
                        bytes[1] = (byte) 0x04;
                        bytes[2] = (byte) mPwd.charAt(0);
                        bytes[3] = (byte) mPwd.charAt(1);
                        bytes[4] = (byte) mPwd.charAt(2);
                        bytes[5] = (byte) mPwd.charAt(3);
                        bytes[6] = (byte) mPwd.charAt(4);
                        bytes[7] = (byte) mPwd.charAt(5);
                        bytes[8] = (byte) mPwd.charAt(6);
                        bytes[9] = (byte) mPwd.charAt(7);
                        bytes[10] = (byte) 0xAA;
                        mService.WriteBytes(bytes);
                    }
                    break;
                }
                case "com.example.bluetooth.le.ACTION_DATA_AVAILABLE":
                    // The payload is not inspected; any data broadcast counts as a successful
                    // open.
                    intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                    // The open is logged against the last tapped key, if there is one.
                    if (mKeyListBean != null)
                        mPresenter.recode(mKeyListBean.getId(), 1, "success");
                    showToast("打开成功");
                    // Tears down the binding so that the next tap starts a fresh connection.
                    if (mServiceConnection != null&&mService!=null) {
                        mService.disconnect();
                        mService.close();
                        unbindService(mServiceConnection);
                        mService = null;
                        mServiceConnection = null;
                    }
                    cancelLoadingDialog();
                    break;
                // This service action ends the attempt with a retry hint.
                case "com.example.bluetooth.le.ACTION_GATT_STATUS_133":
                    cancelLoadingDialog();
                    showToast("打开失败，请重试");
                    break;
            }
        }
    };
}
