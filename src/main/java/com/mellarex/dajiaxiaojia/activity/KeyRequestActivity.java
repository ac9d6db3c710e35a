/*
 * Screen where the user asks for a key by entering a name and an eleven-character phone number,
 * both prefilled from the stored user. Each text field goes through one shared helper, which ties
 * a clear icon to focus and content and re-evaluates the submit button after every edit. A valid
 * pair is handed to the presenter's submit, and the presenter reports back through submitSuccess,
 * which closes the screen.
 */
package com.mellarex.dajiaxiaojia.activity;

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
import com.mellarex.dajiaxiaojia.presenter.KeyRequestPresenter;
import com.mellarex.dajiaxiaojia.utils.StringUtil;
import com.mellarex.dajiaxiaojia.view.IKeyRequestView;

public class KeyRequestActivity extends BaseActivity<KeyRequestPresenter, IKeyRequestView>
        implements IKeyRequestView {

    @BindView(R.id.layout)
    LinearLayout mLayout;

    @BindView(R.id.name_edit)
    EditText mNameEdit;
    @BindView(R.id.name_delete_img)
    ImageView mNameDeleteImg;

    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.phone_delete_img)
    ImageView mPhoneDeleteImg;

    @BindView(R.id.submit)
    TextView mSubmitTxt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_request);
        ButterKnife.bind(this);
        initActivityHead();
        initTitleBar("申请钥匙");
        setBarColor(BLUE);
        // The watchers are attached before the text is filled in, so the setText calls below run
        // afterTextChanged and set the submit button's state at start.
        initEditText(mNameEdit, mNameDeleteImg);
        initEditText(mPhoneEdit, mPhoneDeleteImg);

        mNameEdit.setText(AppInfo.getUserBean(this).getTrueName());
        // Both getTrueName and getPhone must return non-null here, since their lengths are read to
        // place the cursor at the end.
        mNameEdit.setSelection(AppInfo.getUserBean(this).getTrueName().length());
        mPhoneEdit.setText(AppInfo.getUserBean(this).getPhone());
        mPhoneEdit.setSelection(AppInfo.getUserBean(this).getPhone().length());
    }

    private void initEditText(final EditText edit, final ImageView deleteImg) {
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the field has focus and text, and losing focus
                // always hides it.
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
            public void afterTextChanged(Editable s) {
                if (!StringUtil.isNull(edit.getText().toString())) {
                    // Text that appears while the field is unfocused, such as the prefill in
                    // onCreate, updates the button but leaves the icon hidden.
                    if (edit.isFocused())
                        deleteImg.setVisibility(View.VISIBLE);
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
                initBtn();
            }
        });

        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text goes through the watcher, which hides the icon and disables
                // submit.
                edit.setText("");
            }
        });
    }

    private void initBtn() {
        // Example: a name plus an 11-character phone makes the button blue and clickable, while a
        // 10-character phone or an empty name reverts it to the unable shape.
        if (!StringUtil.isNull(mNameEdit.getText().toString()) &&
                !StringUtil.isNull(mPhoneEdit.getText().toString()) &&
                mPhoneEdit.getText().toString().length() == 11) {
            mSubmitTxt.setBackgroundResource(R.drawable.blue_btn_selector);
            mSubmitTxt.setClickable(true);
        } else {
            mSubmitTxt.setBackgroundResource(R.drawable.blue_btn_unable_shape);
            mSubmitTxt.setClickable(false);
        }
    }


    @Override
    protected Class<KeyRequestPresenter> getPresenterClass() {
        return KeyRequestPresenter.class;
    }

    @Override
    protected Class<IKeyRequestView> getViewClass() {
        return IKeyRequestView.class;
    }

    /**
     * Bound to the root layout, so a tap outside the fields dismisses the soft keyboard.
     */
    @OnClick(R.id.layout)
    public void cancelKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }

    @OnClick(R.id.submit)
    public void submit() {
        // The checks from initBtn are repeated, so the presenter never receives an empty name or a
        // phone that is not 11 characters, whatever the button's clickable state.
        if (!StringUtil.isNull(mNameEdit.getText().toString()) &&
                !StringUtil.isNull(mPhoneEdit.getText().toString()) &&
                mPhoneEdit.getText().toString().length() == 11)
            mPresenter.submit(mNameEdit.getText().toString(), mPhoneEdit.getText().toString());
    }

    @Override
    public void submitSuccess() {
        showToast("请求成功，请等待钥匙发放！");
        finish();
        initFinishActivityAnimation();
    }
}
