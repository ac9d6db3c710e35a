/*
 * Lists the user's keys and lets each one be renamed or shared as a web link through WeChat. The
 * presenter loads keys on every resume and after a delete, and hands them to setList, which
 * refills the single list the adapter reads. For every row the adapter's getView calls initItem,
 * which fills in the name and expiry text and attaches the rename and share handlers. Share runs
 * wxShare, which builds a message with a compressed thumbnail and sends it through a WeChat API
 * object created on first use. The publish text is bound but hidden, and pulling to refresh is
 * disabled.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.KeyListBean;
import com.mellarex.dajiaxiaojia.presenter.KeyListPresenter;
import com.mellarex.dajiaxiaojia.service.BluetoothLeService;
import com.mellarex.dajiaxiaojia.view.IKeyListView;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class KeyListShareActivity extends BaseActivity<KeyListPresenter, IKeyListView>
        implements IKeyListView {

    @BindView(R.id.publish_txt)
    TextView mPublishTxt;

    private KeyListBean mKeyListBean;

    /**
     * Backing store for the adapter. setList clears and refills it in place and never replaces it,
     * so the adapter always sees the current contents.
     */
    private List<KeyListBean> mList = new ArrayList<>();

    @BindView(R.id.open_door_list_view)
    PullToRefreshListView mListView;

    private KeyListAdapter mAdapter;

    private BluetoothAdapter mBluetoothAdapter;

    private ServiceConnection mServiceConnection;
    private BluetoothLeService mService;
    private String mAddress = "00:00:00:00:00:00";
    private String mPwd = "YOUR_DEVICE_PASSWORD";

    /**
     * Picks the WeChat scene in wxShare: 0 sends to a chat session, and any other value sends to
     * the timeline.
     */
    private int flag = 0;

    private IWXAPI mWXApi;

    /**
     * Minimum value that getWXAppSupportAPI must report before wxShare sends anything.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_list);
        ButterKnife.bind(this);
        initActivityHead();
        initTitleBar("天翼访客");
        setBarColor(BLUE);
        initListView();
        // The publish text is bound from the shared layout but hidden on this screen.
        mPublishTxt.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again each time the screen returns to the foreground, including
        // after the rename screen closes.
        mPresenter.requestKeyList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppInfo.FLAG_THIRD_TAB = true;
    }

    private void initListView() {
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view_blue, null);
        mListView.setEmptyView(view);
        // Pull gestures are turned off, and loading is driven from onResume and deleteSuccess
        // instead.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);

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

    @Override
    public void onRefreshStart() {
        mListView.setRefreshing(true);
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    @Override
    public void setList(List<KeyListBean> list) {
        // A null list would make addAll throw after the old rows had already been cleared.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSuccess() {
        mPresenter.requestKeyList();
    }

    class ViewHolder {
        public TextView doorNameTxt;
        public ImageView rename;
        public TextView validityTxt;
        public TextView shareTxt;

        public ViewHolder(View itemView) {
            doorNameTxt = (TextView) itemView.findViewById(R.id.key_name_txt);
            rename = (ImageView) itemView.findViewById(R.id.key_rename_txt);
            validityTxt = (TextView) itemView.findViewById(R.id.key_time_txt);
            shareTxt = (TextView) itemView.findViewById(R.id.share_txt);
        }
    }

    class KeyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are bound again on both paths, so a recycled view gets the text and handlers of
            // its new position.
            if (convertView == null) {
                // Inflating with a null parent ignores the row layout's own layout parameters.
                convertView = LayoutInflater.from(KeyListShareActivity.this).inflate(R.layout.list_view_key_share, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
                initItem(viewHolder, position);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                initItem(viewHolder, position);
            }
            return convertView;
        }
    }

    private void initItem(ViewHolder viewHolder, final int position) {
        final KeyListBean bean = mList.get(position);
        viewHolder.doorNameTxt.setText(bean.getName());
        viewHolder.rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KeyListShareActivity.this, SetDoorNameActivity.class);
                // The bean is read from the list by position at click time, not taken from the
                // bean captured above.
                intent.putExtra("key_bean", mList.get(position));
                startActivity(intent);
            }
        });
        viewHolder.validityTxt.setText("过期时间：" + bean.getDateLine());
        viewHolder.shareTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxShare(position);
            }
        });
    }

    private void wxShare(int position) {
        if (isNetworkAvailable()) {
            // The API object is created on the first share and reused afterwards.
            if (mWXApi == null) {
                mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
            }
            // Sending needs both an installed WeChat app and a supported API level of at least
            // TIMELINE_SUPPORTED_VERSION; otherwise a toast asks the user to install or upgrade.
            if (mWXApi.isWXAppInstalled() && mWXApi.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) {
                mWXApi.registerApp("YOUR_WX_APP_ID");

                WXWebpageObject webpage = new WXWebpageObject();
                // The shared link carries the key's id as its query parameter.
                webpage.webpageUrl = "http://203.0.113.1/Home/WeiXinKey?id=" + mList.get(position).getId();

                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "分享钥匙";
                msg.description = mList.get(position).getName();
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_login_log);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The thumbnail starts as a full-quality PNG, and the loop below replaces it with
                // JPEG output only while it stays above 32 bytes.
                thumb.compress(Bitmap.CompressFormat.PNG, 100, baos);
                // shrink the thumbnail by lowering the JPEG quality step by step
                int options = 100;
                // Trace: options runs 100, 90 and so on down to 20, so at most nine JPEG passes
                // happen. If the data never drops to 32 bytes or below, the last pass at quality
                // 20 is what gets sent.
                while (baos.toByteArray().length > 32 && options != 10) {
                    baos.reset();
                    thumb.compress(Bitmap.CompressFormat.JPEG, options, baos);
                    options -= 10;
                }
                msg.thumbData = baos.toByteArray();

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction string.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

                mWXApi.sendReq(req);
            } else {
                showToast("请安装微信或升级至最新版本");
            }
        } else {
            showNetErrorToast();
        }
    }

}
