/*
 * Shows one repair order passed in whole as a serialized bean and offers one action depending on
 * the status int passed with it. A paid order gets a confirm button that, after a dialog, asks the
 * presenter to close the order; the presenter reports back through orderClearSuccess. A completed
 * order not yet rated gets a button that opens the comment screen for a result. Both routes end by
 * setting RESULT_OK for the caller and finishing this screen.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.WaterRepairOrderListBean;
import com.mellarex.dajiaxiaojia.presenter.WaterRepairOrderDetailPresenter;
import com.mellarex.dajiaxiaojia.view.IWaterRepairOrderDetailView;
import com.mellarex.dajiaxiaojia.widget.dialog.CommonDialog;

public class WaterRepairOrderDetailActivity extends BaseActivity<WaterRepairOrderDetailPresenter, IWaterRepairOrderDetailView>
        implements IWaterRepairOrderDetailView {
    public static final int REQUEST_CODE = 1;
    public static final String KEY_STATUS = "key_status";
    public static final String KEY_BEAN = "key_bean";

    @BindView(R.id.goods_img)
    ImageView mGoodsImg;
    @BindView(R.id.goods_name)
    TextView mGoodsTitle;
    @BindView(R.id.goods_price)
    TextView mGoodsPrice;
    @BindView(R.id.person_name_txt)
    TextView mName;
    @BindView(R.id.person_phone_txt)
    TextView mPhone;
    @BindView(R.id.person_address_txt)
    TextView mAddress;
    @BindView(R.id.order_no_txt)
    TextView mOrderNo;
    @BindView(R.id.order_time_txt)
    TextView mCreateTime;
    @BindView(R.id.order_status_txt)
    TextView mStatus;
    @BindView(R.id.order_price_txt)
    TextView mPrice;
    @BindView(R.id.time_txt)
    TextView mTime;
    @BindView(R.id.total_price_txt)
    TextView mTotalPrice;
    @BindView(R.id.btn1_txt)
    TextView mBtn;

    /**
     * Read from KEY_BEAN in onCreate; when the extra is absent, initItem is skipped and the views
     * keep their layout contents.
     */
    private WaterRepairOrderListBean mBean;
    /**
     * Status code from KEY_STATUS, 0 when the extra is missing; compared against the STATUS_
     * constants of WaterRepairOrderListActivity.
     */
    private int mOrderStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_repair_order_detail);
        ButterKnife.bind(this);
        setBarColor(ROYALBLUE);
        initTitleBar("预约详情");

        mBean = (WaterRepairOrderListBean) getIntent().getSerializableExtra(KEY_BEAN);
        mOrderStatus = getIntent().getIntExtra(KEY_STATUS, 0);

        if (mBean != null) {
            initItem();
        }
    }

    private void initItem() {
        Glide.with(this)
                .load(mBean.getGoodsImg())
                .into(mGoodsImg);
        mGoodsTitle.setText(mBean.getGoodsTitle());
        // The same goods price fills all three price fields, each with a ￥ prefix.
        mGoodsPrice.setText("￥" + String.valueOf(mBean.getGoodsPrice()));
        mName.setText(mBean.getReceiverName());
        mPhone.setText(mBean.getReceiverPhone());
        mAddress.setText(mBean.getReceiverAddress());
        mOrderNo.setText(mBean.getOrderNo());
        mCreateTime.setText(mBean.getCreateTime());
        mPrice.setText("￥" + String.valueOf(mBean.getGoodsPrice()));
        mTime.setText(mBean.getArrivalTime());
        mTotalPrice.setText("￥" + String.valueOf(mBean.getGoodsPrice()));

        // A status matching none of the cases leaves the status text and the button as the layout
        // defines them.
        switch (mOrderStatus) {
            case WaterRepairOrderListActivity.STATUS_PAID:
                mStatus.setText("已付款");
                mBtn.setVisibility(View.VISIBLE);
                mBtn.setText("确认完成");
                mBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonDialog dialog = new CommonDialog(WaterRepairOrderDetailActivity.this);
                        dialog.setOkColor(CommonDialog.ROYALBLUE);
                        dialog.setContent("确认服务已完成？");
                        dialog.setListener(new CommonDialog.ClickListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onOk() {
                                // The order is closed only on the dialog's OK; cancelling does
                                // nothing.
                                mPresenter.orderClear(mBean.getOrderNo());
                            }
                        });
                        dialog.show();
                    }
                });
                break;
            case WaterRepairOrderListActivity.STATUS_CLEAR:
                mStatus.setText("已完成");
                mBtn.setVisibility(View.VISIBLE);
                // Evaluate equal to 1 marks an order already rated: the button says so and gets no
                // listener. Any other value offers commenting.
                if (mBean.getEvaluate() == 1) {
                    mBtn.setText("已评价");
                    mBtn.setClickable(false);
                } else {
                    mBtn.setText("去评论");
                    mBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(WaterRepairOrderDetailActivity.this, WaterRepairCommentActivity.class);
                            intent.putExtra("key_bean", mBean);
                            // The result returns to onActivityResult under REQUEST_CODE.
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    });
                }


                break;
            case WaterRepairOrderListActivity.STATUS_REFUSE:
                mStatus.setText("已拒绝");
                mBtn.setVisibility(View.GONE);
                break;
            case WaterRepairOrderListActivity.STATUS_ACCEPT:
                mStatus.setText("已接单");
                mBtn.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful comment finishes this screen; a cancelled one leaves it open.
        // RESULT_OK is passed on so whoever opened this screen also receives it.
        if(requestCode == REQUEST_CODE && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
            initFinishActivityAnimation();
        }
    }

    @Override
    protected Class<WaterRepairOrderDetailPresenter> getPresenterClass() {
        return WaterRepairOrderDetailPresenter.class;
    }

    @Override
    protected Class<IWaterRepairOrderDetailView> getViewClass() {
        return IWaterRepairOrderDetailView.class;
    }

    @Override
    public void orderClearSuccess() {
        setResult(RESULT_OK);
        finish();
        initFinishActivityAnimation();
    }
}
