/*
 * Registers six JSON routes for repair and advice records on the given server, all working on the
 * in-memory "repairs" list and looking up the "repairTypes" and "repairStatus" lists. Upload
 * checks that the type matches the typeId's family, that four text fields are filled and that the
 * photos are valid Base64 (at most nine), then appends a pending record with the next free
 * repairId. The other routes reach a record only through ownRecord, which needs the caller's
 * userId and the matching type. Status change allows cancelling (-1) only from pending (1), and a
 * comment is taken once and only on a record with status 5.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

/**
 * The repair and complaint/advice calls of the stand-in server. A record's type is 0 (repair) or
 * 1 (advice); its typeId names an entry of "repairTypes", whose type is the family: 2 public and
 * 3 personal repair, 0 complaint and 1 advice. Status: -1 cancelled, 1 pending, 2-4 in progress,
 * 5 done ("repairStatus" names them).
 */
final class RepairRoutes {

    private static final int MAX_PICTURES = 9;

    static void register(final StandInServer server) {
        // repair/type: the types of one family.
        server.route("/repair/type", call -> {
            int family = call.intParam("type", -100);
            JSONArray types = new JSONArray();
            JSONArray all = server.list("repairTypes");
            for (int i = 0; i < all.length(); i++) {
                JSONObject type = all.getJSONObject(i);
                if (type.getInt("type") == family) {
                    types.put(new JSONObject()
                            .put("typeId", type.getInt("typeId"))
                            .put("typeName", type.getString("typeName"))
                            .put("price", type.getInt("price")));
                }
            }
            if (types.length() == 0) {
                return StandInServer.reply(2, "没有这种类型");
            }
            return StandInServer.ok().put("communityTypeList", types);
        });

        // repair/upload: a new record of the caller, pending, with its photos.
        server.route("/repair/upload", call -> {
            JSONObject user = call.user();
            int type = call.intParam("type", -1);
            JSONObject repairType = server.find("repairTypes", "typeId", call.param("typeId"));
            if ((type != 0 && type != 1) || repairType == null || !inFamily(type, repairType.getInt("type"))) {
                return StandInServer.reply(2, "请选择类型");
            }
            String[] fields = {"content", "requirement", "linkName", "linkMobile"};
            for (String field : fields) {
                if (call.param(field).trim().isEmpty()) {
                    return StandInServer.reply(2, "请填写完整信息");
                }
            }
            List<byte[]> pictures = new ArrayList<>();
            if (call.has("file")) {
                JSONArray files;
                try {
                    files = new JSONArray(call.param("file"));
                    for (int i = 0; i < files.length(); i++) {
                        byte[] picture = Base64.getDecoder().decode(files.getString(i));
                        if (picture.length == 0) {
                            return StandInServer.reply(2, "图片格式不对");
                        }
                        pictures.add(picture);
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    return StandInServer.reply(2, "图片格式不对");
                }
                if (pictures.size() > MAX_PICTURES) {
                    return StandInServer.reply(2, "提交照片不能超过9张！");
                }
            }
            JSONArray pics = new JSONArray();
            for (byte[] picture : pictures) {
                pics.put(server.putPicture(picture));
            }
            server.list("repairs").put(new JSONObject()
                    .put("repairId", server.nextId("repairs", "repairId"))
                    .put("userId", user.getInt("userId"))
                    .put("type", type)
                    .put("typeId", repairType.getInt("typeId"))
                    .put("content", call.param("content"))
                    .put("requirement", call.param("requirement"))
                    .put("linkName", call.param("linkName"))
                    .put("linkMobile", call.param("linkMobile"))
                    .put("status", 1)
                    .put("datelineStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))
                    .put("resolver", "")
                    .put("resolve", "")
                    .put("commentStatus", 0)
                    .put("comment", "")
                    .put("pics", pics));
            return StandInServer.reply(0, "提交成功");
        });

        // repair/owner: the caller's records of one type, newest first.
        server.route("/repair/owner", call -> {
            JSONObject user = call.user();
            int type = call.intParam("inquireType", -1);
            List<JSONObject> records = new ArrayList<>();
            JSONArray all = server.list("repairs");
            for (int i = 0; i < all.length(); i++) {
                JSONObject record = all.getJSONObject(i);
                if (record.getInt("userId") == user.getInt("userId") && record.getInt("type") == type) {
                    records.add(record);
                }
            }
            records.sort((a, b) -> {
                int byTime = b.optString("datelineStr").compareTo(a.optString("datelineStr"));
                return byTime != 0 ? byTime : Integer.compare(b.optInt("repairId"), a.optInt("repairId"));
            });
            JSONArray rows = new JSONArray();
            for (JSONObject record : records) {
                rows.put(new JSONObject()
                        .put("repairId", record.getInt("repairId"))
                        .put("repairTitle", typeName(server, record))
                        .put("repairContent", record.getString("content"))
                        .put("datelineStr", record.getString("datelineStr"))
                        .put("status", record.getInt("status"))
                        .put("statusStr", statusStr(server, record.getInt("status"))));
            }
            return StandInServer.ok().put("propertyListList", rows);
        });

        // repair/info: one record of the caller, with its photos.
        server.route("/repair/info", call -> {
            JSONObject record = ownRecord(server, call.user(), call.intParam("repairId", 0), call.intParam("inquireType", -1));
            if (record == null) {
                return StandInServer.reply(2, "记录不存在");
            }
            JSONArray mapList = new JSONArray();
            JSONArray pics = record.getJSONArray("pics");
            for (int i = 0; i < pics.length(); i++) {
                mapList.put(new JSONObject().put("pic", pics.getString(i)));
            }
            return StandInServer.ok().put("propertyRepairInfos", new JSONObject()
                    .put("typeName", typeName(server, record))
                    .put("status", record.getInt("status"))
                    .put("statusStr", statusStr(server, record.getInt("status")))
                    .put("linkName", record.getString("linkName"))
                    .put("linkMobile", record.getString("linkMobile"))
                    .put("dateLineStr", record.getString("datelineStr"))
                    .put("content", record.getString("content"))
                    .put("requirement", record.getString("requirement"))
                    .put("mapList", mapList)
                    .put("resolver", record.getString("resolver"))
                    .put("resolve", record.getString("resolve"))
                    .put("commentStatus", record.getInt("commentStatus"))
                    .put("comment", record.getString("comment")));
        });

        // repair/status: the caller changes the status of a record; only a pending one can be cancelled.
        server.route("/repair/status", call -> {
            JSONObject record = ownRecord(server, call.user(), call.intParam("infoId", 0), call.intParam("infoType", -1));
            if (record == null) {
                return StandInServer.reply(2, "记录不存在");
            }
            int status = call.intParam("status", 0);
            if (server.find("repairStatus", "status", status) == null) {
                return StandInServer.reply(2, "状态不对");
            }
            if (status == -1 && record.getInt("status") != 1) {
                return StandInServer.reply(2, "已受理的记录不能取消");
            }
            record.put("status", status);
            return StandInServer.ok();
        });

        // advice/comment: the caller's comment on a record that is done, once.
        server.route("/advice/comment", call -> {
            JSONObject record = ownRecord(server, call.user(), call.intParam("id", 0), call.intParam("type", -1));
            if (record == null) {
                return StandInServer.reply(2, "记录不存在");
            }
            if (record.getInt("status") != 5) {
                return StandInServer.reply(2, "处理完成后才能评价");
            }
            if (record.getInt("commentStatus") == 1) {
                return StandInServer.reply(2, "已经评价过了");
            }
            if (call.param("comment").trim().isEmpty()) {
                return StandInServer.reply(2, "请填写评价");
            }
            record.put("comment", call.param("comment")).put("commentStatus", 1);
            return StandInServer.reply(0, "评价成功");
        });
    }

    // repair (0) takes the families 2 and 3, advice (1) the families 0 and 1
    private static boolean inFamily(int type, int family) {
        return type == 0 ? family == 2 || family == 3 : family == 0 || family == 1;
    }

    private static JSONObject ownRecord(StandInServer server, JSONObject user, int id, int type) throws JSONException {
        JSONObject record = server.find("repairs", "repairId", id);
        if (record == null || record.getInt("userId") != user.getInt("userId") || record.getInt("type") != type) {
            return null;
        }
        return record;
    }

    private static String typeName(StandInServer server, JSONObject record) throws JSONException {
        return server.find("repairTypes", "typeId", record.getInt("typeId")).getString("typeName");
    }

    private static String statusStr(StandInServer server, int status) throws JSONException {
        return server.find("repairStatus", "status", status).getString("statusStr");
    }
}
