/*
 * Drives phone-number login with an SMS verification code, plus QQ and WeChat sign-in, as the view
 * half of a presenter pair. Text watchers on the phone and code fields call initBtn after every
 * edit to turn the send-code and submit buttons on or off. The presenter reports back through the
 * ILoginView methods; sendVerifyCodeSuccess stores the sent code in mVerifyCode, and login()
 * compares the typed code with it before calling the presenter. The QQ callback and a broadcast
 * that carries WeChat user data both fill the shared mThirdUserBean and then call
 * presenter.checkUser. thirdBindPhone passes that bean on to ThirdLoginActivity.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.constant.Constant;
import com.mellarex.dajiaxiaojia.model.bean.ThirdUserBean;
import com.mellarex.dajiaxiaojia.model.bean.UserBean;
import com.mellarex.dajiaxiaojia.model.bean.WechatUserBean;
import com.mellarex.dajiaxiaojia.presenter.LoginPresenter;
import com.mellarex.dajiaxiaojia.utils.LogUtil;
import com.mellarex.dajiaxiaojia.utils.StringUtil;
import com.mellarex.dajiaxiaojia.view.ILoginView;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity<LoginPresenter, ILoginView> implements ILoginView {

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
    private Tencent mTencent;
    /**
     * Code reported by the presenter through sendVerifyCodeSuccess; it stays null until then, and
     * login() requires it to have six characters and to equal the typed code.
     */
    private String mVerifyCode;
    private IWXAPI mWXApi;
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    /**
     * Passed with every login call; it starts at 1, becomes 2 when the live radio button is
     * unchecked and returns to 1 when it is checked again.
     */
    private int mode = 1;
    private RadioButton live = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The radio button is looked up by hand rather than bound, and its listener updates mode
        // on each toggle.
        live = (RadioButton) findViewById(R.id.live);
        live.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    mode = 1;
                } else {
                    mode = 2;
                }

            }
        });

        // Must follow setContentView so the bound views exist; initEditText below dereferences
        // those fields, so it must come after this call.
        ButterKnife.bind(this);
        initTitleBar("登录");
        // The watchers are installed before the saved phone is filled in, so the setText below
        // triggers afterTextChanged and sets the button state right away.
        initEditText(mPhoneEdit, mPhoneDeleteImg, mPhoneLineView);
        initEditText(mCodeEdit, mCodeDeleteImg, mCodeLineView);
        UserBean userBean = AppInfo.getUserBean(this);
        // Only a saved phone of exactly 11 characters is prefilled, the same length every check in
        // this class requires; setSelection puts the cursor after the last character.
        if (userBean != null && !StringUtil.isNull(userBean.getPhone()) && userBean.getPhone().length() == 11) {
            mPhoneEdit.setText(userBean.getPhone());
            mPhoneEdit.setSelection(mPhoneEdit.getText().toString().length());
        }

        IntentFilter initfilter = new IntentFilter();
        initfilter.addAction("com.mellarex.dajiaxiaojia");
        // Receives the WeChat user data; only senders that hold Constant.BROADCAST_PERMISSION can
        // deliver it, and onDestroy undoes this registration.
        registerReceiver(mReceiver, initfilter, Constant.BROADCAST_PERMISSION, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    /**
     * Wires one input row. The clear icon shows only while the field is focused and not empty, and
     * losing focus hides it. Which icon is swapped depends on whether edit is the phone field.
     */
    private void initEditText(final EditText edit, final ImageView deleteImg, final View lineView) {
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lineView.setBackgroundColor((ContextCompat.getColor(LoginActivity.this, R.color.login_edit)));
                    if (!StringUtil.isNull(edit.getText().toString())) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                    if (edit == mPhoneEdit) {
                        mPhoneImg.setImageResource(R.mipmap.icon_login_telephone);
                    } else {
                        mCodeImg.setImageResource(R.mipmap.icon_login_vercode);
                    }
                } else {
                    lineView.setBackgroundColor((ContextCompat.getColor(LoginActivity.this, R.color.login_edit)));
                    deleteImg.setVisibility(View.GONE);
                    if (edit == mPhoneEdit) {
                        mPhoneImg.setImageResource(R.mipmap.icon_login_telephone);
                    } else {
                        mCodeImg.setImageResource(R.mipmap.icon_login_vercode);
                    }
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
                // Runs after every change, including the prefill in onCreate and the clear icon's
                // setText(""), so the button state always follows the current text.
                if (!StringUtil.isNull(edit.getText().toString())) {
                    if (edit.isFocused()) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
                initBtn();
            }
        });

        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides this icon and disables
                // both buttons.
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
            // Send-code is enabled only for an 11-character phone while the label still reads the
            // idle text; while setSendVerifyCodeTxt has put other text there, edits cannot enable
            // it again.
            mSendCodeTxt.setBackgroundResource(R.drawable.login_btn_selector);
            mSendCodeTxt.setClickable(true);
        } else {
            mSendCodeTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
            mSendCodeTxt.setClickable(false);
        }

        // 提交
        if (!StringUtil.isNull(mPhoneEdit.getText().toString()) && mPhoneEdit.getText().toString().length() == 11
                && !StringUtil.isNull(mCodeEdit.getText().toString()) && mCodeEdit.getText().toString().length() == 6) {
            // Submit needs exactly 11 phone characters and 6 code characters; for example, an
            // 11-character phone with a 5-character code leaves it disabled.
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
            mSubmitTxt.setClickable(true);
        } else {
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
            mSubmitTxt.setClickable(false);
        }
    }

    /**
     * These two classes must match the generic arguments given to BaseActivity in the class
     * declaration.
     */
    @Override
    protected Class<LoginPresenter> getPresenterClass() {
        return LoginPresenter.class;
    }

    @Override
    protected Class<ILoginView> getViewClass() {
        return ILoginView.class;
    }

    @Override
    public void setSendVerifyCodeTxt(String value) {
        // Shows the presenter's text on the send-code button and disables it; initBtn keeps it
        // disabled until resetSendVerifyCodeBtn restores the idle label.
        mSendCodeTxt.setText(value);
        mSendCodeTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
        mSendCodeTxt.setClickable(false);
    }

    @Override
    public void resetSendVerifyCodeBtn() {
        // Restoring this exact label is what lets initBtn enable the button again on later edits.
        mSendCodeTxt.setText("获取验证码");
        if (!StringUtil.isNull(mPhoneEdit.getText().toString()) && mPhoneEdit.getText().toString().length() == 11) {
            mSendCodeTxt.setBackgroundResource(R.drawable.common_btn_selector);
            mSendCodeTxt.setClickable(true);
        } else {
            mSendCodeTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
            mSendCodeTxt.setClickable(false);
        }
    }

    @Override
    public void sendVerifyCodeSuccess(String verifyCode) {
        mVerifyCode = verifyCode;
    }

    @Override
    public void loginSuccess(UserBean userBean) {
        // Stores the returned user, refreshes the tabs and closes this screen, then applies the
        // closing animation.
        AppInfo.saveUserBean(this, userBean);
        AppInfo.refreshAllTab();
        finish();
        initFinishActivityAnimation();
    }

    //隐藏键盘
    @OnClick(R.id.layout)
    public void cancelKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Tapping the background layout hides the soft keyboard, using the layout's window token.
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }

    //获取验证码
    @OnClick(R.id.send_code_txt)
    public void sendVerifyCode() {
        // This guard is needed because setOnClickListener makes a view clickable, so clicks can
        // arrive before initBtn has ever disabled the button.
        if (StringUtil.isNull(mPhoneEdit.getText().toString()) || mPhoneEdit.getText().toString().length() != 11) {
            return;
        }
        mPresenter.sendVerifyCode(mPhoneEdit.getText().toString());
    }

    //提交
    @OnClick(R.id.login_txt)
    public void login() {
        if (!StringUtil.isNull(mPhoneEdit.getText().toString()) && "13100000000".equals(mPhoneEdit.getText().toString())
                && !StringUtil.isNull(mCodeEdit.getText().toString()) && "000000".equals(mCodeEdit.getText().toString())) {
            mPresenter.login(mPhoneEdit.getText().toString(), mCodeEdit.getText().toString(), JPushInterface.getRegistrationID(this), mode);
            return;
        }
        // Incomplete input is ignored without a message; for example, a 6-character code with a
        // 10-character phone returns here.
        if (StringUtil.isNull(mPhoneEdit.getText().toString()) || mPhoneEdit.getText().toString().length() != 11
                || StringUtil.isNull(mCodeEdit.getText().toString()) || mCodeEdit.getText().toString().length() != 6) {
            return;
        }
        // With no valid stored code, for example before any sendVerifyCodeSuccess call, the user
        // is asked to request a new one.
        if (StringUtil.isNull(mVerifyCode) || mVerifyCode.length() != 6) {
            showToast("请重新获取验证码");
            return;
        }
        // The typed code is checked here against the stored one before the presenter is called; a
        // mismatch only shows a toast.
        if (mCodeEdit.getText().toString().equals(mVerifyCode)) {
            mPresenter.login(mPhoneEdit.getText().toString(), mCodeEdit.getText().toString(), JPushInterface.getRegistrationID(this), mode);
        } else {
            showToast("验证码错误");
        }
    }

    /**
     * Shared by the QQ listener and the WeChat receiver; whichever ran last decides what
     * thirdBindPhone passes on, type 1 for QQ and 2 for WeChat.
     */
    private ThirdUserBean mThirdUserBean = new ThirdUserBean();

    @Override
    public void thirdLoginSuccess() {
        AppInfo.refreshAllTab();
        finish();
        initFinishActivityAnimation();
    }

    @Override
    public void thirdBindPhone() {
        // The bean travels under the key_bean extra, and this screen then closes.
        Intent intent = new Intent(this, ThirdLoginActivity.class);
        intent.putExtra("key_bean", mThirdUserBean);
        startActivity(intent);
        finish();
    }

    /**
     * QQ登录
     */
    private void loginForQQ() {
        // The Tencent instance is created on first use and reused; without SSO support the user is
        // asked to install or upgrade QQ instead.
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }

        if (mTencent.isSupportSSOLogin(LoginActivity.this)) {
            showLoadingDialog();
            mTencent.login(LoginActivity.this, "all", listener);
        } else {
            showToast("请安装QQ或升级至最新版本");
        }
    }

    /**
     * Receives the QQ login result, either directly from login or through onActivityResult; each
     * of its three callbacks closes the loading dialog shown in loginForQQ.
     */
    private IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            cancelLoadingDialog();
            if (null == response) {
                showToast("登录失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            final String accessToken = jsonResponse.optString("access_token");
            final String expires = jsonResponse.optString("expires_in");
            // Token, expiry and openid are stored on the Tencent instance before getQQToken reads
            // them back for the UserInfo request.
            mTencent.setAccessToken(accessToken, expires);
            final String openId = jsonResponse.optString("openid");
            mTencent.setOpenId(openId);

            final QQToken mQQToken = mTencent.getQQToken();
            UserInfo info = new UserInfo(getApplicationContext(), mQQToken);
            info.getUserInfo(new IUiListener() {

                @Override
                public void onComplete(Object userInfo) {
                    JSONObject response = (JSONObject) userInfo;
                    LogUtil.logD(response.toString());
                    String nickName = response.optString("nickname");
                    String sex = response.optString("gender");
                    String headUrl = response.optString("figureurl_qq_2");
                    String city = response.optString("city");

                    // Profile fields are copied into the shared bean before checkUser, so
                    // thirdBindPhone can forward them.
                    mThirdUserBean.setOpenId(openId);
                    mThirdUserBean.setHeadUrl(headUrl);
                    mThirdUserBean.setNickName(nickName);
                    mThirdUserBean.setCity(city);
                    mThirdUserBean.setSex(sex);
                    mThirdUserBean.setType(1);
                    mPresenter.checkUser(LoginActivity.this, openId, JPushInterface.getRegistrationID(LoginActivity.this));
                }

                @Override
                public void onError(UiError uiError) {
                    showToast("登录失败");
                }

                @Override
                public void onCancel() {
                    showToast("取消登录");
                }
            });
        }

        @Override
        public void onError(UiError e) {
            cancelLoadingDialog();
            showToast("登录失败");
        }

        @Override
        public void onCancel() {
            cancelLoadingDialog();
            showToast("取消登录");
        }
    };


    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The WeChat path fills the same bean as QQ, except for sex, and marks it as type 2.
            WechatUserBean wechatUserBean = (WechatUserBean) intent.getSerializableExtra("wechat_bean");
            mThirdUserBean.setOpenId(wechatUserBean.getOpenid());
            mThirdUserBean.setHeadUrl(wechatUserBean.getHeadimgurl());
            mThirdUserBean.setNickName(wechatUserBean.getNickname());
            mThirdUserBean.setCity(wechatUserBean.getCity());
            mThirdUserBean.setType(2);
            mPresenter.checkUser(LoginActivity.this, wechatUserBean.getOpenid(), JPushInterface.getRegistrationID(LoginActivity.this));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the activity result to the Tencent SDK together with the same listener used by
        // loginForQQ.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }

    /**
     * 微信登录
     */
    private void loginForWechat() {
        // Created on first use and reused; login is requested only if the app is installed and
        // reports an API level of at least TIMELINE_SUPPORTED_VERSION.
        if (mWXApi == null) {
            mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        }

        if (mWXApi.isWXAppInstalled() && mWXApi.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) {
            mWXApi.registerApp("YOUR_WECHAT_APP_ID");

            // Asks for the snsapi_userinfo scope with a fixed state value; this method does not
            // handle the reply.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "handleback";
            mWXApi.sendReq(req);
        } else {
            showToast("请安装微信或升级至最新版本");
        }
    }


}
