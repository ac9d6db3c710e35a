/*
 * Collects a user's name, ID card and a four-level address (region, building, unit and door), then
 * submits them through PerfectUserInfoPresenter. The region comes back from ProvinceActivity
 * through onActivityResult. The building, unit and door lists arrive from the presenter through
 * the IPerfectUserInfoView callbacks, and the user picks from each in a KeyValueDialog. Each pick
 * stores a KeyValueBean and writes its name into the matching field, and picking a higher level
 * clears every level below it. Every text change re-checks the five required fields to decide
 * whether submit is enabled.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;
import com.mellarex.dajiaxiaojia.model.bean.UserBean;
import com.mellarex.dajiaxiaojia.presenter.PerfectUserInfoPresenter;
import com.mellarex.dajiaxiaojia.utils.StringUtil;
import com.mellarex.dajiaxiaojia.view.IPerfectUserInfoView;
import com.mellarex.dajiaxiaojia.widget.dialog.KeyValueDialog;

import java.util.List;

/**
 * 编辑用户信息
 */
public class PerfectUserInfoActivity extends BaseActivity<PerfectUserInfoPresenter
        , IPerfectUserInfoView> implements IPerfectUserInfoView {


    /**
     * Key for the region bean in both the result Intent read by onActivityResult and the
     * saved-state Bundle.
     */
    public static final String KEY_BEAN_REGION = "key_bean_region";
    public static final String KEY_TYPE = "key_type";
    /**
     * Request code for the ProvinceActivity launch; onActivityResult acts only on this code
     * together with RESULT_OK.
     */
    public static final int REQUEST_CODE_PROVINCE = 1;

    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.name_edit)
    EditText mNameEdit;
    @BindView(R.id.name_delete_img)
    ImageView mNameDelete;
    @BindView(R.id.id_card_edit)
    EditText mIdCardEdit;
    @BindView(R.id.id_card_delete_img)
    ImageView mIdCardDelete;
    @BindView(R.id.region_edit)
    EditText mRegionEdit;
    @BindView(R.id.region_delete_img)
    ImageView mRegionDelete;
    @BindView(R.id.building_edit)
    EditText mBuildingEdit;
    @BindView(R.id.building_delete_img)
    ImageView mBuildingDelete;
    @BindView(R.id.unit_edit)
    EditText mUnitEdit;
    @BindView(R.id.unit_delete_img)
    ImageView mUnitDelete;
    @BindView(R.id.door_edit)
    EditText mDoorEdit;
    @BindView(R.id.door_delete_img)
    ImageView mDoorDelete;
    @BindView(R.id.submit_txt)
    TextView mSubmitTxt;
    /**
     * Mode read from KEY_TYPE in onCreate, falling back to TYPE_PERFECT when the extra is absent;
     * TYPE_CHANGE prefills name and ID card from the stored user.
     */
    private int mType;
    public static final int TYPE_PERFECT = 0;
    public static final int TYPE_CHANGE = 1;

    /**
     * Selected address levels. Each bean is set together with its field's text and reset with it
     * when a higher level changes, so the ids and names sent by submit match what is shown.
     */
    private KeyValueBean mRegionBean;
    private KeyValueBean mBuildingBean;
    private KeyValueBean mUnitBean;
    private KeyValueBean mDoorBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_user_info);
        ButterKnife.bind(this);
        setBarColor(ROYALBLUE);
        mType = getIntent().getIntExtra(KEY_TYPE, TYPE_PERFECT);
        // On recreation (e.g. rotation) the fields get their text back, so the beans come back too.
        if (savedInstanceState != null) {
            mRegionBean = (KeyValueBean) savedInstanceState.getSerializable(KEY_BEAN_REGION);
            mBuildingBean = (KeyValueBean) savedInstanceState.getSerializable("key_bean_building");
            mUnitBean = (KeyValueBean) savedInstanceState.getSerializable("key_bean_unit");
            mDoorBean = (KeyValueBean) savedInstanceState.getSerializable("key_bean_door");
        }
        // initUI runs before the watchers below are attached, so the text it sets in TYPE_CHANGE
        // does not call initBtn.
        initUI();
        // Every field gets the same focus, text and clear-icon wiring; ID card is wired too,
        // although initBtn and submit do not require it.
        initEditText(mNameEdit, mNameDelete);
        initEditText(mIdCardEdit, mIdCardDelete);
        initEditText(mRegionEdit, mRegionDelete);
        initEditText(mBuildingEdit, mBuildingDelete);
        initEditText(mUnitEdit, mUnitDelete);
        initEditText(mDoorEdit, mDoorDelete);
    }

    private void initUI(){
        if(mType == TYPE_PERFECT){
            initTitleBar("请完善您的信息");
        } else {
            initTitleBar("更换小区");
            UserBean userBean = AppInfo.getUserBean(this);
            mNameEdit.setText(userBean.getTrueName());
            // In change mode the name cannot take focus, so it stays as loaded while the ID card
            // remains editable.
            mNameEdit.setFocusable(false);
            mIdCardEdit.setText(userBean.getIdCard());
        }
    }

    /**
     * The clear icon is visible only while the field has focus and is non-empty. Tapping it sets
     * empty text, which goes through afterTextChanged, hiding the icon and re-running initBtn.
     */
    private void initEditText(final EditText edit, final ImageView deleteImg) {
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (!StringUtil.isNull(edit.getText().toString())) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtil.isNull(edit.getText().toString())) {
                    // Text also changes without focus, from dialog picks and cascade clears, and
                    // the icon then stays hidden.
                    if (edit.isFocused()) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
                // Runs for every wired field, so any edit, pick or cascade clear re-evaluates the
                // submit button.
                initBtn();
            }
        });
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit.setText("");
            }
        });
    }

    /**
     * Submit is enabled only when name, region, building, unit and door are all non-empty by
     * StringUtil.isNull. Example: picking a new building empties unit and door, so this switches
     * submit back to the unable style.
     */
    private void initBtn() {
        if (StringUtil.isNull(mNameEdit.getText().toString())
                || StringUtil.isNull(mRegionEdit.getText().toString())
                || StringUtil.isNull(mBuildingEdit.getText().toString())
                || StringUtil.isNull(mUnitEdit.getText().toString())
                || StringUtil.isNull(mDoorEdit.getText().toString())) {
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
            mSubmitTxt.setClickable(false);
        } else {
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
            mSubmitTxt.setClickable(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_PROVINCE && resultCode == RESULT_OK){
            // A RESULT_OK reply is expected to carry a KeyValueBean under KEY_BEAN_REGION; its
            // name fills the region field.
            mRegionBean = (KeyValueBean) data.getSerializableExtra(KEY_BEAN_REGION);
            mRegionEdit.setText(mRegionBean.getName());
            // A new region invalidates the lower levels, so building, unit and door lose both bean
            // and text, and each setText re-runs initBtn.
            mBuildingBean = null;
            mUnitBean = null;
            mDoorBean = null;
            mBuildingEdit.setText("");
            mUnitEdit.setText("");
            mDoorEdit.setText("");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The beans are not held by the views, so they are saved here; a null bean is saved as
        // null and restored as null.
        outState.putSerializable(KEY_BEAN_REGION, mRegionBean);
        outState.putSerializable("key_bean_building", mBuildingBean);
        outState.putSerializable("key_bean_unit", mUnitBean);
        outState.putSerializable("key_bean_door", mDoorBean);
    }

    @Override
    protected Class<PerfectUserInfoPresenter> getPresenterClass() {
        return PerfectUserInfoPresenter.class;
    }

    @Override
    protected Class<IPerfectUserInfoView> getViewClass() {
        return IPerfectUserInfoView.class;
    }

    /**
     * Presenter callback with the region's buildings; a pick resets unit and door, because those
     * lists depend on the building.
     */
    @Override
    public void requestBuildingSuccess(List<KeyValueBean> list) {
        KeyValueDialog dialog = new KeyValueDialog(this, list);
        dialog.setTitle("请选择楼栋号");
        dialog.setListener(new KeyValueDialog.OnItemClickListener() {
            @Override
            public void onItemClick(KeyValueBean bean) {
                mBuildingBean = bean;
                mBuildingEdit.setText(mBuildingBean.getName());
                mUnitBean = null;
                mDoorBean = null;
                mUnitEdit.setText("");
                mDoorEdit.setText("");
            }
        });
        dialog.show();
    }

    /**
     * A unit pick resets only the door below it and keeps region and building.
     */
    @Override
    public void requestUnitSuccess(List<KeyValueBean> list) {
        KeyValueDialog dialog = new KeyValueDialog(this, list);
        dialog.setTitle("请选择单元号");
        dialog.setListener(new KeyValueDialog.OnItemClickListener() {
            @Override
            public void onItemClick(KeyValueBean bean) {
                mUnitBean = bean;
                mUnitEdit.setText(mUnitBean.getName());
                mDoorBean = null;
                mDoorEdit.setText("");
            }
        });
        dialog.show();
    }

    /**
     * Door is the last level, so a pick clears nothing; its bean supplies both the door name and
     * the door id passed to submit.
     */
    @Override
    public void requestDoorSuccess(List<KeyValueBean> list) {
        KeyValueDialog dialog = new KeyValueDialog(this, list);
        dialog.setTitle("请选择门牌号");
        dialog.setListener(new KeyValueDialog.OnItemClickListener() {
            @Override
            public void onItemClick(KeyValueBean bean) {
                mDoorBean = bean;
                mDoorEdit.setText(mDoorBean.getName());
            }
        });
        dialog.show();
    }

    @Override
    public void submitSuccess() {
        // Presenter callback after a successful submit: the screen finishes, then
        // initFinishActivityAnimation runs.
        finish();
        initFinishActivityAnimation();
    }

    /**
     * A tap on the root layout hides the soft keyboard through that layout's window token.
     */
    @OnClick(R.id.layout)
    public void cancelKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }

    /**
     * Both the row and the field open ProvinceActivity, and the answer is handled in
     * onActivityResult.
     */
    @OnClick({R.id.region_layout, R.id.region_edit})
    public void selectRegion() {
        Intent intent = new Intent(this, ProvinceActivity.class);
        startActivityForResult(intent, REQUEST_CODE_PROVINCE);
    }

    @OnClick({R.id.building_edit, R.id.building_layout})
    public void building() {
        // These checks read the field text. The matching beans are set together with that text in
        // onActivityResult and in the dialog listeners, and restored with it on recreation.
        if (StringUtil.isNull(mRegionEdit.getText().toString())) {
            showToast("请先选择小区");
        } else {
            // Buildings are looked up by region id, and the list returns through
            // requestBuildingSuccess.
            mPresenter.requestBuilding(mRegionBean.getId());
        }
    }

    @OnClick({R.id.unit_edit, R.id.unit_layout})
    public void unit() {
        // The checks run top-down, so the toast names the first missing level. Example: with
        // region set and building empty, the building prompt appears and no request is sent.
        if (StringUtil.isNull(mRegionEdit.getText().toString())) {
            showToast("请先选择小区");
        } else if (StringUtil.isNull(mBuildingEdit.getText().toString())) {
            showToast("请先选择楼栋号");
        } else {
            // Units are keyed by region id plus building name, not by a building id.
            mPresenter.requestUnit(mRegionBean.getId(), mBuildingBean.getName());
        }
    }

    @OnClick({R.id.door_edit, R.id.door_layout})
    public void door() {
        if (StringUtil.isNull(mRegionEdit.getText().toString())) {
            showToast("请先选择小区");
        } else if (StringUtil.isNull(mBuildingEdit.getText().toString())) {
            showToast("请先选择楼栋号");
        } else if (StringUtil.isNull(mUnitEdit.getText().toString())) {
            showToast("请先选择单元号");
        } else {
            // The door lookup needs region id, building name and unit name; results return through
            // requestDoorSuccess.
            mPresenter.requestDoor(mRegionBean.getId(), mBuildingBean.getName(), mUnitBean.getName());
        }
    }

    @OnClick(R.id.submit_txt)
    public void submit() {
        // Repeats initBtn's five checks, so a click that arrives while the button looks disabled
        // still sends nothing.
        if (!StringUtil.isNull(mNameEdit.getText().toString())
                && !StringUtil.isNull(mRegionEdit.getText().toString())
                && !StringUtil.isNull(mBuildingEdit.getText().toString())
                && !StringUtil.isNull(mUnitEdit.getText().toString())
                && !StringUtil.isNull(mDoorEdit.getText().toString())) {
            // Sends name, the ID card text (which may be empty), region id, the three level names
            // and the door id, with this as the last argument.
            mPresenter.submit(mNameEdit.getText().toString(),
                    mIdCardEdit.getText().toString(),
                    mRegionBean.getId(),
                    mBuildingBean.getName(),
                    mUnitBean.getName(),
                    mDoorBean.getName(),
                    mDoorBean.getId(),
                    this);
        }
    }
}
