/*
 * Holds the WeChat Pay helpers. getSign makes the MD5 signature used both by the unified order
 * request and by the client payment request. genNonceStr makes the random nonce that both requests
 * carry. genPayReq turns a unified order reply into a signed PayReq for the WeChat SDK. The
 * constants supply the app, merchant and key values used by every request and signature here.
 */
package com.mellarex.dajiaxiaojia.utils.wechatpay;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 微信支付工具：签名、随机串、调起支付的请求
 */
public class WechatUtils {
    // 应用ID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    // 商户号
    public static final String MCH_ID = "YOUR_WECHAT_MCH_ID";
    // 商户API密钥
    public static final String API_KEY = "YOUR_WECHAT_API_KEY";

    // 由统一下单的结果（prepay_id）生成调起支付的请求
    public static PayReq genPayReq(Map<String, String> resultUnifiedOrder) {
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = MCH_ID;
        // If prepay_id is missing, this is null and the signed string then contains
        // "prepayid=null".
        req.prepayId = resultUnifiedOrder.get("prepay_id");
        req.packageValue = "Sign=WXPay";
        req.nonceStr = genNonceStr();
        // The timestamp is in whole seconds, so 1234567890123 ms becomes "1234567890".
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);

        // The lowercase key names differ from the PayReq field names; the signature is computed
        // over exactly these names, so they must stay as written.
        Map<String, String> signParams = new HashMap<>();
        signParams.put("appid", req.appId);
        signParams.put("noncestr", req.nonceStr);
        signParams.put("package", req.packageValue);
        signParams.put("partnerid", req.partnerId);
        signParams.put("prepayid", req.prepayId);
        signParams.put("timestamp", req.timeStamp);
        req.sign = getSign(signParams);
        return req;
    }

    // 参数按名称排序拼成 key=value&...&key=API密钥，取MD5（32位大写）
    public static String getSign(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            // Every pair ends with "&", so "key=" follows directly. For example, {b=2, a=1} gives
            // "a=1&b=2&key=" followed by API_KEY.
            builder.append(key).append("=").append(params.get(key)).append("&");
        }
        builder.append("key=").append(API_KEY);
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes("UTF-8"));
            StringBuilder sign = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff maps the signed byte to 0–255, so byte -1 prints as "FF"; the 16 digest
                // bytes give 32 uppercase hex characters.
                sign.append(String.format("%02X", b & 0xff));
            }
            return sign.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            // On failure the signature is an empty string.
            return "";
        }
    }

    // 32位随机串
    public static String genNonceStr() {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        // A new Random is created on each call; each of the 32 characters is drawn from the 36
        // letters and digits.
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }
}
