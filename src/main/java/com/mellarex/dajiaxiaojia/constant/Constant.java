package com.mellarex.dajiaxiaojia.constant;

import android.os.Environment;

/**
 * 常量
 */
public class Constant {
    // 应用在SD卡上的目录（下载的安装包、拍的照片）
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dajiaxiaojia";
}
