/*
 * Fills SearchListActivity's annotated view fields from a root view and sends clicks on
 * bar_set_txt to cancel through a debouncing listener. The one-argument constructor uses the
 * window's decor view as the root. unbind reverses the binding: it forgets the target, clears the
 * fields and removes the click listener, so a second unbind throws.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;
import com.xulei.pulltorefresh.PullToRefreshListView;

public class SearchListActivity_ViewBinding implements Unbinder {
    private SearchListActivity target;

    private View barSetTxtView;

    @UiThread
    public SearchListActivity_ViewBinding(SearchListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchListActivity_ViewBinding(final SearchListActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, if the view is missing or is not of
        // the stated type.
        target.mSearchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'mSearchTxt'", EditText.class);
        target.mDeleteImg = Utils.findRequiredViewAsType(source, R.id.delete_img, "field 'mDeleteImg'", ImageView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
        target.mHistoryTxt = Utils.findRequiredViewAsType(source, R.id.history_txt, "field 'mHistoryTxt'", TextView.class);
        target.mHistoryListView = Utils.findRequiredViewAsType(source, R.id.history_list_view, "field 'mHistoryListView'", ListView.class);
        target.mTvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'mTvClear'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bar_set_txt, "method 'cancel'");
        // The clicked view is kept so unbind can remove its listener.
        barSetTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first; it is the marker that makes a repeated unbind fail.
        this.target = null;

        target.mSearchTxt = null;
        target.mDeleteImg = null;
        target.mListView = null;
        target.mHistoryTxt = null;
        target.mHistoryListView = null;
        target.mTvClear = null;

        barSetTxtView.setOnClickListener(null);
        barSetTxtView = null;
    }
}
