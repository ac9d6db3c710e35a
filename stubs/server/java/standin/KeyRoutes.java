package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The door-key calls of the stand-in server. */
final class KeyRoutes {

    static void register(final StandInServer server) {
        // gate/info/key: the caller's keys.
        server.route("/gate/info/key", call -> {
            int userId = call.user().getInt("userId");
            JSONArray keys = server.list("doorKeys");
            JSONArray mine = new JSONArray();
            for (int i = 0; i < keys.length(); i++) {
                if (keys.getJSONObject(i).getInt("userId") == userId) {
                    mine.put(keys.getJSONObject(i));
                }
            }
            return StandInServer.ok().put("doorMessages", mine);
        });

        // gate/info/shanchu: deletes one of the caller's keys.
        server.route("/gate/info/shanchu", call -> {
            int index = indexOfKey(server, call);
            if (index < 0) {
                return StandInServer.reply(2, "钥匙不存在");
            }
            server.list("doorKeys").remove(index);
            return StandInServer.ok();
        });

        // gate/info/gengxindoor: renames one of the caller's keys.
        server.route("/gate/info/gengxindoor", call -> {
            int index = indexOfKey(server, call);
            if (index < 0) {
                return StandInServer.reply(2, "钥匙不存在");
            }
            if (call.param("alias").trim().isEmpty()) {
                return StandInServer.reply(2, "请输入钥匙昵称");
            }
            server.list("doorKeys").getJSONObject(index).put("lockName", call.param("alias"));
            return StandInServer.ok();
        });

        // gate/info/jiluyaoshi: the log of a door opened with one of the caller's keys.
        server.route("/gate/info/jiluyaoshi", call -> {
            int index = indexOfKey(server, call);
            if (index < 0) {
                return StandInServer.reply(2, "钥匙不存在");
            }
            server.list("keyOpenings").put(new JSONObject()
                    .put("id", server.nextId("keyOpenings", "id"))
                    .put("userId", call.user().getInt("userId"))
                    .put("openId", call.intParam("openId", 0))
                    .put("status", call.intParam("status", 0))
                    .put("remark", call.param("remark")));
            return StandInServer.ok();
        });

        // key/commit: a request for a key, kept for the caller.
        server.route("/key/commit", call -> {
            JSONObject user = call.user();
            if (call.param("userName").trim().isEmpty() || call.param("mobile").trim().isEmpty()) {
                return StandInServer.reply(2, "请填写姓名和电话");
            }
            server.list("keyRequests").put(new JSONObject()
                    .put("id", server.nextId("keyRequests", "id"))
                    .put("userId", user.getInt("userId"))
                    .put("userName", call.param("userName"))
                    .put("mobile", call.param("mobile")));
            return StandInServer.reply(0, "申请已提交，请等待物业审核");
        });

        // Home/WeiXinKey?id=: the page a shared visitor key opens (port 80 of 203.0.113.1).
        server.route("/Home/WeiXinKey", call -> {
            JSONObject key = server.find("doorKeys", "doorMessageId", call.param("id"));
            if (key == null) {
                return StandInServer.Reply.html("<html><body><p>钥匙不存在</p></body></html>");
            }
            return StandInServer.Reply.html("<html><head><meta charset=\"utf-8\"><title>访客钥匙</title></head><body>"
                    + "<h1>" + key.getString("lockName") + "</h1>"
                    + "<p>过期时间：" + key.getString("validityStr") + "</p></body></html>");
        });
    }

    // The place in doorKeys of the caller's key that openId names, or -1.
    private static int indexOfKey(StandInServer server, Call call)
            throws JSONException, StandInServer.Expired {
        int userId = call.user().getInt("userId");
        int openId = call.intParam("openId", -1);
        JSONArray keys = server.list("doorKeys");
        for (int i = 0; i < keys.length(); i++) {
            JSONObject key = keys.getJSONObject(i);
            if (key.getInt("doorMessageId") == openId && key.getInt("userId") == userId) {
                return i;
            }
        }
        return -1;
    }
}
