package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The home-service calls of the stand-in server: workers of a kind (4 水电维修, 5 管道疏通,
 * 6 清洁清洗), booking them (an order that stays unpaid: no payment can happen here), the user's
 * orders, completing and rating them; and the user's address book.
 */
final class ServiceRoutes {

    // 订单状态：0 未付款（新下的单），1 已付款，2 已完成，3 已拒绝，4 已接单
    private static final int UNPAID = 0;
    private static final int PAID = 1;
    private static final int DONE = 2;

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    static void register(final StandInServer server) {
        // reservation/list: the workers of one kind, paged.
        server.route("/reservation/list", call -> {
            int kind = call.intParam("status", 0);
            JSONArray workers = new JSONArray();
            JSONArray all = server.list("serviceWorkers");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).optInt("status") == kind) {
                    workers.put(all.getJSONObject(i));
                }
            }
            return StandInServer.ok().put("dataList", call.page(workers));
        });

        // reservation/details: one worker with the comments on them, newest first.
        server.route("/reservation/details", call -> {
            JSONObject worker = server.find("serviceWorkers", "id", call.intParam("id", 0));
            if (worker == null) {
                return StandInServer.reply(2, "服务人员不存在");
            }
            JSONArray comments = new JSONArray();
            JSONArray all = server.list("serviceComments");
            for (int i = all.length() - 1; i >= 0; i--) {
                if (all.getJSONObject(i).optInt("reservationid") == worker.getInt("id")) {
                    comments.put(all.getJSONObject(i));
                }
            }
            JSONObject details = new JSONObject(worker.toString()).put("appointmentCommentList", comments);
            return StandInServer.ok().put("dataDetails", details);
        });

        // reservation/pay: the user's order for the worker, unpaid, and the order string for Alipay.
        server.route("/reservation/pay", call -> {
            Object order = createOrder(server, call, 0);
            if (!(order instanceof String)) {
                return order;
            }
            JSONObject created = server.find("serviceOrders", "orderno", order);
            // The string carries only out_trade_no, total_amount and subject, with no signature.
            // An order string that the Alipay app SDK accepts also holds app_id, method, charset,
            // sign_type, timestamp, version, biz_content and a sign made with the merchant's key.
            String orderInfo = "out_trade_no=" + order
                    + "&total_amount=" + created.get("payment")
                    + "&subject=" + title(server.find("serviceWorkers", "id", created.getInt("reservationid")));
            return StandInServer.ok().put("orderSn", order).put("order", orderInfo);
        });

        // reservation/weixin: the same order, paid by WeChat: the fields of the WeChat pay request.
        server.route("/reservation/weixin", call -> {
            Object order = createOrder(server, call, 1);
            if (!(order instanceof String)) {
                return order;
            }
            // The prepayId here is built from the order number. WeChat Pay instead hands one out
            // from its unified-order call.
            String prepayId = "wx" + order;
            String nonceStr = md5(order + "nonce").substring(0, 16);
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            // WeChat Pay signs these fields sorted by name, with "&key=" and the merchant's API
            // key appended before the MD5 is taken. This string ends at timestamp, so the sign is
            // made without any key.
            String sign = md5("appid=" + WECHAT_APP_ID + "&noncestr=" + nonceStr + "&package=Sign=WXPay"
                    + "&partnerid=1900000001&prepayid=" + prepayId + "&timestamp=" + timeStamp).toUpperCase(Locale.ROOT);
            JSONObject wechat = new JSONObject()
                    .put("oderNo", order)
                    .put("appId", WECHAT_APP_ID)
                    .put("partnerId", "1900000001")
                    .put("prepayId", prepayId)
                    .put("packageValue", "Sign=WXPay")
                    .put("nonceStr", nonceStr)
                    .put("timeStamp", timeStamp)
                    .put("sign", sign);
            return StandInServer.ok().put("WechatBean", wechat);
        });

        // reservation/myReservationList: the user's orders of one status, paged.
        server.route("/reservation/myReservationList", call -> {
            JSONObject user = call.user();
            int status = call.intParam("status", PAID);
            JSONArray orders = new JSONArray();
            JSONArray all = server.list("serviceOrders");
            for (int i = 0; i < all.length(); i++) {
                JSONObject order = all.getJSONObject(i);
                if (order.optInt("userId") == user.getInt("userId") && order.optInt("status") == status) {
                    JSONObject worker = server.find("serviceWorkers", "id", order.optInt("reservationid"));
                    orders.put(new JSONObject(order.toString())
                            .put("img", worker == null ? "" : worker.optString("img"))
                            .put("resStatus", title(worker)));
                }
            }
            return StandInServer.ok().put("ordersnList", call.page(orders));
        });

        // reservation/myReservationComplete: a paid order of the user is done.
        server.route("/reservation/myReservationComplete", call -> {
            JSONObject order = ownOrder(server, call, "orderno", call.param("out_trade_no"));
            if (order == null) {
                return StandInServer.reply(2, "订单不存在");
            }
            if (order.optInt("status") != PAID) {
                return StandInServer.reply(3, "只有已付款的订单可以确认完成");
            }
            order.put("status", DONE);
            return StandInServer.reply(0, "服务已完成");
        });

        // reservation/myReservationComment: the rating of a done order, kept on the worker.
        server.route("/reservation/myReservationComment", call -> {
            JSONObject user = call.user();
            JSONObject order = ownOrder(server, call, "id", call.param("orderId"));
            if (order == null || order.optInt("reservationid") != call.intParam("reservationid", 0)) {
                return StandInServer.reply(2, "订单不存在");
            }
            if (order.optInt("status") != DONE || order.optInt("evaluate") == 1) {
                return StandInServer.reply(3, "该订单不能评价");
            }
            int level = call.intParam("level", 0);
            if (level < 1 || level > 5 || call.param("comment").trim().isEmpty()) {
                return StandInServer.reply(4, "请选择评分并填写评价");
            }
            server.list("serviceComments").put(new JSONObject()
                    .put("id", server.nextId("serviceComments", "id"))
                    .put("reservationid", order.getInt("reservationid"))
                    .put("userId", user.getInt("userId"))
                    .put("img", user.optString("avatar"))
                    .put("name", user.optString("nickName"))
                    .put("userPhone", user.optString("phone"))
                    .put("level", level)
                    .put("comment", call.param("comment"))
                    .put("commentTime", now()));
            order.put("evaluate", 1);
            return StandInServer.reply(0, "评价成功");
        });

        // address/list: the user's addresses (the array always present).
        server.route("/address/list", call -> {
            JSONObject user = call.user();
            JSONArray addresses = new JSONArray();
            JSONArray all = server.list("userAddresses");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).optInt("userId") == user.getInt("userId")) {
                    addresses.put(all.getJSONObject(i));
                }
            }
            return StandInServer.ok().put("userAddressList", addresses);
        });

        // address/delete: one of the user's addresses.
        server.route("/address/delete", call -> {
            JSONObject user = call.user();
            JSONArray all = server.list("userAddresses");
            for (int i = 0; i < all.length(); i++) {
                JSONObject address = all.getJSONObject(i);
                if (address.optInt("addressId") == call.intParam("addressId", 0)
                        && address.optInt("userId") == user.getInt("userId")) {
                    all.remove(i);
                    return StandInServer.reply(0, "删除成功");
                }
            }
            return StandInServer.reply(2, "地址不存在");
        });

        // address/add: a new address of the user.
        server.route("/address/add", call -> {
            JSONObject user = call.user();
            if (call.param("receiveName").trim().isEmpty() || !call.param("mobile").matches("\\d{11}")
                    || call.param("receiveAddress").trim().isEmpty()) {
                return StandInServer.reply(2, "请填写收货人、11位联系电话和详细地址");
            }
            server.list("userAddresses").put(new JSONObject()
                    .put("addressId", server.nextId("userAddresses", "addressId"))
                    .put("userId", user.getInt("userId"))
                    .put("receiveName", call.param("receiveName"))
                    .put("mobile", call.param("mobile"))
                    .put("receiveAddress", call.param("receiveAddress"))
                    .put("validate", true)
                    .put("now", false));
            return StandInServer.reply(0, "添加成功");
        });
    }

    /**
     * Books the worker for the caller: a new unpaid order; answers its order number, or the
     * refusal.
     */
    private static Object createOrder(StandInServer server, Call call, int paymentType)
            throws JSONException, StandInServer.Expired {
        JSONObject user = call.user();
        JSONObject worker = server.find("serviceWorkers", "id", call.intParam("reservationid", 0));
        if (worker == null) {
            return StandInServer.reply(2, "服务人员不存在");
        }
        long arrival = call.param("arrival_time").matches("\\d{1,12}") ? Long.parseLong(call.param("arrival_time")) : 0;
        if (arrival <= 0) {
            return StandInServer.reply(3, "请选择上门时间");
        }
        if (call.param("name").trim().isEmpty() || call.param("phone").trim().isEmpty()
                || call.param("address").trim().isEmpty()) {
            return StandInServer.reply(4, "请选择服务地址");
        }
        int id = server.nextId("serviceOrders", "id");
        String orderNo = "RS" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
                + String.format(Locale.ROOT, "%04d", id);
        server.list("serviceOrders").put(new JSONObject()
                .put("id", id)
                .put("orderno", orderNo)
                .put("userId", user.getInt("userId"))
                .put("reservationid", worker.getInt("id"))
                .put("status", UNPAID)
                .put("paymentType", paymentType)
                .put("payment", worker.get("price"))
                .put("name", call.param("name"))
                .put("phone", call.param("phone"))
                .put("address", call.param("address"))
                .put("addressId", call.intParam("addressId", 0))
                .put("arrival_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(arrival * 1000)))
                .put("remark", call.param("remark"))
                .put("createtime", now())
                .put("evaluate", 0));
        return orderNo;
    }

    // 调用者自己的订单
    private static JSONObject ownOrder(StandInServer server, Call call, String field, String value)
            throws JSONException, StandInServer.Expired {
        JSONObject user = call.user();
        JSONObject order = server.find("serviceOrders", field, value);
        return order != null && order.optInt("userId") == user.getInt("userId") ? order : null;
    }

    // 订单标题：服务类型和师傅姓名
    private static String title(JSONObject worker) {
        if (worker == null) {
            return "";
        }
        switch (worker.optInt("status")) {
            case 4:
                return "水电维修·" + worker.optString("name");
            case 5:
                return "管道疏通·" + worker.optString("name");
            case 6:
                return "清洁清洗·" + worker.optString("name");
            default:
                return worker.optString("name");
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
