/*
 * Shows one after-sales record passed in through the launching Intent: the user's name and phone,
 * the region, the time, the content and a grid of picture thumbnails. onCreate reads the bean
 * stored under KEY_BEAN and then binds it in initUI, so the Intent must carry that bean. Tapping a
 * thumbnail opens ShowPicListActivity on the full picture list, starting at that thumbnail's
 * index. On Lollipop and later the opening uses a shared-element transition.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.TyServiceDetailBean;
import com.mellarex.dajiaxiaojia.presenter.TyServiceDetailPresenter;
import com.mellarex.dajiaxiaojia.view.ITyServiceDetailView;
import com.mellarex.dajiaxiaojia.widget.showPictures.ShowPicListActivity;

import java.util.ArrayList;

public class TyServiceDetailActivity extends BaseActivity<TyServiceDetailPresenter,ITyServiceDetailView>
        implements ITyServiceDetailView{

    public static final String KEY_ID = "key_id";
    public static final String KEY_BEAN = "key_bean";
    public static final String KEY_INDEX = "key_index";

    public static final int TYPE_CANCEL = -1;
    public static final int TYPE_WAIT = 1;
    public static final int TYPE_SEND = 2;
    public static final int TYPE_RECEIVE = 3;
    public static final int TYPE_IN = 4;
    public static final int TYPE_CLEAR = 5;

    @BindView(R.id.layout)
    LinearLayout mBaseLayout;
    @BindView(R.id.user_txt)
    TextView mUserTxt;
    @BindView(R.id.region_txt)
    TextView mRegionTxt;
    @BindView(R.id.time_txt)
    TextView mTimeTxt;
    @BindView(R.id.content_txt)
    TextView mContentTxt;
    @BindView(R.id.grid_layout)
    GridLayout mPicLayout;

    private int mId;
    private int mTabIndex=TYPE_WAIT;
    private TyServiceDetailBean mBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_ty_service_detail);
        ButterKnife.bind(this);
        setBarColor(BLUE);
        // Must come before initUI, which reads every displayed field from mBean.
        mBean = (TyServiceDetailBean) getIntent().getSerializableExtra(KEY_BEAN);
        initTitleBar("售后详情");
        initUI();
    }

    @Override
    protected Class<TyServiceDetailPresenter> getPresenterClass() {
        return TyServiceDetailPresenter.class;
    }

    @Override
    protected Class<ITyServiceDetailView> getViewClass() {
        return ITyServiceDetailView.class;
    }

    public void initUI(){
        // The name and phone are joined with a full-width colon, so name A and phone 123 show as
        // A：123.
        mUserTxt.setText(mBean.getName()+"："+mBean.getPhone());
        mRegionTxt.setText(mBean.getRegionTitle());
        mTimeTxt.setText(mBean.getTime());
        mContentTxt.setText(mBean.getContent());
        // Clearing first means a repeated initUI call replaces the thumbnails instead of adding a
        // second set.
        mPicLayout.removeAllViews();
        for(int i=0;i<mBean.getPics().size();i++){
            String img = mBean.getPics().get(i);
            // Each picture gets its own inflated item. Because it is inflated with no parent, the
            // GridLayout applies its own default layout parameters when the item is added.
            View view = LayoutInflater.from(this).inflate(R.layout.view_item_img,null);
            ImageView imageView = (ImageView) view.findViewById(R.id.img);
            Glide.with(this)
                    .load(img)
                    .into(imageView);
            mPicLayout.addView(view);
            // The loop index is copied to a final local so the click listener can capture it. It
            // becomes the start index in the picture viewer, so the third thumbnail opens at index
            // 2.
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TyServiceDetailActivity.this, ShowPicListActivity.class);
                    // The cast requires getPics to return an ArrayList at runtime; any other List
                    // type throws ClassCastException here.
                    intent.putStringArrayListExtra("key_pic_list", (ArrayList<String>) mBean.getPics());
                    intent.putExtra("key_index", finalI);
                    // Scene transitions exist only from Lollipop on, and older devices get a plain
                    // start. The tapped thumbnail is the shared element under the name shareName,
                    // and the transition animates only if the viewer gives a view the same name.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(TyServiceDetailActivity.this, v, "shareName").toBundle());
                    }else{
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
