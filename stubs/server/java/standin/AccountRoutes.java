package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The account calls of the stand-in server: SMS codes, login by phone or by a bound QQ / WeChat
 * account, the community pickers, the user's own data (user/sound), the user's communities
 * (user/list) and logout. Data: users (users.json), and in account.json provinces, cities, areas,
 * regions (the villages), houses (ownerPhone: the phone of the house's owner), userRegions (the
 * communities each user has entered), verifyCodes (the last code sent to each phone) and
 * thirdUsers (QQ / WeChat accounts bound to a user).
 */
final class AccountRoutes {

    private static final Random RANDOM = new Random();

    static void register(final StandInServer server) {
        // user/post: a new 6-digit code for the phone, kept until used or replaced.
        server.route("/user/post", call -> {
            String mobile = call.param("mobile");
            if (!mobile.matches("\\d{11}")) {
                return StandInServer.reply(2, "请输入正确的手机号");
            }
            if (!md5("mobile=" + mobile + "&timestamp=" + call.param("timestamp")).equals(call.param("sign"))) {
                return StandInServer.reply(2, "签名错误");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JSONObject kept = server.find("verifyCodes", "mobile", mobile);
            if (kept == null) {
                kept = new JSONObject().put("mobile", mobile);
                server.list("verifyCodes").put(kept);
            }
            kept.put("code", code);
            return StandInServer.ok().put("verifyCode", code);
        });

        // user/login: the user with the phone (created at the first login), with the mode chosen.
        server.route("/user/login", call -> {
            String mobile = call.param("mobile");
            if (!takeCode(server, mobile, call.param("code"))) {
                return StandInServer.reply(2, "验证码错误或已失效，请重新获取");
            }
            JSONObject user = userOfPhone(server, mobile, mobile, "");
            user.put("mode", call.intParam("mode", 1));
            return StandInServer.ok().put("userInfo", signIn(user, call.param("registrationId")));
        });

        // user/thirdCheck: the user the QQ / WeChat account is bound to; none: not bound yet.
        server.route("/user/thirdCheck", call -> {
            JSONObject third = server.find("thirdUsers", "openId", call.param("openId"));
            if (call.param("openId").isEmpty() || third == null) {
                return StandInServer.ok();
            }
            JSONObject user = server.find("users", "userId", third.getInt("userId"));
            return StandInServer.ok().put("userInfo", signIn(user, call.param("registrationId")));
        });

        // user/thirdBind: binds the QQ / WeChat account to the user of the phone and signs in.
        server.route("/user/thirdBind", call -> {
            String mobile = call.param("mobile");
            if (call.param("openId").isEmpty()) {
                return StandInServer.reply(2, "第三方账号信息有误");
            }
            if (!takeCode(server, mobile, call.param("code"))) {
                return StandInServer.reply(2, "验证码错误或已失效，请重新获取");
            }
            JSONObject user = userOfPhone(server, mobile,
                    call.param("nickName").isEmpty() ? mobile : call.param("nickName"), call.param("headUrl"));
            JSONObject third = server.find("thirdUsers", "openId", call.param("openId"));
            if (third == null) {
                third = new JSONObject().put("openId", call.param("openId"));
                server.list("thirdUsers").put(third);
            }
            third.put("type", call.intParam("type", 0))
                    .put("userId", user.getInt("userId"))
                    .put("nickName", call.param("nickName"))
                    .put("headUrl", call.param("headUrl"))
                    .put("sex", call.param("sex"))
                    .put("city", call.param("city"));
            return StandInServer.ok().put("userInfo", signIn(user, call.param("registrationId")));
        });

        // The pickers: each step lists what lies in the step above, narrowed by the name sent.
        server.route("/user/province", call -> StandInServer.ok().put("districtList",
                pick(server.list("provinces"), null, null, "provinceName", call.param("provinceName"),
                        "number", "provinceName")));
        server.route("/user/city", call -> StandInServer.ok().put("cityList",
                pick(server.list("cities"), "provinceName", call.param("provinceName"), "cityName", call.param("cityName"),
                        "number", "cityName")));
        server.route("/user/area", call -> StandInServer.ok().put("areaList",
                pick(server.list("areas"), "cityName", call.param("cityName"), "areaName", call.param("areaName"),
                        "cityCode", "areaName")));
        server.route("/user/region", call -> StandInServer.ok().put("regionList",
                pick(server.list("regions"), "cityCode", call.param("cityCode"), "regionTitle", call.param("regionTitle"),
                        "villageId", "regionTitle")));

        // The houses of a village: its buildings, a building's units, a unit's doors.
        server.route("/user/building", call -> StandInServer.ok().put("buildingList",
                houseField(houses(server, call, false, false), "building")));
        server.route("/user/location", call -> StandInServer.ok().put("locationList",
                houseField(houses(server, call, true, false), "location")));
        server.route("/user/house", call -> {
            JSONArray doors = new JSONArray();
            for (JSONObject house : houses(server, call, true, true)) {
                doors.put(new JSONObject().put("houseId", house.getInt("houseId")).put("house", house.getString("house")));
            }
            return StandInServer.ok().put("houseList", doors);
        });

        // user/sound: name, ID card and house of the caller; validated when the house is theirs.
        server.route("/user/sound", call -> {
            JSONObject user = call.user();
            JSONObject house = server.find("houses", "houseId", call.intParam("houseId", 0));
            if (call.param("trueName").trim().isEmpty()) {
                return StandInServer.reply(2, "请填写姓名");
            }
            if (house == null || house.getInt("villageId") != call.intParam("villageId", 0)) {
                return StandInServer.reply(2, "请选择正确的房屋");
            }
            user.put("trueName", call.param("trueName")).put("idCard", call.param("identity"));
            JSONObject entered = null;
            for (JSONObject item : userRegions(server, user)) {
                if (item.getInt("houseId") == house.getInt("houseId")) {
                    entered = item;
                }
            }
            if (entered == null) {
                entered = new JSONObject()
                        .put("commitId", server.nextId("userRegions", "commitId"))
                        .put("userId", user.getInt("userId"))
                        .put("houseId", house.getInt("houseId"));
                server.list("userRegions").put(entered);
            }
            entered.put("verification", house.optString("ownerPhone").equals(user.optString("phone")) ? 1 : 0);
            enter(server, user, entered);
            return StandInServer.ok().put("userInfo", userInfo(user));
        });

        // user/list: inquireType 1 lists the caller's communities, 0 switches to commitId.
        server.route("/user/list", call -> {
            JSONObject user = call.user();
            if (call.intParam("inquireType", 1) == 0) {
                for (JSONObject item : userRegions(server, user)) {
                    if (item.getInt("commitId") == call.intParam("commitId", 0)) {
                        enter(server, user, item);
                        return StandInServer.ok().put("userInfo", userInfo(user));
                    }
                }
                return StandInServer.reply(2, "未找到该小区");
            }
            JSONArray list = new JSONArray();
            for (JSONObject item : userRegions(server, user)) {
                JSONObject house = server.find("houses", "houseId", item.getInt("houseId"));
                JSONObject region = server.find("regions", "villageId", house.getInt("villageId"));
                list.put(new JSONObject()
                        .put("commitId", item.getInt("commitId"))
                        .put("villageId", region.getInt("villageId"))
                        .put("regionTitle", region.getString("regionTitle"))
                        .put("buildingInfo", house.getString("building") + house.getString("location") + house.getString("house"))
                        .put("verification", item.getInt("verification")));
            }
            return StandInServer.ok().put("regionLists", list);
        });

        // user/out: the caller's session ends.
        server.route("/user/out", call -> {
            call.user().put("accessToken", "").put("registrationId", "");
            return StandInServer.reply(0, "已退出登录");
        });
    }

    // 验证码对得上才算数，用过即作废
    private static boolean takeCode(StandInServer server, String mobile, String code) throws JSONException {
        JSONArray codes = server.list("verifyCodes");
        for (int i = 0; i < codes.length(); i++) {
            JSONObject kept = codes.getJSONObject(i);
            if (kept.getString("mobile").equals(mobile) && kept.getString("code").equals(code)) {
                codes.remove(i);
                return true;
            }
        }
        return false;
    }

    // 手机号对应的用户，没有则新建
    private static JSONObject userOfPhone(StandInServer server, String mobile, String nickName, String avatar) throws JSONException {
        JSONObject user = server.find("users", "phone", mobile);
        if (user == null) {
            user = new JSONObject()
                    .put("userId", server.nextId("users", "userId"))
                    .put("phone", mobile).put("trueName", "").put("nickName", nickName).put("avatar", avatar)
                    .put("mode", 1).put("idCard", "").put("weiId", 0).put("weiName", "")
                    .put("villageId", 0).put("villageName", "").put("building", "").put("unit", "").put("door", "")
                    .put("houseId", "").put("integral", 0).put("isValidate", 0);
            server.list("users").put(user);
        }
        return user;
    }

    // 新会话
    private static JSONObject signIn(JSONObject user, String registrationId) throws JSONException {
        user.put("accessToken", UUID.randomUUID().toString().replace("-", ""))
                .put("registrationId", registrationId);
        return userInfo(user);
    }

    // 应用读取的用户信息
    private static JSONObject userInfo(JSONObject user) throws JSONException {
        int houseId;
        try {
            houseId = Integer.parseInt(user.optString("houseId"));
        } catch (NumberFormatException e) {
            houseId = 0;
        }
        return new JSONObject()
                .put("userId", user.getInt("userId"))
                .put("phone", user.optString("phone"))
                .put("avatar", user.optString("avatar"))
                .put("nickName", user.optString("nickName"))
                .put("mode", user.optInt("mode"))
                .put("accessToken", user.optString("accessToken"))
                .put("trueName", user.optString("trueName"))
                .put("idCard", user.optString("idCard"))
                .put("weiId", user.optInt("weiId"))
                .put("weiName", user.optString("weiName"))
                .put("villageId", user.optInt("villageId"))
                .put("regionTitle", user.optString("villageName"))
                .put("houseId", houseId)
                .put("building", user.optString("building"))
                .put("unit", user.optString("unit"))
                .put("door", user.optString("door"))
                .put("integral", user.optInt("integral"))
                .put("isValidate", user.optInt("isValidate"));
    }

    // 用户进入的小区成为当前小区
    private static void enter(StandInServer server, JSONObject user, JSONObject entered) throws JSONException {
        JSONObject house = server.find("houses", "houseId", entered.getInt("houseId"));
        JSONObject region = server.find("regions", "villageId", house.getInt("villageId"));
        user.put("villageId", region.getInt("villageId"))
                .put("villageName", region.getString("regionTitle"))
                .put("weiId", region.getInt("weiId"))
                .put("weiName", region.getString("weiName"))
                .put("houseId", String.valueOf(house.getInt("houseId")))
                .put("building", house.getString("building"))
                .put("unit", house.getString("location"))
                .put("door", house.getString("house"))
                .put("isValidate", entered.getInt("verification"));
    }

    private static List<JSONObject> userRegions(StandInServer server, JSONObject user) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        JSONArray all = server.list("userRegions");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("userId") == user.getInt("userId")) {
                mine.add(all.getJSONObject(i));
            }
        }
        return mine;
    }

    // 上一级相同（未传则不限）、名称包含所传文字的条目
    private static JSONArray pick(JSONArray items, String parentField, String parent, String nameField, String name,
                                  String idField, String replyName) throws JSONException {
        JSONArray picked = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (parentField != null && !parent.isEmpty() && !item.optString(parentField).equals(parent)) {
                continue;
            }
            if (!item.getString(nameField).contains(name)) {
                continue;
            }
            picked.put(new JSONObject().put(idField, item.getInt(idField)).put(replyName, item.getString(nameField)));
        }
        return picked;
    }

    // 小区（及楼栋、单元）里的房屋
    private static List<JSONObject> houses(StandInServer server, Call call, boolean ofBuilding, boolean ofUnit)
            throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = server.list("houses");
        for (int i = 0; i < all.length(); i++) {
            JSONObject house = all.getJSONObject(i);
            if (house.getInt("villageId") == call.intParam("villageId", 0)
                    && (!ofBuilding || house.getString("building").equals(call.param("building")))
                    && (!ofUnit || house.getString("location").equals(call.param("location")))) {
                found.add(house);
            }
        }
        return found;
    }

    // 不重复的楼栋号或单元号
    private static JSONArray houseField(List<JSONObject> houses, String field) throws JSONException {
        Set<String> names = new LinkedHashSet<>();
        for (JSONObject house : houses) {
            names.add(house.getString(field));
        }
        JSONArray list = new JSONArray();
        for (String name : names) {
            list.put(new JSONObject().put(field, name));
        }
        return list;
    }

    // 与应用签名相同：参数按名排序拼接后取MD5
    private static String md5(String text) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
