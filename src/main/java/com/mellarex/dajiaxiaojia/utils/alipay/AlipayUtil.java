/*
 * Builds a signed payment order string from an order number, title, description and a price in
 * cents, and returns the order parameters and the signature joined by "&".
 */
package com.mellarex.dajiaxiaojia.utils.alipay;

import java.util.Map;

public class AlipayUtil {
    public static String createOrderInfo(String orderNo, String title, String desc, int price){
        // 金额以分为单位，转换为"元.分"格式
        String from = String.valueOf(price / 100);
        // Pads the cents to two digits. For example, 1205 gives "12" + ".05" = "12.05", and 1230
        // gives "12.30".
        String after = "." + (price % 100 > 9 ? String.valueOf(price % 100) : "0" + price % 100);
        String priceStr = from + after;
        String rsa2PrivateKey = "YOUR_RSA2_PRIVATE_KEY";
        boolean rsa2 = rsa2PrivateKey.length() > 0;
        // The same map feeds both buildOrderParam and getSign, so the signed fields match the sent
        // ones.
        Map<String, String> params = OrderInfoUtil.buildOrderParamMap("YOUR_ALIPAY_APP_ID", rsa2, title, desc, priceStr, orderNo);
        String orderParam = OrderInfoUtil.buildOrderParam(params);
        // 对订单做RSA 签名
        String sign = OrderInfoUtil.getSign(params, rsa2 ? rsa2PrivateKey : "", rsa2);

        // 完整的符合支付宝参数规范的订单信息
        return orderParam + "&" + sign;
    }
}
