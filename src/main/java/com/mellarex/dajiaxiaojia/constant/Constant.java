package com.mellarex.dajiaxiaojia.constant;

import android.os.Environment;

/**
 * 常量
 */
public class Constant {
    // 应用在SD卡上的目录（下载的安装包、拍的照片）
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dajiaxiaojia";
    // 应用自己的广播（微信登录、支付，蓝牙锁）只收持有此签名权限者发的（见 AndroidManifest.xml）
    public static final String BROADCAST_PERMISSION = "com.mellarex.dajiaxiaojia.permission.BROADCAST";
}
