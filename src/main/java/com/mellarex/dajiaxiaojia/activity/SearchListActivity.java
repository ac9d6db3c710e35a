/*
 * Runs a search screen that shows either a keyword history list, backed by a local SQLite table,
 * or a list of search results from the presenter. Typing non-empty text while the box has focus
 * asks the presenter for a list with false. Pressing the keyboard's search action first stores the
 * trimmed keyword in the history table if it is absent, hides the keyboard and asks with true. The
 * presenter answers through setList, which hides the history views and shows the results, or
 * through setHistoryView, which swaps back. Tapping a result opens a call dialog, and the chosen
 * number waits in mPhone until the CALL_PHONE permission allows dialing.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.HealthyLifeListBean;
import com.mellarex.dajiaxiaojia.model.bean.SearchListBean;
import com.mellarex.dajiaxiaojia.presenter.SearchListPresenter;
import com.mellarex.dajiaxiaojia.utils.LogUtil;
import com.mellarex.dajiaxiaojia.utils.StringUtil;
import com.mellarex.dajiaxiaojia.view.ISearchListView;
import com.mellarex.dajiaxiaojia.widget.dialog.CallDialog;
import com.xulei.pulltorefresh.PullToRefreshListView;
import com.xulei.pulltorefresh.util.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class SearchListActivity extends BaseActivity<SearchListPresenter, ISearchListView> implements ISearchListView {
    public static final String KEY_WORD = "key_word";
    @BindView(R.id.search_txt)
    EditText mSearchTxt;
    @BindView(R.id.delete_img)
    ImageView mDeleteImg;
    @BindView(R.id.list_view)
    PullToRefreshListView mListView;
    @BindView(R.id.history_txt)
    TextView mHistoryTxt;
    @BindView(R.id.history_list_view)
    ListView mHistoryListView;
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    /**
     * Backing rows for SearchListAdapter; setList clears and refills this same list object, so the
     * adapter never needs a new reference.
     */
    private List<SearchListBean> mList = new ArrayList<>();
    private SearchListAdapter mAdapter;
    /**
     * Current keyword. It is set from live typing, from a tapped history row, or on the search
     * action, and pull-down refresh reuses it.
     */
    private String mKeyWord;
    /**
     * Only queryData assigns this, always with a SimpleCursorAdapter, so callers cast it to
     * CursorAdapter to reach and close its cursor.
     */
    private BaseAdapter mHistoryListAdapter;
    /**
     * Request code that onRequestPermissionsResult matches to resume dialing after the CALL_PHONE
     * prompt.
     */
    public static final int PERMISSION_PHONE = 0x111;
    /**
     * Number chosen in the call dialog; it is kept in a field because call() may run later from
     * the permission callback rather than from the click.
     */
    private String mPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        // Binding must come before the init methods below, because each of them uses the bound
        // views.
        ButterKnife.bind(this);
        setStatusBarWhite(false);
        // Must run first among the inits: it creates the helper and the first history adapter,
        // which queryData and onDestroy depend on.
        initHistoryListView();
        initListView();
        initSearch();
    }

    /**
     * Closes the cursor of the latest history query; queryData closes each earlier cursor when it
     * replaces the adapter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关掉历史列表当前的游标
        ((CursorAdapter) mHistoryListAdapter).getCursor().close();
    }

    /**
     * Starts in history mode: the results list is hidden, the helper is created and every stored
     * keyword is loaded by querying with an empty search term.
     */
    private void initHistoryListView() {
        mListView.setVisibility(View.GONE);
        helper = new RecordSQLiteOpenHelper(this);
        queryData("");
        mTvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every row, then re-queries so the list gets a fresh, now empty cursor;
                // with zero rows, queryData keeps the heading and clear button hidden.
                deleteData();
                queryData("");

            }
        });
        mHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // History rows use android.R.layout.simple_list_item_1, so the keyword is read
                // from its text1 view rather than from the cursor.
                TextView tv = (TextView) view.findViewById(android.R.id.text1);
                String name = tv.getText().toString();
                mKeyWord = name;
                // Setting the text fires the TextWatcher below, which sends a live request only if
                // the box has focus.
                mSearchTxt.setText(name);
                // Puts the caret after the inserted keyword.
                mSearchTxt.setSelection(name.length());
            }
        });

    }

    /**
     * Wires the search box: focus and text changes drive the delete icon, live typing requests
     * with false, and the keyboard search action records history and requests with true.
     */
    private void initSearch() {
        mSearchTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The delete icon appears only while the box is focused and holds text, and it is
                // hidden whenever focus is lost.
                if (hasFocus) {
                    if (!StringUtil.isNull(mSearchTxt.getText().toString())) {
                        mDeleteImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    mDeleteImg.setVisibility(View.GONE);
                }
            }
        });
        mSearchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; for other actions the method returns false so
                // default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    mKeyWord = v.getText().toString();
                    // An empty box gets a toast, and the action is still consumed by returning
                    // true.
                    if (mKeyWord.isEmpty()) {
                        showToast("请输入关键词");
                        return true;
                    }
                    // History is keyed on the trimmed text, so " tea " and "tea" share one row. A
                    // repeat is not inserted, so its row keeps its old id and its place in the
                    // newest-first list.
                    boolean hasData = hasData(mKeyWord.trim());
                    if (!hasData) {
                        insertData(mKeyWord.trim());
                    }

                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The true flag marks an explicit search; live typing and pull-down refresh
                    // pass false.
                    mPresenter.requestList(mKeyWord, true);
                    return true;
                }
                return false;
            }
        });
        // Bounds are set from the drawable's minimum size because setCompoundDrawables, unlike its
        // WithIntrinsicBounds variant, draws nothing for a drawable without bounds.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_search);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mSearchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so any insertion removes the
                // search icon, while deletions leave it until the box is empty.
                if (count != 0) {
                    mSearchTxt.setCompoundDrawables(null, null, null, null);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the delete icon. A live request is sent only while the box
                // is focused, so text set without focus changes the icon but requests nothing.
                if (!StringUtil.isNull(mSearchTxt.getText().toString())) {
                    mDeleteImg.setVisibility(View.VISIBLE);
                    if (mSearchTxt.isFocused()) {
                        mKeyWord = mSearchTxt.getText().toString();
                        mPresenter.requestList(mKeyWord, false);
                    }

                } else {
                    // Empty text returns to history mode: results are hidden, every stored keyword
                    // is reloaded and the search icon is restored.
                    mDeleteImg.setVisibility(View.GONE);
                    mListView.setVisibility(View.GONE);
                    mHistoryListView.setVisibility(View.VISIBLE);
                    mHistoryTxt.setVisibility(View.VISIBLE);
                    mTvClear.setVisibility(View.VISIBLE);
                    queryData("");
                    mSearchTxt.setCompoundDrawables(drawable, null, null, null);
                }
            }
        });
        mDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to history mode: the box is cleared, results are hidden and every stored
                // keyword is reloaded.
                mSearchTxt.setText("");
                mListView.setVisibility(View.GONE);
                mHistoryListView.setVisibility(View.VISIBLE);
                mHistoryTxt.setVisibility(View.VISIBLE);
                mTvClear.setVisibility(View.VISIBLE);
                queryData("");


            }
        });
    }

    /**
     * ButterKnife binds this to clicks on bar_set_txt; the keyboard is hidden before the activity
     * finishes, then initFinishActivityAnimation runs.
     */
    @OnClick(R.id.bar_set_txt)
    public void cancel() {
        hideKeyboard();
        finish();
        initFinishActivityAnimation();
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        // Mode.DISABLED turns pulling off. The listener still defines a pull-down that re-requests
        // mKeyWord with false and a pull-up that does nothing.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestList(mKeyWord, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        mAdapter = new SearchListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<SearchListPresenter> getPresenterClass() {
        return SearchListPresenter.class;
    }

    @Override
    protected Class<ISearchListView> getViewClass() {
        return ISearchListView.class;
    }

    @Override
    public void onRefreshComplete() {
        // Part of ISearchListView; ends the refresh state of the pull-to-refresh list.
        mListView.onRefreshComplete();
    }

    @Override
    public void setList(List<SearchListBean> list) {
        // Switches to results mode before loading rows, so an empty result still shows the results
        // list, with no rows.
        mHistoryListView.setVisibility(View.GONE);
        mHistoryTxt.setVisibility(View.GONE);
        mTvClear.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        // Clearing and refilling, instead of reassigning, keeps the adapter reading the same list.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setHistoryView() {
        // Shows the history views without re-querying, so they display whatever cursor queryData
        // loaded last.
        mListView.setVisibility(View.GONE);
        mHistoryListView.setVisibility(View.VISIBLE);
        mHistoryTxt.setVisibility(View.VISIBLE);
        mTvClear.setVisibility(View.VISIBLE);
    }

    /**
     * Turns each entry of mList into a list_view_healthy_life row, reusing recycled rows through
     * ViewHolder.
     */
    class SearchListAdapter extends BaseAdapter {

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
            // Row ids are positions, not record ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated and its views cached in a tag only when no recycled row is
            // offered; a recycled row reuses its cached holder.
            if (null == convertView) {
                convertView = LayoutInflater.from(SearchListActivity.this).inflate(R.layout.list_view_healthy_life, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            initItem(viewHolder, position);
            return convertView;
        }

        /**
         * Recycled rows keep old contents in any view that is not set here. Types outside the
         * listed cases leave the status text from the previous row.
         */
        private void initItem(ViewHolder viewHolder, int position) {
            // Final so the click and dialog callbacks can still read this row's bean after
            // initItem returns.
            final SearchListBean bean = mList.get(position);

            // A new listener replaces the one from the row's earlier use, so a recycled row always
            // opens the dialog for its current bean.
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallDialog callDialog = new CallDialog(SearchListActivity.this);
                    callDialog.setListener(new CallDialog.ClickListener() {
                        @Override
                        public void makeCall() {
                            // Stored before the permission check, so both the direct call and the
                            // later permission callback dial this row's number.
                            mPhone = bean.getPhone();
                            // Dials at once when CALL_PHONE is already granted; otherwise it asks
                            // for it, and onRequestPermissionsResult then calls call().
                            boolean hasPermission = (ContextCompat.checkSelfPermission(SearchListActivity.this,
                                                                                       Manifest.permission.CALL_PHONE) ==
                                                                                       PackageManager.PERMISSION_GRANTED);
                            if (hasPermission) {
                                call();
                            } else {
                                // The rationale check only writes a log line; the permission is
                                // requested either way.
                                if (ActivityCompat.shouldShowRequestPermissionRationale(SearchListActivity.this,
                                                                                        Manifest.permission.CALL_PHONE)) {
                                    LogUtil.logD("多次申请sdcard权限");
                                }
                                ActivityCompat.requestPermissions(SearchListActivity.this,
                                                                  new String[]{Manifest.permission.CALL_PHONE},
                                                                  PERMISSION_PHONE);
                            }


                        }
                    });
                    // The dialog takes a HealthyLifeListBean, so the fields it shows are copied
                    // from the search bean. The phone number is not copied, since dialing reads it
                    // from the search bean.
                    HealthyLifeListBean healthyLifeListBean = new HealthyLifeListBean();
                    healthyLifeListBean.setImg(bean.getImg());
                    healthyLifeListBean.setTitle(bean.getTitle());
                    healthyLifeListBean.setGrade(bean.getGrade());
                    healthyLifeListBean.setContent(bean.getContent());
                    healthyLifeListBean.setAddress(bean.getAddress());
                    callDialog.setContent(healthyLifeListBean);
                    callDialog.show();
                }
            });
            // Glide loads the image into this row's ImageView, scaled with fitCenter.
            Glide.with(SearchListActivity.this).load(bean.getImg()).fitCenter().into(viewHolder.healthyLifeImg);
            viewHolder.titleTxt.setText(bean.getTitle());
            // Grade N fills the first N stars with icon_stars1 and the rest with icon_stars2. For
            // example, grade 3 gives three icon_stars1, two icon_stars2 and "3分". Any other grade
            // (e.g. 0) shows five icon_stars2 and its score.
            if (bean.getGrade() == 1) {
                viewHolder.start1.setImageResource(R.mipmap.icon_stars1);
                viewHolder.start2.setImageResource(R.mipmap.icon_stars2);
                viewHolder.start3.setImageResource(R.mipmap.icon_stars2);
                viewHolder.start4.setImageResource(R.mipmap.icon_stars2);
                viewHolder.start5.setImageResource(R.mipmap.icon_stars2);
                viewHolder.serviceDesc.setText("1分");
            } else if (bean.getGrade() == 2) {
                viewHolder.start1.setImageResource(R.mipmap.icon_stars1);
                viewHolder.start2.setImageResource(R.mipmap.icon_stars1);
                viewHolder.start3.setImageResource(R.mipmap.icon_stars2);
                viewHolder.start4.setImageResource(R.mipmap.icon_stars2);
                viewHolder.start5.setImageResource(R.mipmap.icon_stars2);
                viewHolder.serviceDesc.setText("2分");
            } else if (bean.getGrade() == 3) {
                viewHolder.start1.setImageResource(R.mipmap.icon_stars1);
                viewHolder.start2.setImageResource(R.mipmap.icon_stars1);
                viewHolder.start3.setImageResource(R.mipmap.icon_stars1);
                viewHolder.start4.setImageResource(R.mipmap.icon_stars2);
                viewHolder.start5.setImageResource(R.mipmap.icon_stars2);
                viewHolder.serviceDesc.setText("3分");
            } else if (bean.getGrade() == 4) {
                viewHolder.start1.setImageResource(R.mipmap.icon_stars1);
                viewHolder.start2.setImageResource(R.mipmap.icon_stars1);
                viewHolder.start3.setImageResource(R.mipmap.icon_stars1);
                viewHolder.start4.setImageResource(R.mipmap.icon_stars1);
                viewHolder.start5.setImageResource(R.mipmap.icon_stars2);
                viewHolder.serviceDesc.setText("4分");
            } else if (bean.getGrade() == 5) {
                viewHolder.start1.setImageResource(R.mipmap.icon_stars1);
                viewHolder.start2.setImageResource(R.mipmap.icon_stars1);
                viewHolder.start3.setImageResource(R.mipmap.icon_stars1);
                viewHolder.start4.setImageResource(R.mipmap.icon_stars1);
                viewHolder.start5.setImageResource(R.mipmap.icon_stars1);
                viewHolder.serviceDesc.setText("5分");
            } else {
                viewHolder.start1.setImageResource(R.mipmap.icon_stars2);
                viewHolder.start2.setImageResource(R.mipmap.icon_stars2);
                viewHolder.start3.setImageResource(R.mipmap.icon_stars2);
                viewHolder.start4.setImageResource(R.mipmap.icon_stars2);
                viewHolder.start5.setImageResource(R.mipmap.icon_stars2);
                viewHolder.serviceDesc.setText(bean.getGrade() + "分");
            }
            // Types 1, 2 and 3 show the content text; types 7 to 10 show the company phone number.
            switch (bean.getType()) {
                case 1:
                    viewHolder.statusTxt.setText(bean.getContent());
                    break;
                case 2:
                    viewHolder.statusTxt.setText(bean.getContent());
                    break;
                case 3:
                    viewHolder.statusTxt.setText(bean.getContent());
                    break;
                case 7:
                    viewHolder.statusTxt.setText("公司电话：" + bean.getPhone());
                    break;
                case 8:
                    viewHolder.statusTxt.setText("公司电话：" + bean.getPhone());
                    break;
                case 9:
                    viewHolder.statusTxt.setText("公司电话：" + bean.getPhone());
                    break;
                case 10:
                    viewHolder.statusTxt.setText("公司电话：" + bean.getPhone());
                    break;
            }
            // Set for every row, so a recycled row always shows its own address.
            viewHolder.addressTxt.setText("店铺地址：" + bean.getAddress());
        }

    }

    /**
     * Caches the findViewById lookups of one row, so each inflated view is searched only once.
     */
    class ViewHolder {
        RelativeLayout layout;
        ImageView healthyLifeImg;
        TextView titleTxt;
        ImageView start1;
        ImageView start2;
        ImageView start3;
        ImageView start4;
        ImageView start5;
        TextView serviceDesc;
        TextView statusTxt;
        TextView addressTxt;

        public ViewHolder(View view) {
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            healthyLifeImg = (ImageView) view.findViewById(R.id.healthy_life_img);
            titleTxt = (TextView) view.findViewById(R.id.title_txt);
            start1 = (ImageView) view.findViewById(R.id.service_start1);
            start2 = (ImageView) view.findViewById(R.id.service_start2);
            start3 = (ImageView) view.findViewById(R.id.service_start3);
            start4 = (ImageView) view.findViewById(R.id.service_start4);
            start5 = (ImageView) view.findViewById(R.id.service_start5);
            serviceDesc = (TextView) view.findViewById(R.id.service_desc_txt);
            statusTxt = (TextView) view.findViewById(R.id.status_txt);
            addressTxt = (TextView) view.findViewById(R.id.address_txt);
        }
    }

    /**
     * Last writable handle. Each write method opens it, runs one statement and closes it, so no
     * handle stays open between calls.
     */
    private SQLiteDatabase db;
    /**
     * Created in initHistoryListView; every history query and write goes through it.
     */
    private RecordSQLiteOpenHelper helper;

    /**
     * 模糊查询数据
     */
    private void queryData(String tempName) {
        // For tempName "tea" the pattern is "%tea%", which matches any name containing "tea".
        // Newest ids come first, and id is aliased to _id because CursorAdapter requires that
        // column. The old adapter's cursor is closed before the new adapter takes over, so only
        // the latest history cursor stays open.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name like ? order by id desc ",
                                                              new String[]{"%" + tempName + "%"});
        // 上一次查询的游标不再用，关掉
        if (mHistoryListAdapter != null) {
            ((CursorAdapter) mHistoryListAdapter).getCursor().close();
        }
        // 创建adapter适配器对象
        mHistoryListAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor, new String[]{"name"}, new int[]{android.R.id.text1}, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        // 刷新listview
        mHistoryListView.setAdapter(mHistoryListAdapter);
        mHistoryListAdapter.notifyDataSetChanged();
        // The heading and clear button show only for an unfiltered query that returns at least one
        // row; a filtered query or an empty table hides both.
        if (!tempName.equals("") || cursor.getCount() == 0) {
            mHistoryTxt.setVisibility(View.GONE);
            mTvClear.setVisibility(View.GONE);
        } else {
            mHistoryTxt.setVisibility(View.VISIBLE);
            mTvClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清空数据
     */
    private void deleteData() {
        // 获取实例对象
        db = helper.getWritableDatabase();
        // Removes every history row; the caller re-queries afterwards to refresh the list.
        db.execSQL("delete from records");
        db.close();
        // Hidden here at once, since the table is now empty.
        mHistoryTxt.setVisibility(View.GONE);
        mTvClear.setVisibility(View.GONE);
    }

    /**
     * 根据name查询数据是否存在
     */
    private boolean hasData(String tempName) {
        // Looks for an exact, case-sensitive match on the stored name and returns true if at least
        // one row exists; the cursor is closed before returning.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?",
                                                              new String[]{tempName});
        //判断是否有下一个
        boolean has = cursor.moveToNext();
        cursor.close();
        return has;
    }

    /**
     * 插入数据
     */
    private void insertData(String tempName) {
        // The keyword is bound as a parameter, and each insert gets a higher autoincrement id,
        // which queryData uses for newest-first order.
        db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();
    }

    /**
     * Opens search.db at schema version 1; onCreate makes the records table the first time the
     * database is created.
     */
    private class RecordSQLiteOpenHelper extends SQLiteOpenHelper {
        public RecordSQLiteOpenHelper(Context context) {
            super(context, "search.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(
                    "create table records(id integer primary key autoincrement,name varchar(200))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only PERMISSION_PHONE is handled. An empty grantResults, as when the request is
        // interrupted, counts as denied and shows the no_permission toast.
        switch (requestCode) {
            case PERMISSION_PHONE:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    call();
                } else {
                    showToast(getString(R.string.no_permission));
                }
        }

    }

    private void call() {
        // Does nothing without a stored number. For mPhone "12345" the intent URI is "tel:12345",
        // and CALL_PHONE is checked again right before the intent starts, since ACTION_CALL needs
        // it.
        if (mPhone != null) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhone));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        }
    }

}
