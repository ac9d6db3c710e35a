/*
 * Registers the property-fee, activity and after-sales routes; each one starts with call.user(),
 * so a caller with no known user gets no data. Bills are looked up only through billOf, which
 * returns a bill only to its own user. wei/pay and wei/weixin each record an order in weiOrders
 * through newOrder, and wei/paySuccess marks that order's bill paid, so a bill turns paid only
 * once an order for it exists. Joins are counted in communityJoins and in each activity's
 * currentNum. After-sales pictures arrive as base64 and are stored with putPicture.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/** The calls of property fees (wei/*), community activities (activity/*) and TY after-sales (wingsky/*). */
final class CommunityRoutes {

    static void register(final StandInServer server) {
        // wei/list: the caller's bills of one status (0 unpaid, 1 paid).
        server.route("/wei/list", call -> {
            JSONObject user = call.user();
            int status = call.intParam("status", 0);
            JSONArray list = new JSONArray();
            JSONArray bills = server.list("weiBills");
            for (int i = 0; i < bills.length(); i++) {
                JSONObject bill = bills.getJSONObject(i);
                if (bill.getInt("userId") == user.getInt("userId") && bill.getInt("status") == status) {
                    list.put(new JSONObject()
                            .put("id", bill.getInt("id"))
                            .put("status", bill.getInt("status"))
                            .put("houseNo", bill.getString("houseNo"))
                            .put("money", bill.getDouble("money"))
                            .put("month", bill.getString("year") + "-" + bill.getString("month")));
                }
            }
            return StandInServer.ok().put("weiList", list);
        });

        // wei/info: one of the caller's bills, with the owner's name, phone and address.
        server.route("/wei/info", call -> {
            JSONObject user = call.user();
            JSONObject bill = billOf(server, user, call.param("id"));
            if (bill == null) {
                return StandInServer.reply(2, "账单不存在");
            }
            return StandInServer.ok().put("weiInfo", new JSONObject()
                    .put("userName", user.optString("trueName"))
                    .put("userPhone", user.optString("phone"))
                    .put("userAddress", user.optString("villageName") + bill.getString("houseNo"))
                    .put("year", bill.getString("year"))
                    .put("month", bill.getString("month"))
                    .put("monthMoney", String.format(Locale.CHINA, "%.2f元（%.1f㎡）",
                            bill.getDouble("money"), bill.getDouble("area")))
                    .put("onePrice", bill.getDouble("onePrice"))
                    .put("totalPrice", bill.getDouble("money"))
                    .put("info", bill.getString("info")));
        });

        // wei/pay: an Alipay order for an unpaid bill of the caller.
        server.route("/wei/pay", call -> {
            JSONObject user = call.user();
            JSONObject bill = billOf(server, user, call.param("id"));
            if (bill == null) {
                return StandInServer.reply(2, "账单不存在");
            }
            if (bill.getInt("status") == 1) {
                return StandInServer.reply(2, "该账单已缴费");
            }
            String orderSn = newOrder(server, user, bill, "alipay");
            String order = "out_trade_no=\"" + orderSn + "\"&subject=\"物业费" + bill.getString("year") + "-"
                    + bill.getString("month") + "\"&total_fee=\""
                    + String.format(Locale.US, "%.2f", bill.getDouble("money")) + "\"";
            return StandInServer.ok().put("orderSn", orderSn).put("order", order);
        });

        // wei/weixin: a WeChat order for an unpaid bill of the caller.
        server.route("/wei/weixin", call -> {
            JSONObject user = call.user();
            JSONObject bill = billOf(server, user, call.param("id"));
            if (bill == null) {
                return StandInServer.reply(2, "账单不存在");
            }
            if (bill.getInt("status") == 1) {
                return StandInServer.reply(2, "该账单已缴费");
            }
            String orderSn = newOrder(server, user, bill, "weixin");
            JSONObject wechat = new JSONObject()
                    .put("oderNo", orderSn)
                    .put("appId", "wx0000000000000000")
                    .put("partnerId", "1900000109")
                    .put("prepayId", "wx" + orderSn)
                    .put("packageValue", "Sign=WXPay")
                    .put("nonceStr", UUID.randomUUID().toString().replace("-", ""))
                    .put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            wechat.put("sign", md5(wechat.getString("appId") + wechat.getString("partnerId")
                    + wechat.getString("prepayId") + wechat.getString("nonceStr") + wechat.getString("timeStamp")));
            return StandInServer.ok().put("WechatBean", wechat);
        });

        // wei/paySuccess: the caller's order is paid, so its bill is.
        server.route("/wei/paySuccess", call -> {
            JSONObject user = call.user();
            JSONObject order = server.find("weiOrders", "orderSn", call.param("orderSn"));
            if (order == null || order.getInt("userId") != user.getInt("userId")) {
                return StandInServer.reply(2, "订单不存在");
            }
            server.find("weiBills", "id", order.getInt("billId")).put("status", 1);
            return StandInServer.reply(0, "缴费成功");
        });

        // activity/list: the banner and a page of the activities of the caller's village; status 0
        // where the caller has joined.
        server.route("/activity/list", call -> {
            JSONObject user = call.user();
            int villageId = user.optInt("villageId");
            JSONArray pics = new JSONArray();
            JSONArray allPics = server.list("communityActivityPics");
            for (int i = 0; i < allPics.length(); i++) {
                JSONObject pic = allPics.getJSONObject(i);
                if (pic.getInt("villageId") == villageId) {
                    pics.put(pic);
                }
            }
            JSONArray activities = new JSONArray();
            JSONArray all = server.list("communityActivities");
            for (int i = 0; i < all.length(); i++) {
                JSONObject activity = all.getJSONObject(i);
                if (activity.getInt("villageId") == villageId) {
                    activities.put(new JSONObject(activity.toString())
                            .put("status", hasJoined(server, user, activity.getInt("id")) ? 0 : 1));
                }
            }
            return StandInServer.ok().put("picList", pics).put("activityList", call.page(activities));
        });

        // activity/join: the caller joins an activity of the village once, while there is room.
        server.route("/activity/join", call -> {
            JSONObject user = call.user();
            JSONObject activity = server.find("communityActivities", "id", call.param("activityId"));
            if (activity == null || activity.getInt("villageId") != user.optInt("villageId")) {
                return StandInServer.reply(2, "活动不存在");
            }
            if (hasJoined(server, user, activity.getInt("id"))) {
                return StandInServer.reply(2, "您已参加该活动");
            }
            if (activity.getInt("currentNum") >= activity.getInt("limitNum")) {
                return StandInServer.reply(2, "活动人数已满");
            }
            server.list("communityJoins").put(new JSONObject()
                    .put("activityId", activity.getInt("id"))
                    .put("userId", user.getInt("userId")));
            activity.put("currentNum", activity.getInt("currentNum") + 1);
            return StandInServer.reply(0, "参与成功");
        });

        // wingsky/afterSaleList: the caller's after-sales requests, newest first, with their pictures.
        server.route("/wingsky/afterSaleList", call -> {
            JSONObject user = call.user();
            JSONArray list = new JSONArray();
            JSONArray all = server.list("tyAfterSales");
            for (int i = all.length() - 1; i >= 0; i--) {
                JSONObject item = all.getJSONObject(i);
                if (item.getInt("userId") != user.getInt("userId")) {
                    continue;
                }
                JSONArray mapList = new JSONArray();
                JSONArray pics = item.getJSONArray("pics");
                for (int j = 0; j < pics.length(); j++) {
                    mapList.put(new JSONObject().put("pic", pics.getString(j)));
                }
                list.put(new JSONObject()
                        .put("id", item.getInt("id"))
                        .put("content", item.getString("content"))
                        .put("name", item.getString("name"))
                        .put("phone", item.getString("phone"))
                        .put("regionName", item.getString("regionName"))
                        .put("createtime", item.getString("createtime"))
                        .put("mapList", mapList));
            }
            return StandInServer.ok().put("afterSaleList", list);
        });

        // wingsky/insert: a new request of the caller; file is a JSON array of base64 pictures
        // (the app sends "null" when there are none).
        server.route("/wingsky/insert", call -> {
            JSONObject user = call.user();
            if (call.param("content").trim().isEmpty() || call.param("name").trim().isEmpty()
                    || call.param("phone").trim().isEmpty()) {
                return StandInServer.reply(2, "请填写问题描述、姓名和电话");
            }
            JSONArray pics = new JSONArray();
            String file = call.param("file").trim();
            if (file.startsWith("[")) {
                JSONArray images = new JSONArray(file);
                for (int i = 0; i < images.length(); i++) {
                    pics.put(server.putPicture(Base64.getDecoder().decode(images.getString(i))));
                }
            }
            server.list("tyAfterSales").put(new JSONObject()
                    .put("id", server.nextId("tyAfterSales", "id"))
                    .put("userId", user.getInt("userId"))
                    .put("content", call.param("content"))
                    .put("name", call.param("name"))
                    .put("phone", call.param("phone"))
                    .put("regionName", user.optString("villageName"))
                    .put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()))
                    .put("pics", pics));
            return StandInServer.reply(0, "提交成功");
        });
    }

    // 用户自己的账单
    private static JSONObject billOf(StandInServer server, JSONObject user, String id) throws JSONException {
        JSONObject bill = server.find("weiBills", "id", id);
        return bill != null && bill.getInt("userId") == user.getInt("userId") ? bill : null;
    }

    // 新订单，记下账单和支付方式
    private static String newOrder(StandInServer server, JSONObject user, JSONObject bill, String payType)
            throws JSONException {
        String orderSn = "WY" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                + (server.list("weiOrders").length() + 1);
        server.list("weiOrders").put(new JSONObject()
                .put("orderSn", orderSn)
                .put("billId", bill.getInt("id"))
                .put("userId", user.getInt("userId"))
                .put("payType", payType));
        return orderSn;
    }

    private static boolean hasJoined(StandInServer server, JSONObject user, int activityId) throws JSONException {
        JSONArray joins = server.list("communityJoins");
        for (int i = 0; i < joins.length(); i++) {
            JSONObject join = joins.getJSONObject(i);
            if (join.getInt("activityId") == activityId && join.getInt("userId") == user.getInt("userId")) {
                return true;
            }
        }
        return false;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
