/*
 * Connects the fragment's five tappable views to its handler methods and undoes this on unbind.
 * The constructor looks up each view by id, stores it in a field, and sets a listener that calls
 * the matching fragment method. unbind clears the target and every listener, and may run only
 * once.
 */
package com.mellarex.dajiaxiaojia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

public class NineTabFragment_ViewBinding implements Unbinder {

  /**
   * The fragment the listeners call into. It is nulled by unbind, which also marks the bindings as
   * cleared.
   */
  private NineTabFragment target;

  private View supermarketLayout;
  private View foodLayout;
  private View entertainmentLayout;
  private View renovationLayout;
  private View backArrowImg;

  @UiThread
  public NineTabFragment_ViewBinding(final NineTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the method in its message, if the id
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.supermarket_layout, "method 'supermarket'");
    supermarketLayout = view;
    // A debouncing listener ignores further clicks on any such listener until the next frame, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.supermarket();
      }
    });
    view = Utils.findRequiredView(source, R.id.food_layout, "method 'food'");
    foodLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.food();
      }
    });
    view = Utils.findRequiredView(source, R.id.entertainment_layout, "method 'entertainment'");
    entertainmentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.entertainment();
      }
    });
    view = Utils.findRequiredView(source, R.id.renovation_layout, "method 'renovation'");
    renovationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.renovation();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_arrow_img, "method 'back'");
    backArrowImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. target is nulled first so that later calls see the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed so the views stop referencing the fragment through their listeners.
    supermarketLayout.setOnClickListener(null);
    supermarketLayout = null;
    foodLayout.setOnClickListener(null);
    foodLayout = null;
    entertainmentLayout.setOnClickListener(null);
    entertainmentLayout = null;
    renovationLayout.setOnClickListener(null);
    renovationLayout = null;
    backArrowImg.setOnClickListener(null);
    backArrowImg = null;
  }
}
