/*
 * Common base for the app's screens. It creates a presenter by reflection in onCreate and clears
 * it in onDestroy. It implements the shared view callbacks: a single loading dialog, centred
 * toasts, token-error handling and a jump to login. It also offers helpers for the title bar, bar
 * colours, status-bar style, keyboard hiding, network checks and a header showing the stored user.
 * These helpers look up fixed view ids, so they work only after a content view holding those ids
 * is set. Every startActivity call made through it plays the custom open animation.
 */
package com.mellarex.dajiaxiaojia.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.activity.LoginActivity;
import com.mellarex.dajiaxiaojia.activity.MainActivity;

import java.lang.reflect.Constructor;

public abstract class BaseActivity<T extends IBasePresenter,K> extends AppCompatActivity implements IBaseView{

    // 标题颜色
    public static final int GREEN = 2;
    /**
     * Like GREEN above, these values serve only as case keys in setBarColor.
     */
    public static final int WHITE = 4;
    public static final int ROYALBLUE = 5;
    public static final int BLUE = 7;
    public static final int PINK = 8;
    public static final int ORANGE = 9;

    // 加载框
    private LoadingDialog mLoadingDialog;

    // Presenter
    protected T mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass that calls super.onCreate first, as WelcomeActivity does, has its presenter
        // ready when its own onCreate continues.
        initPresenter();

        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 the layout extends under a transparent status bar; older devices keep
            // the default bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter stays null when initPresenter fails, hence this check.
        if(mPresenter != null)
        {
            mPresenter.clear();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // overridePendingTransition takes effect only right after an activity is started, which is
        // why it follows super.startActivity. Every start from a subclass gets the same animation.
        initStartActivityAnimation();
    }

    @Override
    public void showLoadingDialog() {
        // Cancelling first keeps a single dialog. Otherwise the previous one would stay visible
        // with no reference left to close it.
        cancelLoadingDialog();

        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        if(mLoadingDialog != null)
        {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }

    @Override
    public void showNetErrorToast() {
        Toast toast = Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

    @Override
    public void showToast(String desc) {
        Toast toast = Toast.makeText(this, desc, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

    @Override
    public void tokenError() {
        hideKeyboard();
        Toast toast = Toast.makeText(this, getString(R.string.token_error), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
        // Opens MainActivity first, then wipes the stored login, the headers and the JMessage
        // session. This activity itself is not finished here.
        Intent intent = new Intent(BaseActivity.this, MainActivity.class);
        startActivity(intent);
        AppInfo.clearAllUserInfo(this);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void skipToLogin() {
        Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    // 初始化Activity打开动画
    public void initStartActivityAnimation(){
        overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out);
    }

    // 初始化Activity关闭动画
    public void initFinishActivityAnimation(){
        // Like the open animation, this applies only when called straight after finish.
        overridePendingTransition(R.anim.activity_finish_in, R.anim.activity_finish_out);
    }

    protected abstract Class<T> getPresenterClass();

    protected abstract Class<K> getViewClass();

    // 通过反射以当前视图创建Presenter
    protected void initPresenter(){
        try {
            // Looks up a public constructor whose single parameter is the type from getViewClass,
            // then passes this activity to it, so the subclass must implement that type. Any
            // failure is printed and leaves mPresenter null instead of crashing.
            Constructor<T> constructor = getPresenterClass().getConstructor(getViewClass());
            mPresenter =  constructor.newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化标题栏
    public void initTitleBar(int id){
        // findViewById returns null when the current layout lacks this id, and the next line would
        // then throw. Call this only after setting a content view that has the title bar.
        ImageView backImg = (ImageView) findViewById(R.id.back_arrow_img);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                finish();
            }
        });
        TextView titleTxt = (TextView) findViewById(R.id.title_txt);
        titleTxt.setText(getString(id));
    }
    // 初始化标题栏
    public void initTitleBar(String title){
        ImageView backImg = (ImageView) findViewById(R.id.back_arrow_img);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                finish();
            }
        });
        TextView titleTxt = (TextView) findViewById(R.id.title_txt);
        titleTxt.setText(title);
    }

    // 初始化标题栏(不返回上个界面的动画)
    public void initTitleBarWithOutFinishAnimation(String title){
        ImageView backImg = (ImageView) findViewById(R.id.back_arrow_img);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Going through onBackPressed instead of finish also runs any back handling a
                // subclass overrides.
                onBackPressed();
            }
        });
        TextView titleTxt = (TextView) findViewById(R.id.title_txt);
        titleTxt.setText(title);
    }

    // 初始化设置按钮（图片）
    public void initSettingImg(int id,View.OnClickListener onClickListener){
        ImageView setImg = (ImageView) findViewById(R.id.bar_set_img);
        setImg.setImageResource(id);
        setImg.setOnClickListener(onClickListener);
    }

    // 初始化设置按钮（图片）
    public void initSettingImg(int id){
        ImageView setImg = (ImageView) findViewById(R.id.bar_set_img);
        setImg.setImageResource(id);
    }

    // 初始化设置按钮（文本）
    public void initSettingTxt(String txt){
        TextView setTxt = (TextView) findViewById(R.id.bar_set_txt);
        setTxt.setText(txt);
    }

    // 网络连接可用
    public boolean isNetworkAvailable() {
        boolean flag = false;
        ConnectivityManager cwjManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        // Stops at the first CONNECTED network. If there are no network entries, the result stays
        // false.
        NetworkInfo[] info = cwjManager.getAllNetworkInfo();
        for (NetworkInfo anInfo : info)
        {
            if (anInfo.getState() == NetworkInfo.State.CONNECTED)
            {
                flag = true;
                break;
            }
        }
        return flag;
    }

    // 关闭键盘事件
    public void toggleKeyboard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state. hideKeyboard only hides.
        if(imm.isActive())
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 关闭键盘事件
    public void hideKeyboard() {    //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hiding needs a focused view with a window token; without one, nothing happens.
        if (imm.isActive()&&getCurrentFocus()!=null){
            if (getCurrentFocus().getWindowToken()!=null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    // 透明状态栏
    public void setStatusBarWhite(Boolean isWhite){
        // true sets the same flags as onCreate, from API 21. false asks for dark status-bar icons,
        // which needs API 23, and drops LAYOUT_STABLE.
        if(isWhite)
        {
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
        else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }

    }

    // 设置Bar颜色
    public void setBarColor(int color) {
        LinearLayout statusBarLayout = (LinearLayout) findViewById(R.id.status_bar_layout);
        RelativeLayout barLayout = (RelativeLayout) findViewById(R.id.bar_layout);
        // Each case paints both the status-bar strip and the title bar. A value that matches none
        // of the constants leaves both unchanged.
        switch (color) {
            case GREEN:
                statusBarLayout.setBackgroundResource(R.color.color_theme2);
                barLayout.setBackgroundResource(R.color.color_theme2);
                break;
            case WHITE:
                statusBarLayout.setBackgroundResource(R.color.color_white);
                barLayout.setBackgroundResource(R.color.color_white);
                // The white bar also turns the title text black and switches the back arrow to its
                // black image, so both stay visible.
                TextView titleTxt = (TextView) findViewById(R.id.title_txt);
                titleTxt.setTextColor(getResources().getColor(R.color.color_black));
                ImageView backImg = (ImageView) findViewById(R.id.back_arrow_img);
                backImg.setImageResource(R.mipmap.base_back_arrows_black);
                break;
            case ROYALBLUE:
                statusBarLayout.setBackgroundResource(R.color.color_theme5);
                barLayout.setBackgroundResource(R.color.color_theme5);
                break;
            case BLUE:
                statusBarLayout.setBackgroundResource(R.color.color_theme7);
                barLayout.setBackgroundResource(R.color.color_theme7);
                break;
            case PINK:
                statusBarLayout.setBackgroundResource(R.color.color_theme8);
                barLayout.setBackgroundResource(R.color.color_theme8);
                break;
            case ORANGE:
                statusBarLayout.setBackgroundResource(R.color.color_theme9);
                barLayout.setBackgroundResource(R.color.color_theme9);
                break;
            default:
                break;
        }
    }

    // 初始化Activity头部
    public void initActivityHead() {
        TextView village = (TextView) findViewById(R.id.activity_head_village);
        TextView property = (TextView) findViewById(R.id.activity_head_property);
        TextView loginTime = (TextView) findViewById(R.id.activity_head_login_time);
        ImageView modeLiveImg = (ImageView) findViewById(R.id.mode_live_img);
        ImageView modeBusinessImg = (ImageView) findViewById(R.id.mode_business_img);

        // Each getUserBean call reads the preferences again. The text shows whatever was last
        // saved, including the login date set on the welcome screen.
        village.setText("所属小区："+ AppInfo.getUserBean(this).getVillageName());
        property.setText("物业全称："+ AppInfo.getUserBean(this).getWeiName());
        loginTime.setText("登录时间："+AppInfo.getUserBean(this).getLogionDate());

        // Mode 1 highlights the live image; every other value, including the default 0, highlights
        // the business image.
        if (AppInfo.getUserBean(this).getMode() == 1) {
            modeLiveImg.setBackgroundResource(R.drawable.mode_btn_click_shape);
            modeBusinessImg.setBackgroundResource(R.drawable.mode_btn_shape);
        }
        else {
            modeLiveImg.setBackgroundResource(R.drawable.mode_btn_shape);
            modeBusinessImg.setBackgroundResource(R.drawable.mode_btn_click_shape);
        }
    }

}
