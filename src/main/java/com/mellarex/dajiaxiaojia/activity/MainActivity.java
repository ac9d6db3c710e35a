/*
 * Hosts the app's main screen: a bottom bar of four clickable tabs that swaps fragments in one
 * container, plus four more fragment screens that only an intent extra can reach. Every switch
 * goes through initTab, which calls a select method. That method begins a transaction in the
 * shared mTransaction, hides the fragment for mCurrentTab, shows or adds the new one, then greys
 * all tab buttons and highlights the chosen one. On creation it also asks the presenter for the
 * latest version, which may lead to a storage permission request and an update dialog. For a
 * logged-in, validated user with a village, it also chains messaging register, login and profile
 * update.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.fragment.EightTabFragment;
import com.mellarex.dajiaxiaojia.fragment.FifthTabFragment;
import com.mellarex.dajiaxiaojia.fragment.FirstTabFragment;
import com.mellarex.dajiaxiaojia.fragment.FourthTabFragment;
import com.mellarex.dajiaxiaojia.fragment.NineTabFragment;
import com.mellarex.dajiaxiaojia.fragment.SecondTabFragment;
import com.mellarex.dajiaxiaojia.fragment.SevenTabFragment;
import com.mellarex.dajiaxiaojia.fragment.SixTabFragment;
import com.mellarex.dajiaxiaojia.model.bean.AppVersionBean;
import com.mellarex.dajiaxiaojia.presenter.MainPresenter;
import com.mellarex.dajiaxiaojia.utils.StringUtil;
import com.mellarex.dajiaxiaojia.view.IMainView;
import com.mellarex.dajiaxiaojia.widget.dialog.CommonDialog;
import com.mellarex.dajiaxiaojia.widget.dialog.DownloadDialog;

/**
 * 主
 */

public class MainActivity extends BaseActivity<MainPresenter, IMainView>
implements IMainView{

    /**
     * Intent extra read by onNewIntent to pick the tab; values are the tab constants below, and a
     * value with no matching case, such as 3, changes nothing.
     */
    public static final String KEY_TAB = "key_tab";
    /**
     * Starting value of mCurrentTab, so the first selection hides nothing and is never skipped as
     * a repeat.
     */
    public static final int NO_TAB = 0;
    public static final int FIRST_TAB = 1;
    public static final int SECOND_TAB = 2;
    public static final int FOURTH_TAB = 4;
    public static final int FIFTH_TAB = 5;
    /**
     * Tabs six to nine have no bottom-bar button; only onNewIntent reaches them.
     */
    public static final int SIX_TAB = 6;
    public static final int SEVEN_TAB = 7;
    public static final int EIGHT_TAB = 8;
    public static final int NINE_TAB = 9;

    /**
     * Request code matched in onRequestPermissionsResult to recognise the storage request.
     */
    public static final int PERMISSION_STORAGE = 110;

    /**
     * Icons and labels of the four bottom-bar buttons; clearTab greys all of them and each of the
     * first four select methods recolors its own pair.
     */
    @BindView(R.id.first_img)
    ImageView mFirstImg;
    @BindView(R.id.second_img)
    ImageView mSecondImg;
    @BindView(R.id.fourth_img)
    ImageView mFourthImg;
    @BindView(R.id.fifth_img)
    ImageView mFifthImg;
    @BindView(R.id.first_txt)
    TextView mFirstText;
    @BindView(R.id.second_txt)
    TextView mSecondText;
    @BindView(R.id.fourth_txt)
    TextView mFourthText;
    @BindView(R.id.fifth_txt)
    TextView mFifthText;

    /**
     * Begun by a select method and filled by hideFragment, so hideFragment must only run after
     * beginTransaction and before commit.
     */
    private FragmentTransaction mTransaction;
    /**
     * Fetched lazily in initTab, the single entry point to the select methods.
     */
    private FragmentManager mManager;
    /**
     * Tab whose fragment is visible; hideFragment reads it to know what to hide, so each select
     * method updates it only after hiding.
     */
    private int mCurrentTab = NO_TAB;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show it.
     */
    private long firstTime = 0;

    /**
     * Fragments are created on first selection and then kept, so switching back shows the same
     * instance with its state rather than a new one.
     */
    private FirstTabFragment mFirstFragment;
    private SecondTabFragment mSecondFragment;
    private FourthTabFragment mFourthFragment;
    private FifthTabFragment mFifthFragment;
    private SixTabFragment mSixFragment;
    private SevenTabFragment mSevenFragment;
    private EightTabFragment mEightFragment;
    private NineTabFragment mNineFragment;

    /**
     * Latest version reply kept for downloadApk, which may run later from the permission callback.
     */
    private AppVersionBean mAppVersionBean;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Shows the home tab first so the container is never empty.
        initTab(FIRST_TAB);
        // Messaging sign-in is attempted only when all three account checks pass, the same checks
        // clickRegion uses to allow the second tab.
        if (AppInfo.isLogin(this)
                && AppInfo.hasVillage(this)
                && AppInfo.isValidate(this)) {
            JMessageRegister();
        }

        // The reply arrives in requestVersionSuccess.
        mPresenter.checkVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra falls back to the home tab; since selecting the current tab returns
        // early, sending the same tab again does not redo the transaction.
        int tab = intent.getIntExtra(KEY_TAB, FIRST_TAB);
        initTab(tab);
    }

    @Override
    protected Class<MainPresenter> getPresenterClass() {
        return MainPresenter.class;
    }

    @Override
    protected Class<IMainView> getViewClass() {
        return IMainView.class;
    }


    @Override
    public void requestVersionSuccess(AppVersionBean appVersionBean) {
        // Stored first because downloadApk reads it, possibly after an asynchronous permission
        // grant.
        mAppVersionBean = appVersionBean;
        int version = StringUtil.getAppVersionCode(this);

        // Prompts only when the server code is strictly greater: installed 12 with server 13
        // prompts, 13 with 13 does not.
        if (version < appVersionBean.getVersionCode()) {
            boolean has = ContextCompat.checkSelfPermission(this, Manifest.permission.
                    WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (has) {
                downloadApk();
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                }
                // The outcome comes back through onRequestPermissionsResult with
                // PERMISSION_STORAGE.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_STORAGE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts the update only if exactly one result came back and it is a grant; a denial
        // leaves the app running with no prompt until the next version check.
        if (requestCode == PERMISSION_STORAGE
                && grantResults.length == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadApk();
        }
    }

    /**
     * Shows the release notes in a confirm dialog; only confirming opens a DownloadDialog for the
     * package location in mAppVersionBean, which must already be set.
     */
    private void downloadApk() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setOkColor(CommonDialog.DEFAULT);
        dialog.setContent(mAppVersionBean.getVersionDesc());
        dialog.setListener(new CommonDialog.ClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                DownloadDialog downloadDialog = new DownloadDialog(MainActivity.this, mAppVersionBean.getAppLocation());
                downloadDialog.show();
            }
        });
        dialog.show();
    }

    /**
     * 点击首页
     */
    @OnClick(R.id.tab_layout_1)
    public void clickHome() {
        initTab(FIRST_TAB);
    }

    /**
     *点击地方
    */
    @OnClick(R.id.tab_layout_2)
    public void clickRegion() {
        // Gate order matters: a guest goes to login, a user without a village goes to profile
        // completion, an unvalidated user gets a toast, and only then does the tab switch.
        if (!AppInfo.isLogin(this)) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(this)){
            Intent intent = new Intent(this, PerfectUserInfoActivity.class);
            intent.putExtra(PerfectUserInfoActivity.KEY_TYPE, PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(this)) {
            showToast(getString(R.string.not_validate));
        } else {
            initTab(SECOND_TAB);
        }
    }

    /**
    *点击邻里
    */
    @OnClick(R.id.tab_layout_4)
    public void clickNeighbor() {
        // Same three gates as clickRegion, guarding the fourth tab.
        if (!AppInfo.isLogin(this)) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(this)){
            Intent intent = new Intent(this, PerfectUserInfoActivity.class);
            intent.putExtra(PerfectUserInfoActivity.KEY_TYPE, PerfectUserInfoActivity.TYPE_PERFECT);
            startActivity(intent);
        } else if (!AppInfo.isValidate(this)) {
            showToast(getString(R.string.not_validate));
        } else {
            initTab(FOURTH_TAB);
        }
    }

    /**
     *我的
    */
    @OnClick(R.id.tab_layout_5)
    public void clickMine() {
        initTab(FIFTH_TAB);
    }

    /**
     * Dispatches a tab constant to its select method; unknown values fall to default and leave the
     * screen as it is.
     */
    private void initTab (int tab) {
        if (mManager == null) {
            mManager = getSupportFragmentManager();
        }
        switch (tab) {
            case FIRST_TAB:
                selectFirstTab();
                break;
            case SECOND_TAB:
                selectSecondTab();
                break;
            case FOURTH_TAB:
                selectFourthTab();
                break;
            case FIFTH_TAB:
                selectFifthTab();
                break;
            case SIX_TAB:
                selectSixTab();
                break;
            case SEVEN_TAB:
                selectSevenTab();
                break;
            case EIGHT_TAB:
                selectEightTab();
                break;
            case NINE_TAB:
                selectNineTab();
                break;
            default:break;
        }
    }

    /**
     * 选择第一个tab
     */
    private void selectFirstTab () {
        // Status bar color is set before the early return, so clicking the current tab again still
        // reapplies it.
        setStatusBarWhite(false);
        if (mCurrentTab == FIRST_TAB) return;

        mTransaction = mManager.beginTransaction();
        if (mFirstFragment == null) {
            mFirstFragment = new FirstTabFragment();
        }
        // Must run before mCurrentTab changes, since it hides the fragment of the tab being left.
        hideFragment();

        // A fragment already in the manager is only shown; a fragment that has not been added yet
        // is added to the container.
        if (mFirstFragment.isAdded()) {
            mTransaction.show(mFirstFragment);
        } else {
            mTransaction.add(R.id.fragment_layout, mFirstFragment);
        }
        mTransaction.commit();

        // Greys every button, then the next lines highlight just this one.
        clearTab();

        mFirstImg.setImageResource(R.mipmap.base_tab_1);
        mFirstText.setTextColor(ContextCompat.getColor(this, R.color.color_bottom_tab_select));
        mCurrentTab = FIRST_TAB;
        // Plays the two-step animation on the newly selected icon only, not on a repeat click,
        // because of the early return.
        startTabAnimation(mFirstImg);
    }

    /**
     * 选择第二个tab
     */
    private void selectSecondTab () {
        setStatusBarWhite(false);
        if (mCurrentTab == SECOND_TAB) return;

        mTransaction = mManager.beginTransaction();
        if (mSecondFragment == null) {
            mSecondFragment = new SecondTabFragment();
        }
        hideFragment();

        if (mSecondFragment.isAdded()) {
            mTransaction.show(mSecondFragment);
        } else {
            mTransaction.add(R.id.fragment_layout, mSecondFragment);
        }
        mTransaction.commit();

        clearTab();

        mSecondImg.setImageResource(R.mipmap.base_tab_2);
        mSecondText.setTextColor(ContextCompat.getColor(this, R.color.color_bottom_tab_select));
        mCurrentTab = SECOND_TAB;
        startTabAnimation(mSecondImg);
    }

    /**
     * 选择第四个tab
     */
    private void selectFourthTab () {
        setStatusBarWhite(false);
        if (mCurrentTab == FOURTH_TAB) return;

        mTransaction = mManager.beginTransaction();
        if (mFourthFragment == null) {
            mFourthFragment = new FourthTabFragment();
        }
        hideFragment();

        if (mFourthFragment.isAdded()) {
            mTransaction.show(mFourthFragment);
        } else {
            mTransaction.add(R.id.fragment_layout, mFourthFragment);
        }
        mTransaction.commit();
        clearTab();

        mFourthImg.setImageResource(R.mipmap.base_tab_4);
        mFourthText.setTextColor(ContextCompat.getColor(this, R.color.color_bottom_tab_select));
        mCurrentTab = FOURTH_TAB;
        startTabAnimation(mFourthImg);
    }

    /**
     * 选择第五个tab
     */
    private void selectFifthTab () {
        // The fifth tab and tabs six to nine use the white status bar; the first, second and
        // fourth tabs do not.
        setStatusBarWhite(true);
        if (mCurrentTab == FIFTH_TAB) return;
        mTransaction = mManager.beginTransaction();
        if (mFifthFragment == null) {
            mFifthFragment = new FifthTabFragment();
        }
        hideFragment();

        if (mFifthFragment.isAdded()) {
            mTransaction.show(mFifthFragment);
        } else {
            mTransaction.add(R.id.fragment_layout, mFifthFragment);
        }
        mTransaction.commit();

        clearTab();

        mFifthImg.setImageResource(R.mipmap.base_tab_5);
        mFifthText.setTextColor(ContextCompat.getColor(this, R.color.color_bottom_tab_select));
        mCurrentTab = FIFTH_TAB;
        startTabAnimation(mFifthImg);
    }

    /**
     * 选择第六个tab
     */
    private void selectSixTab () {
        setStatusBarWhite(true);
        if (mCurrentTab == SIX_TAB) return;

        mTransaction = mManager.beginTransaction();
        if (mSixFragment == null) {
            mSixFragment = new SixTabFragment();
        }
        hideFragment();

        if (mSixFragment.isAdded()) {
            mTransaction.show(mSixFragment);
        } else {
            mTransaction.add(R.id.fragment_layout, mSixFragment);
        }
        mTransaction.commit();

        // Greys all four buttons and highlights none, as this tab has no button of its own; no
        // animation runs either.
        clearTab();

        mCurrentTab = SIX_TAB;
    }

    /**
     * 选择第七个tab
     */
    private void selectSevenTab () {
        setStatusBarWhite(true);
        if (mCurrentTab == SEVEN_TAB) return;

        mTransaction = mManager.beginTransaction();
        if (mSevenFragment == null) {
            mSevenFragment = new SevenTabFragment();
        }
        hideFragment();

        if (mSevenFragment.isAdded()) {
            mTransaction.show(mSevenFragment);
        } else {
            mTransaction.add(R.id.fragment_layout, mSevenFragment);
        }
        mTransaction.commit();

        clearTab();

        mCurrentTab = SEVEN_TAB;
    }

    /**
     * 选择第八个tab
     */
    private void selectEightTab () {
        setStatusBarWhite(true);
        if (mCurrentTab == EIGHT_TAB) return;

        mTransaction = mManager.beginTransaction();
        if (mEightFragment == null) {
            mEightFragment = new EightTabFragment();
        }
        hideFragment();

        if (mEightFragment.isAdded()) {
            mTransaction.show(mEightFragment);
        } else {
            mTransaction.add(R.id.fragment_layout, mEightFragment);
        }
        mTransaction.commit();
        clearTab();

        mCurrentTab = EIGHT_TAB;
    }

    /**
     * 选择第九个tab
     */
    private void selectNineTab () {
        setStatusBarWhite(true);
        if (mCurrentTab == NINE_TAB) return;

        mTransaction = mManager.beginTransaction();
        if (mNineFragment == null) {
            mNineFragment = new NineTabFragment();
        }
        hideFragment();

        if (mNineFragment.isAdded()) {
            mTransaction.show(mNineFragment);
        } else {
            mTransaction.add(R.id.fragment_layout, mNineFragment);
        }
        mTransaction.commit();
        clearTab();

        mCurrentTab = NINE_TAB;
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragment () {
        // With NO_TAB on first use, nothing is hidden.
        switch (mCurrentTab) {
            case FIRST_TAB:
                mTransaction.hide(mFirstFragment);
                break;
            case SECOND_TAB:
                mTransaction.hide(mSecondFragment);
                break;
            case FOURTH_TAB:
                mTransaction.hide(mFourthFragment);
                break;
            case FIFTH_TAB:
                mTransaction.hide(mFifthFragment);
                break;
            case SIX_TAB:
                mTransaction.hide(mSixFragment);
                break;
            case SEVEN_TAB:
                mTransaction.hide(mSevenFragment);
                break;
            case EIGHT_TAB:
                mTransaction.hide(mEightFragment);
                break;
            case NINE_TAB:
                mTransaction.hide(mNineFragment);
                break;
            default:break;
        }
    }

    /**
     * 清除选中的tab
     */
    private void clearTab () {
        mFirstImg.setImageResource(R.mipmap.base_tab_grey_1);
        mFirstText.setTextColor(ContextCompat.getColor(this, R.color.color_bottom_tab_grey));

        mSecondImg.setImageResource(R.mipmap.base_tab_grey_2);
        mSecondText.setTextColor(ContextCompat.getColor(this, R.color.color_bottom_tab_grey));

        mFourthImg.setImageResource(R.mipmap.base_tab_grey_4);
        mFourthText.setTextColor(ContextCompat.getColor(this, R.color.color_bottom_tab_grey));

        mFifthImg.setImageResource(R.mipmap.base_tab_grey_5);
        mFifthText.setTextColor(ContextCompat.getColor(this, R.color.color_bottom_tab_grey));
    }

    /**
     * Chains two animations: the second starts from the first's end callback, so they run back to
     * back on the same view.
     */
    private void startTabAnimation(final ImageView img) {
        final Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.main_tab_anim_1);
        final Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.main_tab_anim_2);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img.startAnimation(animation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        img.startAnimation(animation1);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean consumed;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long secondTime = System.currentTimeMillis();
                // Two-second window: a press at 10000 ms with firstTime 0 shows the toast and
                // stores 10000; a press at 11500 is 1500 apart and finishes, while one at 12500
                // would show the toast again.
                if (secondTime - firstTime > 2000) {
                    showToast("再按一次退出程序");
                    firstTime = secondTime;
                    consumed = true;
                    break;
                }
                finish();
                // falls through to the default handling after finishing
            default:
                consumed = super.onKeyUp(keyCode, event);
        }
        return consumed;
    }


    /**
     * 极光通讯
     * 注册
     */
    private void JMessageRegister () {
        // Account name is a fixed prefix plus the user id, built the same way in JMessageLogin so
        // that both calls refer to the same account.
        String jMessageUsername = "xjbyteowner123456" + AppInfo.getUserBean(this).getUserId();
        RegisterOptionalUserInfo info = new RegisterOptionalUserInfo();
        info.setNickname(AppInfo.getUserBean(this).getTrueName());
        info.setAddress(AppInfo.getUserBean(this).getAvatar());
        JMessageClient.register(jMessageUsername, "<JMESSAGE_PASSWORD>", info, new BasicCallback() {
            @Override
            public void gotResult(int status, String s) {
                // Success and the code handled below both continue to login; any other result ends
                // the chain with no message.
                if (status == 0) {
                    JMessageLogin();
                } else if (status == 898001) {
                    // already registered
                    JMessageLogin();
                }
            }
        });
    }

    /**
     * 极光通讯
     * 登录
     */
    private void JMessageLogin () {
        String jMessageUsername = "xjbyteowner123456" + AppInfo.getUserBean(this).getUserId();
        JMessageClient.login(
                jMessageUsername,
                "<JMESSAGE_PASSWORD>",
                new BasicCallback() {
                    @Override
                    public void gotResult(int status, String msg) {
                        // Only a successful login pushes the current avatar and name.
                        if (status == 0) {
                            updateInfo();
                        }
                    }
                });
    }

    /**
     * 极光通讯
     * 更新头像和名字
     */
    private void updateInfo () {
        // Edits the profile the messaging client returns for the logged-in user, then pushes every
        // field with it.
        UserInfo info = JMessageClient.getMyInfo();
        info.setAddress(AppInfo.getUserBean(this).getAvatar());
        info.setNickname(AppInfo.getUserBean(this).getTrueName());
        JMessageClient.updateMyInfo(UserInfo.Field.all, info, new BasicCallback() {
            @Override
            public void gotResult(int status, String s) {
                if (status == 0) {
                    // The flag is set only after register, login and update have all succeeded.
                    AppInfo.J_MESSAGE_LOGIN = true;
                }
            }
        });
    }


}
