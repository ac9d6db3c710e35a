/*
 * Signs request parameters by joining them in sorted key order and taking the MD5 hex digest of
 * the result.
 */
package com.mellarex.dajiaxiaojia.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 请求参数签名
 */
public class SignUtil {

    // 参数按名称排序后拼成 key=value&key=value，取其MD5（32位小写）
    public static String getSign(Map<String, Object> params) {
        // Keys are sorted in natural String order, so the signature does not depend on the map's
        // iteration order. For example, {b=2, a=1} becomes a=1&b=2 before hashing.
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            // Values are added with StringBuilder.append(Object), so a null value appears as the
            // text null.
            builder.append(key).append("=").append(params.get(key));
        }
        return md5(builder.toString());
    }

    private static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Masking with 0xff makes each byte non-negative so %02x prints exactly two digits,
            // and the 16 digest bytes give 32 characters.
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}
