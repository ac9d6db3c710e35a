/*
 * Connects MainActivity's bound fields and click handlers to its layout, and later undoes that.
 * The constructor finds each required view under the source view, stores it in the activity's
 * field, and gives each of the four tab layouts a debouncing click listener that calls the
 * matching click method. Unbind nulls those fields and listeners, and it can run only once.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private MainActivity target;

  /**
   * Tab views are kept only so that unbind can detach their listeners.
   */
  private View tabLayout1View;

  private View tabLayout2View;

  private View tabLayout4View;

  private View tabLayout5View;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails fast if an id is missing or has the wrong type; the string names the field
    // in that error.
    target.mFirstImg = Utils.findRequiredViewAsType(source, R.id.first_img, "field 'mFirstImg'", ImageView.class);
    target.mSecondImg = Utils.findRequiredViewAsType(source, R.id.second_img, "field 'mSecondImg'", ImageView.class);
    target.mFourthImg = Utils.findRequiredViewAsType(source, R.id.fourth_img, "field 'mFourthImg'", ImageView.class);
    target.mFifthImg = Utils.findRequiredViewAsType(source, R.id.fifth_img, "field 'mFifthImg'", ImageView.class);
    target.mFirstText = Utils.findRequiredViewAsType(source, R.id.first_txt, "field 'mFirstText'", TextView.class);
    target.mSecondText = Utils.findRequiredViewAsType(source, R.id.second_txt, "field 'mSecondText'", TextView.class);
    target.mFourthText = Utils.findRequiredViewAsType(source, R.id.fourth_txt, "field 'mFourthText'", TextView.class);
    target.mFifthText = Utils.findRequiredViewAsType(source, R.id.fifth_txt, "field 'mFifthText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_layout_1, "method 'clickHome'");
    tabLayout1View = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one quick double tap runs clickHome once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_layout_2, "method 'clickRegion'");
    tabLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegion();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_layout_4, "method 'clickNeighbor'");
    tabLayout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNeighbor();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_layout_5, "method 'clickMine'");
    tabLayout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMine();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstImg = null;
    target.mSecondImg = null;
    target.mFourthImg = null;
    target.mFifthImg = null;
    target.mFirstText = null;
    target.mSecondText = null;
    target.mFourthText = null;
    target.mFifthText = null;

    // Detaching the listeners drops their reference to the activity through the captured target.
    tabLayout1View.setOnClickListener(null);
    tabLayout1View = null;
    tabLayout2View.setOnClickListener(null);
    tabLayout2View = null;
    tabLayout4View.setOnClickListener(null);
    tabLayout4View = null;
    tabLayout5View.setOnClickListener(null);
    tabLayout5View = null;
  }
}
