/*
 * Places a WeChat Pay unified order off the main thread. doInBackground builds the signed
 * parameters, posts them as an XML body and parses the XML reply into a flat map. onPostExecute
 * then runs on the main thread and hands that map to the supplied Handler as message what 0. A
 * network or parse failure is printed and yields an empty or partial map rather than an exception,
 * so the receiver must look for prepay_id itself.
 */
package com.mellarex.dajiaxiaojia.utils.wechatpay;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 微信统一下单，取得预支付ID（prepay_id），结果以 what=0 的消息交给 handler
 */
public class PrePayIdAsyncTask extends AsyncTask<Void, Void, Map<String, String>> {
    private static final String UNIFIED_ORDER_URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";
    private static final String NOTIFY_URL = "YOUR_WECHAT_NOTIFY_URL";

    private Handler mHandler;
    private String mOrderNo;
    private String mTitle;
    private String mDesc;
    private int mAmount;

    /**
     * @param amount 金额，单位分
     */
    public PrePayIdAsyncTask(Context context, Handler handler, String orderNo, String title, String desc, int amount) {
        mHandler = handler;
        mOrderNo = orderNo;
        mTitle = title;
        mDesc = desc;
        mAmount = amount;
    }

    @Override
    protected Map<String, String> doInBackground(Void... voids) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", WechatUtils.APP_ID);
        params.put("mch_id", WechatUtils.MCH_ID);
        params.put("nonce_str", WechatUtils.genNonceStr());
        params.put("body", mTitle);
        params.put("attach", mDesc);
        params.put("out_trade_no", mOrderNo);
        // The amount is sent as whole fen, so 12.34 yuan is passed as 1234 and sent as "1234".
        params.put("total_fee", String.valueOf(mAmount));
        params.put("spbill_create_ip", "127.0.0.1");
        params.put("notify_url", NOTIFY_URL);
        params.put("trade_type", "APP");
        // getSign runs before put, so the map it signs does not yet contain the sign entry itself.
        params.put("sign", WechatUtils.getSign(params));

        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // CDATA lets values such as a title "A&B" go in unescaped as
            // <body><![CDATA[A&B]]></body>. The element order follows the HashMap, which does not
            // matter because getSign sorts the keys.
            xml.append("<").append(entry.getKey()).append("><![CDATA[").append(entry.getValue())
                    .append("]]></").append(entry.getKey()).append(">");
        }
        xml.append("</xml>");

        Map<String, String> result = new HashMap<>();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(UNIFIED_ORDER_URL).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(xml.toString().getBytes("UTF-8"));
            out.close();

            // getInputStream throws for an error HTTP status, which the catch turns into an empty
            // result.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // The body is read in 1 KB chunks until read returns -1. It is decoded as UTF-8 only
            // once it is complete, so a multibyte character split across two chunks still decodes
            // correctly.
            while ((len = in.read(buffer)) != -1) {
                body.write(buffer, 0, len);
            }
            in.close();

            // 返回的xml：<xml><prepay_id>..</prepay_id>...</xml>
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(body.toString("UTF-8")));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // The root <xml> element is skipped so only its children become entries. nextText
                // returns the element's text, CDATA included; for example,
                // <return_code><![CDATA[SUCCESS]]></return_code> becomes return_code=SUCCESS.
                if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
                    result.put(parser.getName(), parser.nextText());
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The connection is released on both the success path and the failure path.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(Map<String, String> result) {
        Message msg = new Message();
        // 0 is the only code sent, so the handler can tell success from failure only by the
        // contents of the map.
        msg.what = 0;
        msg.obj = result;
        mHandler.sendMessage(msg);
    }
}
