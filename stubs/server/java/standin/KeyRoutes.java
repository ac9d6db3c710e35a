package standin;

import org.json.JSONObject;

/** The door-key calls of the stand-in server. */
final class KeyRoutes {

    static void register(final StandInServer server) {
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
    }
}
