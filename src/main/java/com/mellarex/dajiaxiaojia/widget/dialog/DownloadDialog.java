/*
 * Downloads an update package from the given URL, shows its progress, and installs it only if its
 * signatures match the running app's. The constructor sets the theme, makes the dialog
 * non-cancelable, inflates the layout and at once starts a worker thread, so the download begins
 * on construction, before show(). The thread writes the stream to _update.apk under
 * Constant.SDCARD_PATH and posts each percentage to mHandler, which updates the progress view and
 * text on the thread that built the dialog. When the stream ends, the file is checked and either
 * handed to the package installer or deleted, and the dialog is cancelled however the thread
 * finishes.
 */
package com.mellarex.dajiaxiaojia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.constant.Constant;
import com.mellarex.dajiaxiaojia.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class DownloadDialog extends Dialog {

    private Context mContext;
    private String mDownloadUrl;
    private TextView mProgressTxt;
    private DownloadProgressView mProgressView;
    /**
     * Handler() with no Looper argument binds to the constructing thread's Looper, so the dialog
     * has to be created on the UI thread for these view updates to run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mProgressView.setProgress(msg.what);
            mProgressTxt.setText(msg.what + "%");
            // Reaching 100 closes the dialog; the download thread also closes it when it ends.
            if (msg.what == 100) {
                cancel();
            }
        }
    };

    public DownloadDialog(@NonNull Context context, String url) {
        super(context);
        mDownloadUrl = url;
        mContext = context;
        setDialogTheme();
        // Comes after setDialogTheme because setCanceledOnTouchOutside(true) turns cancelable back
        // on. With this call last, neither back presses nor outside touches close the dialog
        // mid-download.
        setCancelable(false);
        getWindow().setWindowAnimations(R.style.dialog_common2);
        initDialog();
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics(); // 获取屏幕尺寸
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Width is 76% of the screen: 1080 px gives 820 px (820.8 truncated).
        p.width = (int) (d.widthPixels * 0.76);
        dialogWindow.setAttributes(p);
    }

    private void initDialog() {
        setContentView(R.layout.dialog_download);
        mProgressView = (DownloadProgressView) findViewById(R.id.progress_view);
        mProgressTxt = (TextView) findViewById(R.id.progress_txt);
        new Thread() {
            @Override
            public void run() {
                super.run();
                downLoadApk();
            }
        }.start();
    }

    /**
     * 在新线程里面下载对应的文件.
     */
    private void downLoadApk() {
        File dir = new File(Constant.SDCARD_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Any existing file at this path is deleted first, so the download always writes into a
        // fresh file.
        File apkFile = new File(Constant.SDCARD_PATH + "/_update.apk");
        if (apkFile.exists()) {
            apkFile.delete();
        }
        try {
            URL url = new URL(mDownloadUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            // Any status below 400 counts as success. Otherwise nothing is written and only the
            // finally block runs.
            if (conn.getResponseCode() < 400) {
                InputStream in = conn.getInputStream();
                FileOutputStream out = new FileOutputStream(apkFile);
                byte[] b = new byte[1024];
                int temp = 0;//每次获取到的byte数组数据的实际大小
                double hasReadSize = 0;//已读取的大小
                double totalSize = conn.getContentLength();
                LogUtil.logD("文件大小 == "+totalSize);
                LogUtil.logD("开始读写");
                while ((temp = in.read(b)) != -1) {
                    out.write(b, 0, temp);
                    hasReadSize += temp;
                    // The percentage is recomputed after each read of up to 1 KB from the running
                    // total, e.g. 512000 of 1024000 bytes gives 50. The same percentage is sent
                    // many times, and each message repaints the view.
                    mHandler.sendEmptyMessage((int) ((hasReadSize / totalSize) * 100));
                }
                in.close();
                out.close();
                // Both streams are closed before this check, so the package manager reads the
                // complete file.
                if (hasSameSignature(apkFile)) {
                    openFile(apkFile);
                } else {
                    LogUtil.logD("安装包签名不一致");
                    apkFile.delete();
                }
            }
        } catch (MalformedURLException e) {
            LogUtil.logD("MalformedURLException");
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // 出错、无文件大小时也关闭对话框
            cancel();
        }
    }

    /**
     * Returns true only if the archive carries at least one signature and the installed app's
     * signature array equals it element by element, in the same order. An unreadable archive or a
     * missing package lookup gives false.
     */
    private boolean hasSameSignature(File apk) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void openFile(File file) {
        Intent intent = new Intent();
        // Starting an activity from a context that is not an Activity requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(mContext,
                    "com.mellarex.dajiaxiaojia.utils.galleryPick.FileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            // Older versions accept a plain file URI.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }
}
