/*
 * Builds a form that submits a text description, a name and a phone number, along with up to nine
 * photos taken with the camera or picked through the GalleryPick library. The name and phone are
 * prefilled from the stored user. Text watchers on all three fields toggle each field's clear icon
 * and enable the submit button only while all three are non-empty. Every chosen photo is saved as
 * a JPEG under Constant.SDCARD_PATH and inserted into mList just before the trailing add tile that
 * PictureAdapter shows in the grid. Submitting passes the fields and a JSON array of image strings
 * to the presenter, and its success callback closes the screen with RESULT_OK.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.Manifest;
import android.content.Context;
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
import com.mellarex.dajiaxiaojia.model.bean.PictureBean;
import com.mellarex.dajiaxiaojia.model.bean.UserBean;
import com.mellarex.dajiaxiaojia.presenter.TyServicePublishPresenter;
import com.mellarex.dajiaxiaojia.utils.LogUtil;
import com.mellarex.dajiaxiaojia.utils.StringUtil;
import com.mellarex.dajiaxiaojia.utils.galleryPick.GlideImageLoader;
import com.mellarex.dajiaxiaojia.view.ITyServicePublishView;
import com.mellarex.dajiaxiaojia.widget.dialog.CameraDialog;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class TyServicePublishActivity extends BaseActivity<TyServicePublishPresenter, ITyServicePublishView>
        implements ITyServicePublishView {

    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.content_edit)
    EditText mContentEdit;
    @BindView(R.id.content_delete_img)
    ImageView mContentDeleteImg;
    @BindView(R.id.name_edit)
    EditText mNameEdit;
    @BindView(R.id.name_delete_img)
    ImageView mNameDeleteImg;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.phone_delete_img)
    ImageView mPhoneDeleteImg;
    @BindView(R.id.submit_txt)
    TextView mSubmitTxt;
    /**
     * Shows mList through PictureAdapter; the last cell is always the add tile.
     */
    @BindView(R.id.grid_view)
    GridView mGridView;

    // 添加图片适配器
    private PictureAdapter adapter;
    // 图片列表
    private List<PictureBean> mList = new ArrayList<>();

    //权限请求id
    public static final int PERMISSION_CAMERA = 110;
    /**
     * PERMISSION_GALLERY is used for the storage-only request made before opening the gallery, and
     * PERMISSION_CAMERA for the combined camera and storage request.
     */
    public static final int PERMISSION_GALLERY = 111;

    //相册的请求码
    private final int REQUEST_CODE_GALLERY = 0x01;
    //相机的请求码
    private final int REQUEST_CODE_CAMERA = 0x02;
    // 拍照存放图片的路径
    private String mPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ty_service_publish);
        ButterKnife.bind(this);
        setBarColor(BLUE);
        initTitleBar("天翼售后提交");

        // initUI runs before initEditText attaches the watchers, so the prefilled name and phone
        // do not trigger initBtn, and the submit button keeps its layout state until the first
        // edit.
        initUI();
        // Creating the adapter puts the add tile into mList. Every later insertion and the submit
        // loop rely on that tile being there and being last.
        initGridView();
        initGallery();

        // 编辑框事件监听
        initEditText(mContentEdit, mContentDeleteImg);
        initEditText(mNameEdit, mNameDeleteImg);
        initEditText(mPhoneEdit, mPhoneDeleteImg);
    }

    private void initUI() {
        UserBean userBean = AppInfo.getUserBean(this);
        mNameEdit.setText(userBean.getTrueName());
        mPhoneEdit.setText(userBean.getPhone());
    }

    private void initGridView() {
        adapter = new PictureAdapter();
        mGridView.setAdapter(adapter);
    }

    /**
     * Wires one field to its clear icon. The icon shows only while the field has focus and holds
     * text, and every text change re-evaluates the submit button through initBtn.
     */
    private void initEditText(final EditText edit, final ImageView deleteImg) {

        // 监听编辑框状态改变
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!StringUtil.isNull(edit.getText().toString())) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Losing focus always hides the icon, even when text is left in the field.
                    deleteImg.setVisibility(View.GONE);
                }
            }
        });
        // 监听编辑框输入内容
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
                    // Text that changes while the field is unfocused, such as a programmatic
                    // setText, leaves the icon hidden.
                    if (edit.isFocused()) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
                initBtn();
            }
        });
        // 点击清除按钮
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through afterTextChanged, which hides the icon and disables the
                // submit button.
                edit.setText("");
            }
        });
    }

    /**
     * Enables submit only when all three fields are non-empty by StringUtil.isNull. submit()
     * checks the same condition again before sending.
     */
    private void initBtn() {
        if (!StringUtil.isNull(mContentEdit.getText().toString()) && !StringUtil.isNull(mNameEdit.getText().toString())
                && !StringUtil.isNull(mPhoneEdit.getText().toString())) {
            mSubmitTxt.setBackgroundResource(R.drawable.blue_btn_selector);
            mSubmitTxt.setClickable(true);
        } else {
            mSubmitTxt.setBackgroundResource(R.drawable.blue_btn_unable_shape);
            mSubmitTxt.setClickable(false);
        }
    }

    @Override
    protected Class<TyServicePublishPresenter> getPresenterClass() {
        return TyServicePublishPresenter.class;
    }

    @Override
    protected Class<ITyServicePublishView> getViewClass() {
        return ITyServicePublishView.class;
    }

    /**
     * Reached through the view interface once the presenter reports success. RESULT_OK tells the
     * starting activity the request went through, and the exit animation is applied after
     * finish().
     */
    @Override
    public void submitSuccess() {
        setResult(RESULT_OK);
        finish();
        initFinishActivityAnimation();
    }

    /**
     * Tapping the background layout hides the soft keyboard, using the layout's window token.
     */
    @OnClick(R.id.layout)
    public void cancelKeyBoard() {
        //取消软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }

    @OnClick(R.id.submit_txt)
    public void submit() {
        if (!StringUtil.isNull(mContentEdit.getText().toString()) && !StringUtil.isNull(mNameEdit.getText().toString())
                && !StringUtil.isNull(mPhoneEdit.getText().toString())) {
            // img stays null when mList holds only the add tile, so the presenter gets null rather
            // than an empty array.
            String img = null;
            if (mList.size() > 1) {
                JSONArray arr = new JSONArray();
                // Only indices below size-1 are encoded because the last entry is the add tile.
                // With mList [p1, p2, add], the loop puts p1 and p2 and skips index 2.
                for (int i = 0; i < mList.size(); i++) {
                    if (i < mList.size()-1) {
                        arr.put(StringUtil.getImageStr(mList.get(i).getPath()));
                    }
                }
                img = arr.toString();
            }
            mPresenter.submit(mContentEdit.getText().toString(), mNameEdit.getText().toString(),
                    mPhoneEdit.getText().toString(), img);
        }
    }

    /**
     * Handles two result paths. A content Uri from a gallery intent is decoded and copied to a new
     * JPEG, while a camera capture was already written by the camera app to the file named by
     * mPath. A result other than RESULT_OK adds nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {   //相册
            // Creates the folder on first use so the FileOutputStream below can open its file.
            File imgFile = new File(Constant.SDCARD_PATH);
            if (!imgFile.exists()) {
                imgFile.mkdirs();
            }
            Uri galleryUri = data.getData();
            Bitmap bitmap;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), galleryUri);
                // A Uri that decodes to no bitmap is handled like an unreadable one, so nothing is
                // added.
                if (bitmap == null) {
                    throw new IOException("cannot decode " + galleryUri);
                }
                // The file is named by the current time in milliseconds.
                String path = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";
                try (FileOutputStream fos = new FileOutputStream(new File(path))) {
                    // Quality 100 keeps the copy at full JPEG quality, and try-with-resources
                    // closes the stream even if writing fails.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                }

                PictureBean bean = new PictureBean();
                // Type 1 marks a picture entry for the adapter; type 0 is the add tile.
                bean.setType(1);
                bean.setPath(path);
                adapter.addPicture(bean);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {     //相机

            // shotPhoto set mPath just before launching the camera. It names the file the camera
            // wrote into through the FileProvider Uri.
            PictureBean bean = new PictureBean();
            bean.setType(1);
            bean.setPath(mPath);
            adapter.addPicture(bean);
        }
    }

    /**
     * Resumes the action the user chose once permissions come back. The camera request asked for
     * CAMERA and then WRITE_EXTERNAL_STORAGE, so grant results 0 and 1 map to those two. The
     * gallery request asked only for storage.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_CAMERA) {                                     //相机权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager
                    .PERMISSION_GRANTED && grantResults[1] == PackageManager
                    .PERMISSION_GRANTED) {
                shotPhoto();
            } else {
                showToast(getString(R.string.no_permission));
            }
        } else {
            if (requestCode == PERMISSION_GALLERY) {                                //相册权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager
                        .PERMISSION_GRANTED) {
                    selectPhotoFromGallery();
                } else {
                    showToast(getString(R.string.no_permission));
                }
            }
            // Only request codes other than PERMISSION_CAMERA reach the base class handler.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 调用相机
     */
    private void shotPhoto() {
        //拍照并保存到本地
        File imgFile = new File(Constant.SDCARD_PATH);
        // Makes sure the photo folder exists before the camera app tries to write into it.
        if (!imgFile.exists()) {
            imgFile.mkdirs();
        }
        String pathString = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";
        File file = new File(pathString);
        // getUriForFile needs this authority to match a FileProvider declared for the app, and the
        // file to lie under one of its configured paths; otherwise it throws
        // IllegalArgumentException.
        Uri outputFileUri = FileProvider.getUriForFile(this, "com.mellarex.dajiaxiaojia.utils.galleryPick.FileProvider", file);
        // Kept in a field because the camera result carries no path; onActivityResult reads it
        // back.
        mPath = pathString;
        Intent shotPhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        shotPhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        // Grants the camera app write access to the content Uri so it can store the full-size
        // image there.
        shotPhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(shotPhotoIntent, REQUEST_CODE_CAMERA);
    }

    /**
     * 调用相册
     */
    private void selectPhotoFromGallery() {
        // The picked images come back through iHandlerCallBack.onSuccess, set up in initGallery,
        // not through onActivityResult.
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }


    /**
     * Built once in initGallery and reused each time the gallery opens.
     */
    private GalleryConfig galleryConfig;
    private IHandlerCallBack iHandlerCallBack;
    /**
     * The same list object is handed to the config through pathList. onSuccess clears it and
     * refills it with the latest selection.
     */
    private List<String> path = new ArrayList<>();

    /**
     * 调用第三方图片选择器
     */
    private void initGallery() {

        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                LogUtil.logI("onStart: 开启");
            }

            @Override
            public void onSuccess(List<String> photoList) {
                LogUtil.logI("onSuccess: 返回数据");
                path.clear();
                // mList holds the add tile plus the current pictures, so with nine pictures
                // allowed the sum may reach at most 10. For example, 6 pictures (size 7) plus 4
                // picked gives 11 and is refused, while 3 picked gives 10 and is accepted. A
                // refusal drops the whole selection.
                if (mList.size() + photoList.size() >= 11) {
                    showToast("提交照片不能超过9张！");
                } else {
                    File imgFile = new File(Constant.SDCARD_PATH);
                    if (!imgFile.exists()) {
                        imgFile.mkdirs();
                    }
                    // Each picked file is copied on its own, so a file that fails is skipped and
                    // the rest are still added.
                    for (String s : photoList) {
                        LogUtil.logI(s);
                        path.add(s);
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeFile(s);
                            // A file that can't be decoded fails like one that can't be read.
                            if (bitmap == null) {
                                throw new IOException("cannot decode " + s);
                            }
                            // Inside this loop body, this local String named path hides the path
                            // field list.
                            String path = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";
                            try (FileOutputStream fos = new FileOutputStream(new File(path))) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.flush();
                            }

                            PictureBean bean = new PictureBean();
                            bean.setType(1);
                            bean.setPath(path);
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

        // Multi-select caps a single pick at nine images and hides the library's camera entry. It
        // uses the same FileProvider authority as shotPhoto.
        galleryConfig = new GalleryConfig
                .Builder()
                .imageLoader(new GlideImageLoader())
                .iHandlerCallBack(iHandlerCallBack)
                .provider("com.mellarex.dajiaxiaojia.utils.galleryPick.FileProvider")
                .pathList(path)
                .multiSelect(true, 9)
                .isShowCamera(false)
                .build();
    }

    /**
     * Holder for the add tile layout, cached in the row view's tag.
     */
    class AddHolder {
        public ImageView picAddImg;

        public AddHolder(View view) {
            picAddImg = (ImageView) view.findViewById(R.id.img);
        }
    }

    /**
     * Holder for a picture cell: the thumbnail and its delete icon.
     */
    class PicHolder {
        public ImageView picImg;
        public ImageView deleteImg;

        public PicHolder(View view) {
            picImg = (ImageView) view.findViewById(R.id.img);
            deleteImg = (ImageView) view.findViewById(R.id.delete_img);
        }
    }


    /**
     * Presents mList in the grid. Its constructor appends the type 0 add tile, and addPicture
     * inserts before it, so the tile stays last.
     */
    class PictureAdapter extends BaseAdapter {

        public PictureAdapter() {
            PictureBean bean = new PictureBean();
            bean.setType(0);
            mList.add(bean);
        }

        /**
         * Inserting at size-1 places the bean just before the add tile, so [p1, add] becomes [p1,
         * bean, add].
         */
        public void addPicture(PictureBean bean) {
            //倒数第二项
            mList.add(mList.size() - 1, bean);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return mList.get(position).getType();
        }

        /**
         * The two view types match the PictureBean types 0 and 1. The grid therefore recycles a
         * view only into a row of the same type, which keeps the tag casts in getView valid.
         */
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

        /**
         * Inflates a view and tags a new holder on first use, and otherwise reuses the tagged
         * holder. Either way the row is rebound, so its click listeners capture the current
         * position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                if (getItemViewType(position) == 0) {
                    convertView = LayoutInflater.from(TyServicePublishActivity.this).inflate(R.layout.view_pic_add, null);
                    AddHolder holder = new AddHolder(convertView);
                    convertView.setTag(holder);
                    initAddItem(holder, position);
                } else {
                    convertView = LayoutInflater.from(TyServicePublishActivity.this).inflate(R.layout.view_pic, null);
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

        private void initAddItem(AddHolder holder, final int position) {
            holder.picAddImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ten entries means nine pictures plus the add tile, the most allowed.
                    if (mList.size() >= 10) {
                        showToast("提交照片不能超过9张！");
                    } else {
                        final CameraDialog cameraDialog = new CameraDialog(TyServicePublishActivity.this);
                        cameraDialog.setListener(new CameraDialog.CameraDialogListener() {
                            @Override
                            public void onCamera() {
                                //检查摄像权限和存储权限
                                boolean hasCameraPermission = (ContextCompat.checkSelfPermission(TyServicePublishActivity.this,
                                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
                                boolean hasSdcardPermission = (ContextCompat.checkSelfPermission(TyServicePublishActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
                                // Both permissions are needed: camera to capture and storage to
                                // write into SDCARD_PATH. If either is missing, the request
                                // resumes in onRequestPermissionsResult under PERMISSION_CAMERA.
                                if (hasCameraPermission && hasSdcardPermission) {
                                    shotPhoto();
                                } else {
                                    ActivityCompat.requestPermissions(TyServicePublishActivity.this, new String[]
                                            {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CAMERA);
                                }
                            }

                            @Override
                            public void onGallery() {
                                //检查存储权限
                                boolean hasSdcardPermission = (ContextCompat.checkSelfPermission(TyServicePublishActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
                                // The gallery path needs only storage access.
                                if (hasSdcardPermission) {
                                    selectPhotoFromGallery();
                                } else {
                                    ActivityCompat.requestPermissions(TyServicePublishActivity.this, new String[]
                                            {Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_GALLERY);
                                }
                            }
                        });
                        cameraDialog.show();
                    }
                }
            });

        }

        private void initItem(PicHolder holder, final int position) {
            // Loads the saved file path into the thumbnail, scaled to fit.
            Glide.with(TyServicePublishActivity.this).load(mList.get(position).getPath()).fitCenter().into(holder.picImg);
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry at the position bound in getView. notifyDataSetChanged
                    // then rebinds every cell, so later cells pick up their shifted positions.
                    mList.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
