/*
 * Lets a user who signed in with a third-party account bind a phone number and log in. Both edit
 * fields share one helper that manages their clear icon and underline. Every text change re-runs
 * initBtn, which enables the send-code button for an 11-character phone and enables submit when a
 * 6-character code is also present. The presenter sends the code, delivers it through
 * sendVerifyCodeSuccess, and changes or restores the send button's label through
 * setSendVerifyCodeTxt and resetSendVerifyCodeBtn. Submit compares the typed code with the stored
 * one before asking the presenter to bind, and loginSuccess saves the user and closes the screen.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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

import cn.jpush.android.api.JPushInterface;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.ThirdUserBean;
import com.mellarex.dajiaxiaojia.model.bean.UserBean;
import com.mellarex.dajiaxiaojia.presenter.ThirdLoginPresenter;
import com.mellarex.dajiaxiaojia.utils.StringUtil;
import com.mellarex.dajiaxiaojia.view.IThirdLoginView;

/**
 * 第三方账号绑定手机号
 */
public class ThirdLoginActivity extends BaseActivity<ThirdLoginPresenter, IThirdLoginView> implements IThirdLoginView {

    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.phone_delete_img)
    ImageView mPhoneDeleteImg;
    @BindView(R.id.phone_line)
    View mPhoneLineView;
    @BindView(R.id.phone_img)
    ImageView mPhoneImg;
    @BindView(R.id.code_edit)
    EditText mCodeEdit;
    @BindView(R.id.code_delete_img)
    ImageView mCodeDeleteImg;
    @BindView(R.id.code_line)
    View mCodeLineView;
    @BindView(R.id.code_img)
    ImageView mCodeImg;
    @BindView(R.id.send_code_txt)
    TextView mSendCodeTxt;
    @BindView(R.id.login_txt)
    TextView mSubmitTxt;
    /**
     * The code delivered by the presenter. It is null until a send succeeds, and login() will not
     * proceed unless it has exactly 6 characters.
     */
    private String mVerifyCode;
    // 第三方账号信息
    private ThirdUserBean mThirdUserBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_login);
        ButterKnife.bind(this);
        initTitleBar("绑定手机号");
        // Third-party account data passed in under "key_bean"; it is handed unchanged to
        // bindPhone.
        mThirdUserBean = (ThirdUserBean) getIntent().getSerializableExtra("key_bean");
        initEditText(mPhoneEdit, mPhoneDeleteImg, mPhoneLineView);
        initEditText(mCodeEdit, mCodeDeleteImg, mCodeLineView);
    }

    /**
     * Shared setup for the phone and code fields. The delete icon shows only while the field is
     * focused and non-empty. Tapping the icon empties the field, which fires the watcher and
     * disables the buttons again.
     */
    private void initEditText(final EditText edit, final ImageView deleteImg, final View lineView) {
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining and losing focus both set the same underline colour.
                lineView.setBackgroundColor((ContextCompat.getColor(ThirdLoginActivity.this, R.color.login_edit)));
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
                // Focus is checked here as well, so text set while the field is unfocused does not
                // reveal its icon.
                if (!StringUtil.isNull(edit.getText().toString())) {
                    if (edit.isFocused()) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
                // Every edit to either field re-evaluates both buttons.
                initBtn();
            }
        });

        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.setText("");
            }
        });
    }

    /**
     * 初始化按钮
     */
    private void initBtn() {
        // 验证码
        if (!StringUtil.isNull(mPhoneEdit.getText().toString()) && mPhoneEdit.getText().toString().length() == 11 && mSendCodeTxt.getText().equals("获取验证码")) {
            // Besides the 11-character phone, the button's label must be the default text. While
            // setSendVerifyCodeTxt has changed the label, the button stays disabled; a
            // 10-character phone also falls to the disabled branch.
            mSendCodeTxt.setBackgroundResource(R.drawable.login_btn_selector);
            mSendCodeTxt.setClickable(true);
        } else {
            mSendCodeTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
            mSendCodeTxt.setClickable(false);
        }

        // 提交
        if (!StringUtil.isNull(mPhoneEdit.getText().toString()) && mPhoneEdit.getText().toString().length() == 11
                && !StringUtil.isNull(mCodeEdit.getText().toString()) && mCodeEdit.getText().toString().length() == 6) {
            // Submit needs exactly 11 phone characters and 6 code characters. Only lengths are
            // counted; the characters are not checked to be digits.
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
            mSubmitTxt.setClickable(true);
        } else {
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
            mSubmitTxt.setClickable(false);
        }
    }

    @Override
    protected Class<ThirdLoginPresenter> getPresenterClass() {
        return ThirdLoginPresenter.class;
    }

    @Override
    protected Class<IThirdLoginView> getViewClass() {
        return IThirdLoginView.class;
    }

    @Override
    public void sendVerifyCodeSuccess(String verifyCode) {
        mVerifyCode = verifyCode;
    }

    @Override
    public void setSendVerifyCodeTxt(String value) {
        // Changing the label also makes initBtn keep this button disabled until
        // resetSendVerifyCodeBtn restores the default text.
        mSendCodeTxt.setText(value);
        mSendCodeTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
        mSendCodeTxt.setClickable(false);
    }

    @Override
    public void resetSendVerifyCodeBtn() {
        // The text must be restored before initBtn runs, because initBtn enables the button only
        // for this exact label.
        mSendCodeTxt.setText("获取验证码");
        initBtn();
    }

    @Override
    public void loginSuccess(UserBean userBean) {
        AppInfo.saveUserBean(this, userBean);
        AppInfo.refreshAllTab();
        finish();
        // The exit animation is applied after finish(), so it runs as this screen closes.
        initFinishActivityAnimation();
    }

    //隐藏键盘
    @OnClick(R.id.layout)
    public void cancelKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was shown, not only when it was shown implicitly.
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }

    //获取验证码
    @OnClick(R.id.send_code_txt)
    public void sendVerifyCode() {
        // Guards the request with the same 11-character rule that initBtn uses to enable the
        // button.
        if (StringUtil.isNull(mPhoneEdit.getText().toString()) || mPhoneEdit.getText().toString().length() != 11) {
            return;
        }
        mPresenter.sendVerifyCode(mPhoneEdit.getText().toString());
    }

    //绑定并登录
    @OnClick(R.id.login_txt)
    public void login() {
        if (StringUtil.isNull(mPhoneEdit.getText().toString()) || mPhoneEdit.getText().toString().length() != 11
                || StringUtil.isNull(mCodeEdit.getText().toString()) || mCodeEdit.getText().toString().length() != 6) {
            return;
        }
        // Typed input alone is not enough. Without a stored 6-character code, for example before
        // any code was sent, the user is asked to request a new one.
        if (StringUtil.isNull(mVerifyCode) || mVerifyCode.length() != 6) {
            showToast("请重新获取验证码");
            return;
        }
        if (mCodeEdit.getText().toString().equals(mVerifyCode)) {
            // The JPush registration id is sent along with the account, phone and code.
            mPresenter.bindPhone(mThirdUserBean, mPhoneEdit.getText().toString(), mCodeEdit.getText().toString(), JPushInterface.getRegistrationID(this));
        } else {
            showToast("验证码错误");
        }
    }
}
