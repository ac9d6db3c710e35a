/*
 * Lets the user redeem one goods item with points. It shows the item passed in the launching
 * intent and lets the user pick a delivery address in AddressListActivity. After a confirmation
 * dialog, it hands the goods id and the chosen address to the presenter. The submit button stays
 * non-clickable until an address comes back through onActivityResult, which also swaps the
 * empty-address row for the filled one. When the presenter reports success through submitSuccess,
 * the returned points balance is saved into the stored user and the screen closes.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.AddressListBean;
import com.mellarex.dajiaxiaojia.model.bean.IntegralGoodsBean;
import com.mellarex.dajiaxiaojia.model.bean.UserBean;
import com.mellarex.dajiaxiaojia.presenter.IntegralPayPresenter;
import com.mellarex.dajiaxiaojia.view.IIntegralPayView;
import com.mellarex.dajiaxiaojia.widget.dialog.CommonDialog;

/**
 * 积分商城兑换界面
 */

public class IntegralPayActivity extends BaseActivity<IntegralPayPresenter, IIntegralPayView> implements IIntegralPayView{
    /**
     * Intent extra key under which the caller passes the serializable goods item; it is read once
     * in onCreate.
     */
    public static final String KEY_BEAN = "key_bean";
    /**
     * Request code for the address picker; onActivityResult acts only on results that carry this
     * code together with RESULT_OK.
     */
    public static final int REQUEST_CODE_ADDRESS = 1;
    /**
     * Extra key the address picker uses for the serializable chosen address in its result intent.
     */
    public static final String KEY_ADDRESS_BEAN = "key_address_bean";

    @BindView(R.id.goods_img)
    ImageView mGoodsImg;

    @BindView(R.id.goods_name_txt)
    TextView mGoodsTitleTxt;

    @BindView(R.id.goods_integral_txt)
    TextView mGoodsIntegralTxt;

    @BindView(R.id.address_layout)
    RelativeLayout mAddressLayout;

    @BindView(R.id.person_name_txt)
    TextView mPersonNameTxt;

    @BindView(R.id.person_phone_txt)
    TextView mPersonPhoneTxt;

    @BindView(R.id.person_address_txt)
    TextView mPersonAddressTxt;

    @BindView(R.id.add_address_layout)
    RelativeLayout mAddAddressLayout;

    @BindView(R.id.submit_txt)
    TextView mSubmitTxt;

    /**
     * Goods item from the launching intent; if the extra is absent it stays null and the goods
     * views keep their layout defaults.
     */
    private IntegralGoodsBean mBean;
    /**
     * Address chosen in the picker; null until the first successful result, and replaced by each
     * later selection.
     */
    private AddressListBean mAddressBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_pay);
        // Binding attaches the click listener, which also makes the view clickable, so the
        // setClickable(false) below has to come after it.
        ButterKnife.bind(this);
        // 选择地址后才可兑换
        mSubmitTxt.setClickable(false);
        setBarColor(PINK);
        initTitleBar("兑换商品");
        mBean = (IntegralGoodsBean) getIntent().getSerializableExtra(KEY_BEAN);
        if(mBean != null)
            initGoodsUI();
    }

    private void initGoodsUI() {
        // Glide loads the image asynchronously and scales it to fit inside the image view.
        Glide.with(this).load(mBean.getUrl()).fitCenter().into(mGoodsImg);
        mGoodsTitleTxt.setText(mBean.getGoodsTitle());
        mGoodsIntegralTxt.setText("积分："+String.valueOf(mBean.getIntegral()));
    }

    /**
     * Asks for confirmation showing the point cost; only OK sends the goods id and selected
     * address to the presenter, and cancel does nothing further.
     */
    @OnClick(R.id.submit_txt)
    public void submit() {
        final CommonDialog dialog = new CommonDialog(IntegralPayActivity.this);
        dialog.setOkColor(CommonDialog.PINK);
        dialog.setContent("确定用"+mBean.getIntegral()+"积分兑换该商品？");
        dialog.setListener(new CommonDialog.ClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onOk() {
                mPresenter.submit(mBean.getId(),mAddressBean);
            }
        });
        dialog.show();
    }

    /**
     * Both the filled address row and the empty add-address row open the address list in select
     * mode; the choice comes back in onActivityResult.
     */
    @OnClick({R.id.address_layout,R.id.add_address_layout})
    public void changeAddress() {
        Intent intent = new Intent(this, AddressListActivity.class);
        intent.putExtra(AddressListActivity.KEY_TYPE,AddressListActivity.TYPE_SELECT);
        startActivityForResult(intent,REQUEST_CODE_ADDRESS);
    }

    @Override
    protected Class<IntegralPayPresenter> getPresenterClass() {
        return IntegralPayPresenter.class;
    }

    @Override
    protected Class<IIntegralPayView> getViewClass() {
        return IIntegralPayView.class;
    }

    @Override
    public void submitSuccess(Integer integral) {
        UserBean userBean = AppInfo.getUserBean(this);
        userBean.setIntegral(integral);
        AppInfo.saveUserBean(this, userBean);
        showToast("兑换成功");
        finish();
        initFinishActivityAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored, leaving any earlier address and
        // button state in place.
        if(requestCode==REQUEST_CODE_ADDRESS&&resultCode==RESULT_OK){
            mAddressBean = (AddressListBean) data.getSerializableExtra(KEY_ADDRESS_BEAN);
            mPersonNameTxt.setText(mAddressBean.getName());
            mPersonPhoneTxt.setText(mAddressBean.getPhone());
            mPersonAddressTxt.setText(mAddressBean.getAddress());

            // Swaps the placeholder row for the filled address row.
            mAddressLayout.setVisibility(View.VISIBLE);
            mAddAddressLayout.setVisibility(View.GONE);

            // Enabling submit only here keeps a redemption from being sent before an address
            // exists; the pink selector gives the button its active look.
            mSubmitTxt.setClickable(true);
            mSubmitTxt.setBackgroundResource(R.drawable.pink_btn_selector);
        }
    }
}
