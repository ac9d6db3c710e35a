/*
 * Shows a form for filing a repair request or a complaint/suggestion, with up to nine photos, and
 * hands it to the presenter to submit. onCreate reads the form mode and the caller from the intent
 * and prefills region, name and phone from the stored user. It then attaches watchers that show a
 * clear icon per field and enable the submit button only when all six fields are non-empty. Photos
 * arrive from the camera, from a gallery result or from the gallery picker callback, and go into
 * mList ahead of the trailing "add" placeholder that the adapter keeps. Picking a category calls
 * the presenter, whose list comes back through requestTypeSuccess as a dialog; submit sends the
 * chosen bean's id and the encoded photos.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.constant.Constant;
import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;
import com.mellarex.dajiaxiaojia.model.bean.PictureBean;
import com.mellarex.dajiaxiaojia.model.bean.UserBean;
import com.mellarex.dajiaxiaojia.presenter.RepairPublishPresenter;
import com.mellarex.dajiaxiaojia.utils.LogUtil;
import com.mellarex.dajiaxiaojia.utils.StringUtil;
import com.mellarex.dajiaxiaojia.utils.galleryPick.GlideImageLoader;
import com.mellarex.dajiaxiaojia.view.IRepairPublishView;
import com.mellarex.dajiaxiaojia.widget.dialog.CameraDialog;
import com.mellarex.dajiaxiaojia.widget.dialog.KeyValueDialog;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RepairPublishActivity extends BaseActivity<RepairPublishPresenter, IRepairPublishView> implements IRepairPublishView {

    /**
     * Caller values read from KEY_FROM_TYPE; submitSuccess uses them to choose between opening the
     * list screen and simply finishing.
     */
    public static final int TYPE_FROM_HOME = 1;
    public static final int TYPE_FROM_MINE = 5;

    /**
     * Intent extra keys; KEY_TYPE is also forwarded to RepairListActivity after a successful
     * submit from home.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_FROM_TYPE = "key_from_type";

    @BindView(R.id.anim_img)
    ImageView mAnimImg;
    @BindView(R.id.region_edit)
    EditText mRegionEdit;
    @BindView(R.id.type_edit)
    EditText mTypeEdit;
    @BindView(R.id.content_edit)
    EditText mContentEdit;
    @BindView(R.id.do_edit)
    EditText mDoEdit;
    @BindView(R.id.name_edit)
    EditText mNameEdit;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.region_delete_img)
    ImageView mRegionDeleteImg;
    @BindView(R.id.type_delete_img)
    ImageView mTypeDeleteImg;
    @BindView(R.id.content_delete_img)
    ImageView mContentDeleteImg;
    @BindView(R.id.do_delete_img)
    ImageView mDoDeleteImg;
    @BindView(R.id.name_delete_img)
    ImageView mNameDeleteImg;
    @BindView(R.id.phone_delete_img)
    ImageView mPhoneDeleteImg;
    @BindView(R.id.public_type_img)
    ImageView mImg1;
    @BindView(R.id.personal_type_img)
    ImageView mImg2;
    @BindView(R.id.type_type_img)
    ImageView mTypeTypeImg;
    @BindView(R.id.type_txt1)
    TextView mTypeTxt1;
    @BindView(R.id.type_txt2)
    TextView mTypeTxt2;
    @BindView(R.id.submit_txt)
    TextView mSubmitTxt;

    /**
     * Renders mList in the grid; it is created in initGridView during onCreate, and every later
     * addPicture call relies on that having happened.
     */
    private PictureAdapter adapter;

    /**
     * VALUE_* is the form mode held in mType, and REPAIR_TYPE_* is the radio option held in
     * mRepairType; selectType maps each pair of these to a category code.
     */
    public static final int VALUE_REPAIR = 0;
    public static final int VALUE_ADVICE = 1;
    public static final int REPAIR_TYPE_1 = 1;
    public static final int REPAIR_TYPE_2 = 2;

    /**
     * Request codes matched in onActivityResult; the camera path uses REQUEST_CODE_CAMERA together
     * with the file stored in mPath.
     */
    private final int REQUEST_CODE_GALLERY = 0x1;
    private final int REQUEST_CODE_CAMERA = 0x2;

    private int mFromType = TYPE_FROM_MINE;
    private int mType = VALUE_REPAIR;
    /**
     * Photo items of type 1 followed by exactly one placeholder of type 0, which the adapter
     * constructor adds; the size is always the photo count plus one.
     */
    private List<PictureBean> mList = new ArrayList<>();
    /**
     * Target file picked by shotPhoto before the camera starts; onActivityResult reads it back
     * because the camera writes there and returns no path of its own.
     */
    private String mPath;
    private GalleryConfig galleryConfig;
    private IHandlerCallBack iHandlerCallBack;

    /**
     * Category picked in the dialog; the radio handlers reset it to null along with the text, and
     * submit sends its id.
     */
    private KeyValueBean mTypeBean;
    private int mRepairType = REPAIR_TYPE_1;

    private Animation mAnimation;
    /**
     * List handed to GalleryConfig.pathList; onSuccess clears it and refills it with the files
     * picked in that session.
     */
    private List<String> path = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarWhite(true);
        setContentView(R.layout.activity_repair_publish);
        ButterKnife.bind(this);

        // Without extras the form opens in repair mode and behaves as if opened from the mine
        // screen.
        mType = getIntent().getIntExtra(KEY_TYPE, VALUE_REPAIR);
        mFromType = getIntent().getIntExtra(KEY_FROM_TYPE,TYPE_FROM_MINE);
        // On recreation the type field gets its text back, so the chosen type comes back too.
        if (savedInstanceState != null) {
            mTypeBean = (KeyValueBean) savedInstanceState.getSerializable("key_type_bean");
        }

        // The listeners are attached after initUI has set the prefilled text, so that text fires
        // no watcher, and the submit button keeps its layout state until the first edit.
        initUI();
        initAnimation();
        initGridView();
        initGallery();
        initEditText(mRegionEdit, mRegionDeleteImg);
        initEditText(mTypeEdit, mTypeDeleteImg);
        initEditText(mContentEdit, mContentDeleteImg);
        initEditText(mDoEdit, mDoDeleteImg);
        initEditText(mNameEdit, mNameDeleteImg);
        initEditText(mPhoneEdit, mPhoneDeleteImg);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads back on recreation.
        outState.putSerializable("key_type_bean", mTypeBean);
    }

    private void initGallery() {
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                LogUtil.logI("onStart: 开启");
            }

            @Override
            public void onSuccess(List<String> photoList) {
                LogUtil.logI("onSuccess: 返回数据");
                // Cleared first so the picker's remembered selection holds only this batch.
                path.clear();
                // The count includes the placeholder. With 3 photos (size 4), picking 6 gives 10
                // and is accepted, for 9 photos; picking 7 gives 11 and rejects the whole batch.
                if (mList.size() + photoList.size() >= 11){
                    showToast("提交照片不能超过9张！");
                }else {
                    File file = new File(Constant.SDCARD_PATH);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    for (String s : photoList) {
                        LogUtil.logI(s);
                        path.add(s);
                        // Each picked file is decoded and rewritten on its own, so a failing file
                        // is skipped and the others are still added.
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(s);
                            // A file that can't be decoded fails like one that can't be read.
                            if (bitmap == null) {
                                throw new IOException("cannot decode " + s);
                            }
                            // Named by the current time in milliseconds; this local shadows the
                            // field, so a pending camera path is left untouched.
                            String mPath = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";
                            try (FileOutputStream fileOutputStream = new FileOutputStream(new File(mPath))) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                fileOutputStream.flush();
                            }
                            PictureBean bean = new PictureBean();
                            // Type 1 makes the adapter draw it as a photo with a delete button.
                            bean.setType(1);
                            bean.setPath(mPath);
                            adapter.addPicture(bean);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onCancel() {
                LogUtil.logI("onCancel: 取消");
            }

            @Override
            public void onFinish() {
                LogUtil.logI("onFinish: 结束");
            }

            @Override
            public void onError() {
                LogUtil.logI("onError: 出错");
            }
        };

        // multiSelect caps one picker session at nine, and the picker's camera button is off
        // because the camera is reached through CameraDialog.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                .provider("com.mellarex.dajiaxiaojia.utils.galleryPick.FileProvider")   // provider(必填)
                .pathList(path)                         // 记录已选的图片
                .multiSelect(true, 9)                   // 是否多选， 并且设置多选数量
                .isShowCamera(false)                     // 是否现实相机按钮
                .build();
    }

    private void initUI() {
        // Prefilled from the stored user profile; the user can still edit these fields.
        UserBean userBean = AppInfo.getUserBean(this);
        mRegionEdit.setText(userBean.getVillageName());
        mNameEdit.setText(userBean.getTrueName());
        mPhoneEdit.setText(userBean.getPhone());

        // The mode picks the title, icon, radio labels and hints; any other mType value leaves the
        // layout defaults in place.
        switch (mType){
            case VALUE_REPAIR:
                initTitleBar("在线报修");
                mTypeTypeImg.setImageResource(R.mipmap.icon_circle1_5);
                mTypeTxt1.setText("公共报修");
                mTypeTxt2.setText("个人报修");
                mTypeEdit.setHint("请选择报修类型");
                mContentEdit.setHint("请描述报修内容");
                break;
            case VALUE_ADVICE:
                initTitleBar("投诉建议");
                mTypeTypeImg.setImageResource(R.mipmap.icon_circle1_3);
                mTypeTxt1.setText("投诉");
                mTypeTxt2.setText("建议");
                mTypeEdit.setHint("请选择投诉建议类型");
                mContentEdit.setHint("请描述投诉建议内容");
                break;
        }
    }


    public void initAnimation() {
        // Loaded once and started on the decorative image when the page opens.
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.goods_left_anim);
        mAnimImg.startAnimation(mAnimation);
    }


    private void initGridView() {
        adapter = new PictureAdapter();
        mGridView.setAdapter(adapter);
    }


    //初始化EditText
    private void initEditText(final EditText edit, final ImageView deleteImg) {
        // The clear icon shows only while the field has focus and holds text.
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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
                // Runs on every change, including setText from the type dialog, the radio handlers
                // or the clear icon, so icon visibility and submit state always follow the current
                // text.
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
                // Clearing fires the watcher above, which hides the icon and disables submit.
                edit.setText("");
            }
        });
    }


    //初始化button的状态
    private void initBtn() {
        // The same six-field test that submit repeats before sending.
        if (!StringUtil.isNull(mRegionEdit.getText().toString())
                && !StringUtil.isNull(mTypeEdit.getText().toString())
                && !StringUtil.isNull(mContentEdit.getText().toString())
                && !StringUtil.isNull(mDoEdit.getText().toString())
                && !StringUtil.isNull(mNameEdit.getText().toString())
                && !StringUtil.isNull(mPhoneEdit.getText().toString())) {
            mSubmitTxt.setBackgroundResource(R.drawable.green_btn_selector);
            mSubmitTxt.setClickable(true);
        } else {
            mSubmitTxt.setBackgroundResource(R.drawable.green_btn_unable_shape);
            // Not clickable, so taps on the greyed button never reach submit.
            mSubmitTxt.setClickable(false);
        }
    }


    @Override
    protected Class<RepairPublishPresenter> getPresenterClass() {
        return RepairPublishPresenter.class;
    }

    @Override
    protected Class<IRepairPublishView> getViewClass() {
        return IRepairPublishView.class;
    }


    @Override
    public void requestTypeSuccess(List<KeyValueBean> list) {
        KeyValueDialog dialog = new KeyValueDialog(this, list);
        dialog.setTitle("请选择类型");
        dialog.setListener(new KeyValueDialog.OnItemClickListener() {
            @Override
            public void onItemClick(KeyValueBean bean) {
                mTypeBean = bean;
                mTypeEdit.setText(bean.getName());
            }
        });
        dialog.show();
    }

    @Override
    public void submitSuccess() {
        // The OK result is set for the caller before either exit path.
        setResult(RESULT_OK);
        // From home it opens the list screen in the same mode and closes this page; from mine it
        // only closes, with the exit animation. Any other caller value sets the result and stays
        // open.
        if(mFromType == TYPE_FROM_HOME){
            Intent intent = new Intent(this,RepairListActivity.class);
            intent.putExtra(KEY_TYPE,mType);
            startActivity(intent);
            finish();
        }else if(mFromType == TYPE_FROM_MINE){
            finish();
            initFinishActivityAnimation();
        }
    }

    @OnClick(R.id.layout)
    public void cancelKeyBoard() {
        // Hides the soft keyboard when the page background is tapped.
        InputMethodManager mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mInputManager.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }


    @OnClick(R.id.public_type_img)
    public void type1() {
        // Switching options swaps the radio icons and clears the category, because each option has
        // its own list; the empty text then disables submit until a new category is picked.
        mImg1.setImageResource(R.mipmap.icon_radio1_green);
        mImg2.setImageResource(R.mipmap.icon_radio2_green);
        mRepairType = REPAIR_TYPE_1;
        mTypeBean = null;
        mTypeEdit.setText("");
    }

    @OnClick(R.id.personal_type_img)
    public void type2() {
        mImg1.setImageResource(R.mipmap.icon_radio2_green);
        mImg2.setImageResource(R.mipmap.icon_radio1_green);
        mRepairType = REPAIR_TYPE_2;
        mTypeBean = null;
        mTypeEdit.setText("");
    }

    @OnClick({R.id.type_edit,R.id.select_layout})
    public void selectType(){
        // Category codes sent to the presenter: in repair mode option 1 gives 2 and option 2 gives
        // 3, and in advice mode option 1 gives 0 and option 2 gives 1.
        switch (mType){
            case VALUE_REPAIR:
                if(mRepairType == REPAIR_TYPE_1){
                    mPresenter.requestType(2);
                }else if(mRepairType == REPAIR_TYPE_2){
                    mPresenter.requestType(3);
                }
                break;
            case VALUE_ADVICE:
                if(mRepairType == REPAIR_TYPE_1){
                    mPresenter.requestType(0);
                }else if(mRepairType == REPAIR_TYPE_2){
                    mPresenter.requestType(1);
                }
                break;
        }
    }


    @OnClick(R.id.submit_txt)
    public void submit(){
        if(!StringUtil.isNull(mRegionEdit.getText().toString())
                && !StringUtil.isNull(mTypeEdit.getText().toString())
                && !StringUtil.isNull(mContentEdit.getText().toString())
                && !StringUtil.isNull(mDoEdit.getText().toString())
                && !StringUtil.isNull(mNameEdit.getText().toString())
                && !StringUtil.isNull(mPhoneEdit.getText().toString())){

            // Stays null when mList holds only the placeholder, so no photo argument is sent.
            String array = null;
            if(mList.size() > 1){
                JSONArray jsonArray = new JSONArray();
                // The last index is the placeholder and is skipped; for example [p1, p2, add]
                // yields a two-element JSON array of StringUtil.getImageStr results for p1 and p2.
                for (int i = 0; i < mList.size(); i++) {
                    if(i < mList.size()-1){
                        jsonArray.put(StringUtil.getImageStr(mList.get(i).getPath()));
                    }
                }
                array = jsonArray.toString();
            }
            // mTypeBean is set together with the type text in the dialog callback and cleared
            // together with it in type1/type2, so a filled type field goes with a chosen bean.
            mPresenter.submit(mType,mTypeBean.getId(),mContentEdit.getText().toString(),
                    mDoEdit.getText().toString(),mNameEdit.getText().toString(),mPhoneEdit.getText().toString(),array);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery result gives a content URI, which is decoded through MediaStore and copied to
        // a new JPEG under SDCARD_PATH, the same way as the picker callback.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            File file = new File(Constant.SDCARD_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            Uri uri = data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                if (bitmap == null) {
                    throw new IOException("cannot decode " + uri);
                }
                String mPath = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";
                try (FileOutputStream fileOutputStream = new FileOutputStream(new File(mPath))) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                }
                PictureBean bean = new PictureBean();
                bean.setType(1);
                bean.setPath(mPath);
                adapter.addPicture(bean);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            // The camera has already written to the file shotPhoto stored in mPath, so no copy is
            // made.
            PictureBean bean = new PictureBean();
            bean.setType(1);
            bean.setPath(mPath);
            adapter.addPicture(bean);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == PERMISSION_CAMERA) {
            // The camera request asked for two permissions in the order camera then storage, so
            // indexes 0 and 1 hold their results.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                shotPhoto();
            } else {
                // Permission Denied
                showToast(getString(R.string.no_permission));
            }
        } else {
            if (requestCode == PERMISSION_GALLERY) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    selectPhotoFromGallery();
                } else {
                    // Permission Denied
                    showToast(getString(R.string.no_permission));
                }
            }
            // Passed to super only for request codes other than the camera one.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Request codes that must match the ones passed to requestPermissions in initAddItem.
     */
    public static final int PERMISSION_CAMERA = 110;
    public static final int PERMISSION_GALLERY = 111;

    private void shotPhoto() {
        //判断文件夹是否存在
        File file = new File(Constant.SDCARD_PATH);
        if (!file.exists()) {
            //不存在则创建
            file.mkdirs();
        }
        // 指定调用相机拍照后照片的储存路径
        String mPath = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";
        File imgFile = new File(mPath);
        // Uses the same FileProvider authority as the gallery config and turns the file into a
        // content URI the camera app can write to; the flag below grants that write.
        Uri imgUri = FileProvider.getUriForFile(this, "com.mellarex.dajiaxiaojia.utils.galleryPick.FileProvider", imgFile);
        // Kept in the field so onActivityResult knows which file the camera filled.
        this.mPath = mPath;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    private void selectPhotoFromGallery() {
        // Picks made here come back through iHandlerCallBack.onSuccess.
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }


    /**
     * The view holders cache their child views and are stored as view tags, so recycled rows skip
     * findViewById.
     */
    class AddHolder {
        public ImageView picAddImg;

        public AddHolder(View view) {
            picAddImg = (ImageView) view.findViewById(R.id.img);
        }
    }

    class PicHolder {
        public ImageView picImg;
        public ImageView deleteImg;

        public PicHolder(View view) {
            picImg = (ImageView) view.findViewById(R.id.img);
            deleteImg = (ImageView) view.findViewById(R.id.delete_img);
        }
    }


    /**
     * Draws mList in the grid. getItemViewType returns the bean's type, 0 for the add tile and 1
     * for a photo, and two view types let the grid recycle rows only within the same type.
     */
    class PictureAdapter extends BaseAdapter {

        public PictureAdapter() {
            // Puts the single placeholder in place; it must stay the last item for addPicture and
            // submit to work.
            PictureBean bean = new PictureBean();
            bean.setType(0);
            mList.add(bean);
        }

        public void addPicture(PictureBean bean) {
            // Inserts before the placeholder, for example turning [p1, add] into [p1, p2, add].
            mList.add(mList.size() - 1, bean);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return mList.get(position).getType();
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated and tagged with its holder; a recycled row reuses its tagged
            // holder, and the view-type count guarantees the holder class matches.
            if (convertView == null) {
                if (getItemViewType(position) == 0) {
                    convertView = LayoutInflater.from(RepairPublishActivity.this).inflate(R.layout.view_pic_add, null);
                    AddHolder holder = new AddHolder(convertView);
                    convertView.setTag(holder);
                    initAddItem(holder, position);
                } else {
                    convertView = LayoutInflater.from(RepairPublishActivity.this).inflate(R.layout.view_pic, null);
                    PicHolder holder = new PicHolder(convertView);
                    convertView.setTag(holder);
                    initItem(holder, position);
                }
            } else {
                if (getItemViewType(position) == 0) {
                    AddHolder holder = (AddHolder) convertView.getTag();
                    initAddItem(holder, position);
                } else {
                    PicHolder holder = (PicHolder) convertView.getTag();
                    initItem(holder, position);
                }
            }
            return convertView;
        }

        private void initAddItem(AddHolder holder, int position) {
            holder.picAddImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A size of 10 means nine photos plus the placeholder, so no more may be
                    // added.
                    if (mList.size() >= 10) {
                        showToast("提交照片不能超过9张！");
                    } else {
                        CameraDialog dialog = new CameraDialog(RepairPublishActivity.this);
                        dialog.setListener(new CameraDialog.CameraDialogListener() {
                            @Override
                            public void onCamera() {
                                boolean isAllow;
                                // Taking a photo needs both camera and storage; if either is
                                // missing both are requested, and onRequestPermissionsResult
                                // resumes with shotPhoto.
                                int isCamera = ContextCompat.checkSelfPermission(RepairPublishActivity.this, Manifest.permission.CAMERA);
                                int isStorage = ContextCompat.checkSelfPermission(RepairPublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                isAllow = isCamera == PackageManager.PERMISSION_GRANTED;
                                final boolean isAllowStorage = isStorage == PackageManager.PERMISSION_GRANTED;

                                if (isAllow && isAllowStorage) {
                                    shotPhoto();
                                } else {
                                    ActivityCompat.requestPermissions(RepairPublishActivity.this,
                                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            PERMISSION_CAMERA);
                                }
                            }

                            @Override
                            public void onGallery() {
                                boolean isAllow;
                                // Picking from the gallery needs only storage; on grant,
                                // onRequestPermissionsResult calls selectPhotoFromGallery.
                                int isGallery = ContextCompat.checkSelfPermission(RepairPublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                isAllow = isGallery == PackageManager.PERMISSION_GRANTED;
                                if (isAllow) {
                                    selectPhotoFromGallery();
                                } else {
                                    ActivityCompat.requestPermissions(RepairPublishActivity.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            PERMISSION_GALLERY);
                                }
                            }
                        });
                        dialog.show();
                    }
                }
            });
        }

        private void initItem(PicHolder holder, final int position) {
            // Loads the photo from its local path.
            Glide.with(RepairPublishActivity.this).load(mList.get(position).getPath()).fitCenter().into(holder.picImg);
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the position captured when the row was bound; notifyDataSetChanged
                    // rebinds every row, so the remaining delete buttons get their new positions.
                    mList.remove(position);
                    PictureAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }
}
