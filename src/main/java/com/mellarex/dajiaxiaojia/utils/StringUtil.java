/*
 * Small static helpers for checking strings, reading the app's version code, formatting money and
 * reading an image file as Base64 text.
 */
package com.mellarex.dajiaxiaojia.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtil {

    // 空字符串判断
    public static boolean isNull(String str) {
        // A string made only of spaces counts as not empty.
        return str == null || str.length() == 0;
    }

    // 当前安装的版本号，取不到时为0
    public static int getAppVersionCode(Context context) {
        try {
            // Looks up this app's own package; a missing package gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // 金额保留两位小数
    public static String formatMoney(double money) {
        // Locale.CHINA fixes the decimal separator. %.2f rounds half up, so 3.456 gives 3.46 and 5
        // gives 5.00.
        return String.format(Locale.CHINA, "%.2f", money);
    }

    // 图片文件转成Base64字符串，读取失败时为空字符串
    public static String getImageStr(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads 8192-byte chunks until read returns -1, so the whole file is held in memory
            // before encoding.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // NO_WRAP keeps the result on one line without line breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // The stream is closed in finally on both the success and the failure path, and an
            // error while closing is only logged.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
