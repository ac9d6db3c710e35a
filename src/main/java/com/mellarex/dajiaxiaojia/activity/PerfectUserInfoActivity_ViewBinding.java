/*
 * Binds PerfectUserInfoActivity's annotated view fields by resource id and attaches ButterKnife
 * DebouncingOnClickListener handlers that forward clicks to its annotated methods; unbind reverses
 * both. The region, building, unit and door fields and their enclosing layout rows each route to
 * the same method, so a tap on either starts the same selection. Every view that gets a listener
 * is also kept in a private field, so that unbind can detach that listener later.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

public class PerfectUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first by unbind; null means the bindings are already
   * cleared.
   */
  private PerfectUserInfoActivity target;

  /**
   * Views with click handlers, kept only so unbind can remove their listeners; the layout rows
   * have no matching field on the activity.
   */
  private View layoutView;

  private View buildingLayoutView;

  private View doorLayoutView;

  private View regionEditView;

  private View buildingEditView;

  private View regionLayoutView;

  private View unitEditView;

  private View doorEditView;

  private View submitTxtView;

  private View unitLayoutView;

  @UiThread
  public PerfectUserInfoActivity_ViewBinding(PerfectUserInfoActivity target) {
    // Binds against the window's decor view, so the content view must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectUserInfoActivity_ViewBinding(final PerfectUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout, and
    // castView throws the same way if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", LinearLayout.class);
    layoutView = view;
    // The debouncing listener ignores clicks that arrive before it is re-enabled on the main
    // thread, so a quick double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    // Fields without a click method are found and cast in one step.
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    target.mNameDelete = Utils.findRequiredViewAsType(source, R.id.name_delete_img, "field 'mNameDelete'", ImageView.class);
    target.mIdCardEdit = Utils.findRequiredViewAsType(source, R.id.id_card_edit, "field 'mIdCardEdit'", EditText.class);
    target.mIdCardDelete = Utils.findRequiredViewAsType(source, R.id.id_card_delete_img, "field 'mIdCardDelete'", ImageView.class);
    // The edit field itself is a click source, so tapping it calls selectRegion.
    view = Utils.findRequiredView(source, R.id.region_edit, "field 'mRegionEdit' and method 'selectRegion'");
    target.mRegionEdit = Utils.castView(view, R.id.region_edit, "field 'mRegionEdit'", EditText.class);
    regionEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRegion();
      }
    });
    target.mRegionDelete = Utils.findRequiredViewAsType(source, R.id.region_delete_img, "field 'mRegionDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.building_edit, "field 'mBuildingEdit' and method 'building'");
    target.mBuildingEdit = Utils.castView(view, R.id.building_edit, "field 'mBuildingEdit'", EditText.class);
    buildingEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.building();
      }
    });
    target.mBuildingDelete = Utils.findRequiredViewAsType(source, R.id.building_delete_img, "field 'mBuildingDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.unit_edit, "field 'mUnitEdit' and method 'unit'");
    target.mUnitEdit = Utils.castView(view, R.id.unit_edit, "field 'mUnitEdit'", EditText.class);
    unitEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unit();
      }
    });
    target.mUnitDelete = Utils.findRequiredViewAsType(source, R.id.unit_delete_img, "field 'mUnitDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.door_edit, "field 'mDoorEdit' and method 'door'");
    target.mDoorEdit = Utils.castView(view, R.id.door_edit, "field 'mDoorEdit'", EditText.class);
    doorEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.door();
      }
    });
    target.mDoorDelete = Utils.findRequiredViewAsType(source, R.id.door_delete_img, "field 'mDoorDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submit_txt, "field 'mSubmitTxt' and method 'submit'");
    target.mSubmitTxt = Utils.castView(view, R.id.submit_txt, "field 'mSubmitTxt'", TextView.class);
    submitTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // Row layouts are bound for clicks only and share the handler of the field inside them.
    view = Utils.findRequiredView(source, R.id.region_layout, "method 'selectRegion'");
    regionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRegion();
      }
    });
    view = Utils.findRequiredView(source, R.id.building_layout, "method 'building'");
    buildingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.building();
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_layout, "method 'unit'");
    unitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unit();
      }
    });
    view = Utils.findRequiredView(source, R.id.door_layout, "method 'door'");
    doorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.door();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally and the member nulled first, so a second unbind hits the null
    // check and throws IllegalStateException.
    PerfectUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references so they are not used after unbinding.
    target.mLayout = null;
    target.mNameEdit = null;
    target.mNameDelete = null;
    target.mIdCardEdit = null;
    target.mIdCardDelete = null;
    target.mRegionEdit = null;
    target.mRegionDelete = null;
    target.mBuildingEdit = null;
    target.mBuildingDelete = null;
    target.mUnitEdit = null;
    target.mUnitDelete = null;
    target.mDoorEdit = null;
    target.mDoorDelete = null;
    target.mSubmitTxt = null;

    // Each stored view loses its listener, which refers to the target, and is then dropped.
    layoutView.setOnClickListener(null);
    layoutView = null;
    regionEditView.setOnClickListener(null);
    regionEditView = null;
    buildingEditView.setOnClickListener(null);
    buildingEditView = null;
    unitEditView.setOnClickListener(null);
    unitEditView = null;
    doorEditView.setOnClickListener(null);
    doorEditView = null;
    submitTxtView.setOnClickListener(null);
    submitTxtView = null;
    regionLayoutView.setOnClickListener(null);
    regionLayoutView = null;
    buildingLayoutView.setOnClickListener(null);
    buildingLayoutView = null;
    unitLayoutView.setOnClickListener(null);
    unitLayoutView = null;
    doorLayoutView.setOnClickListener(null);
    doorLayoutView = null;
  }
}
