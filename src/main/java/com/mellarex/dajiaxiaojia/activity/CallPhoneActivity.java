/*
 * Shows a pull-to-refresh list of titled phone numbers and dials the one the user confirms. The
 * presenter fills the list through setList and stops the spinner through onRefreshComplete.
 * Tapping a row opens a confirmation dialog. Its OK handler stores the number in mPhone, then
 * either calls call() at once if CALL_PHONE is already granted, or asks for the permission. In
 * that case onRequestPermissionsResult calls call() later. mPhone is the shared state that carries
 * the chosen number from the dialog across that asynchronous permission round trip.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.CallPhoneBean;
import com.mellarex.dajiaxiaojia.presenter.CallPhonePresenter;
import com.mellarex.dajiaxiaojia.utils.LogUtil;
import com.mellarex.dajiaxiaojia.view.ICallPhoneView;
import com.mellarex.dajiaxiaojia.widget.dialog.CommonDialog;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class CallPhoneActivity extends BaseActivity<CallPhonePresenter, ICallPhoneView> implements ICallPhoneView {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only reacts to results
     * that carry this value.
     */
    public static final int PERMISSION_PHONE = 0x111;

    @BindView(R.id.list_view)
    PullToRefreshListView mListView;

    private CallPhoneAdapter mAdapter;
    /**
     * Backing data the adapter reads directly; setList refills this same instance rather than
     * replacing it.
     */
    private List<CallPhoneBean> mList = new ArrayList<>();

    /**
     * Number from the most recently confirmed dialog, held in a field because the permission
     * result arrives in a separate callback; it stays null until the first confirmation, and
     * call() does nothing then.
     */
    private String mPhone;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarWhite(true);
        setContentView(R.layout.activity_call_phone);
        // Binding must happen before initListView, which uses the injected mListView.
        ButterKnife.bind(this);

        initActivityHead();
        initTitleBar("服务热线");

        initListView();

        // Initial load uses the same argument, false, as the pull-down handler.
        mPresenter.requestList(false);
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_green, null);
        mListView.setEmptyView(emptyView);
        // Only pulling from the top is enabled, so the pull-up handler below is left empty.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestList(false);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });



        mAdapter = new CallPhoneAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<CallPhonePresenter> getPresenterClass() {
        return CallPhonePresenter.class;
    }

    @Override
    protected Class<ICallPhoneView> getViewClass() {
        return ICallPhoneView.class;
    }

    @Override
    public void onRefreshComplete() {
        // Called by the presenter once a load ends, to hide the pull-to-refresh indicator.
        mListView.onRefreshComplete();
    }

    @Override
    public void setList(List<CallPhoneBean> list) {
        // Clearing and refilling keeps the list instance the adapter reads; notifyDataSetChanged
        // then redraws the rows from it.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    class CallPhoneAdapter extends BaseAdapter {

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

            // A newly inflated row stores its holder in the view tag; a recycled row reads it
            // back, so each row looks up its child views only once.
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(CallPhoneActivity.this).inflate(R.layout.list_view_call_phone, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(holder, position);
            return convertView;
        }

        private void initItem(ViewHolder holder, int position) {
            final CallPhoneBean bean = mList.get(position);

            // The listener is set again on every bind because recycled rows would otherwise keep
            // the listener, and so the number, of the row they last showed.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CommonDialog dialog = new CommonDialog(CallPhoneActivity.this);
                    dialog.setOkColor(CommonDialog.GREEN);
                    dialog.setListener(new CommonDialog.ClickListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onOk() {
                            // Saved before the permission check so that both the direct path and
                            // the permission-callback path dial the same number.
                            mPhone = bean.getPhone();
                            boolean phonePermission = ContextCompat.checkSelfPermission(CallPhoneActivity.this,
                                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
                            if (phonePermission) {
                                call();
                            } else {
                                // The rationale check only writes a log entry; the permission is
                                // requested whether or not it returns true.
                                if (ActivityCompat.shouldShowRequestPermissionRationale(CallPhoneActivity.this,
                                        Manifest.permission.CALL_PHONE)) {
                                    LogUtil.logD("多次申请sdcard权限");
                                }

                                ActivityCompat.requestPermissions(CallPhoneActivity.this,
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        PERMISSION_PHONE);
                            }
                        }
                    });
                    dialog.setContent("确认拨打" + bean.getTitle());
                    dialog.show();
                }
            });

            holder.phoneTxt.setText(bean.getPhone());
            holder.titleTxt.setText(bean.getTitle());
        }

    }

    class ViewHolder {
        RelativeLayout layout;
        TextView titleTxt;
        TextView phoneTxt;

        public ViewHolder(View view) {
            layout = view.findViewById(R.id.layout);
            titleTxt = view.findViewById(R.id.name_txt);
            phoneTxt = view.findViewById(R.id.phone_txt);
        }
    }

    /**
     * Builds a "tel:" URI from mPhone and starts an ACTION_CALL intent. If mPhone is null or the
     * permission is still not granted, it returns without doing anything.
     */
    private void call() {
        if (mPhone != null) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhone));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_PHONE) {
            // An empty grantResults array, as when the request is interrupted, is handled like a
            // denial and shows the no-permission toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                call();
            } else {
                showToast(getString(R.string.no_permission));

            }
        }
    }
}
