/*
 * Looks up the pager and counter views by id in the activity's decor view, or in a given source
 * view, and stores them in ShowPicListActivity's bound fields. unbind clears them again.
 */
package com.mellarex.dajiaxiaojia.widget.showPictures;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

public class ShowPicListActivity_ViewBinding implements Unbinder {
    private ShowPicListActivity target;

    @UiThread
    public ShowPicListActivity_ViewBinding(ShowPicListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowPicListActivity_ViewBinding(ShowPicListActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup fail, and the quoted field name
        // appears in the error.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pic_list_view_pager, "field 'mPager'", ViewPager.class);
        target.mIndexTxt = Utils.findRequiredViewAsType(source, R.id.pic_list_index_txt, "field 'mIndexTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowPicListActivity target = this.target;
        // A second unbind throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
        target.mIndexTxt = null;
    }
}
