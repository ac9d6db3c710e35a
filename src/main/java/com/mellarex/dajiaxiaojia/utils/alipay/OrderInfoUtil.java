/*
 * Builds the parameters of an app payment order for the Alipay API, turns them into an encoded
 * query string, and signs them with an RSA private key. buildOrderParam and getSign both walk the
 * keys through sortedKeys, so the encoded string and the signed string list the parameters in the
 * same order. getSign signs the raw values, while buildOrderParam URL-encodes each value. The
 * signature is itself URL-encoded and returned as a "sign=..." pair.
 */
package com.mellarex.dajiaxiaojia.utils.alipay;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 支付宝订单信息：订单参数和签名
 */
public class OrderInfoUtil {

    // 订单参数（app支付），totalAmount 以元为单位，如 "12.34"
    public static Map<String, String> buildOrderParamMap(String appId, boolean rsa2, String title, String desc,
                                                         String totalAmount, String orderNo) {
        // A HashMap keeps no order; the order of the output is set later by sortedKeys.
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        JSONObject bizContent = new JSONObject();
        try {
            bizContent.put("out_trade_no", orderNo);
            bizContent.put("total_amount", totalAmount);
            bizContent.put("subject", title);
            bizContent.put("body", desc);
            bizContent.put("product_code", "QUICK_MSECURITY_PAY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // biz_content is the whole JSON object as one string, so it is encoded and signed as a
        // single value.
        params.put("biz_content", bizContent.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Locale.CHINA only sets the formatting symbols; the time is formatted in the device's
        // default time zone.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    // 参数按名称排序，值做URL编码后拼成 key=value&key=value
    public static String buildOrderParam(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (String key : sortedKeys(params)) {
            // The separator goes only before the second and later pairs, so the result never
            // starts or ends with "&". For example, {app_id=1, method=a b} gives
            // "app_id=1&method=a+b".
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(key).append("=").append(encode(params.get(key)));
        }
        return builder.toString();
    }

    // 对未编码的 key=value&key=value 做RSA（rsa2 为 SHA256withRSA）签名，返回 "sign=签名"
    public static String getSign(Map<String, String> params, String privateKey, boolean rsa2) {
        StringBuilder builder = new StringBuilder();
        for (String key : sortedKeys(params)) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            // Unlike buildOrderParam, the values are appended unencoded here, so the signature
            // covers the raw text.
            builder.append(key).append("=").append(params.get(key));
        }
        String sign = "";
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
            signature.initSign(key);
            signature.update(builder.toString().getBytes("UTF-8"));
            sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The Base64 characters '+', '/' and '=' become %2B, %2F and %3D, so they survive inside
        // the query string.
        return "sign=" + encode(sign);
    }

    /**
     * Natural String order, so "app_id" comes before "biz_content", which comes before "charset".
     */
    private static List<String> sortedKeys(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        return keys;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return value;
        }
    }
}
