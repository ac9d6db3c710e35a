package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The calls of the smaller screens: notices, questionnaires, service hotlines, parking spaces and
 * the store comment. Data (more.json): villageNotices and noticeReads; questionnaires,
 * questionnaireQuestions and questionnaireAnswers; hotlines; parkingSpaces; storeOrders and
 * storeComments.
 */
final class MoreRoutes {

    // 车位状态 0 审核中，1 已通过，2 未通过
    private static final String[] CAR_STATUS = {"审核中", "已通过", "未通过"};

    static void register(final StandInServer server) {
        // announce/noticeList: the notices of the caller's village, newest first, paged, each
        // with the caller's read flag. A village without notices gets no list.
        server.route("/announce/noticeList", call -> {
            JSONObject user = call.user();
            JSONArray notices = sorted(villageItems(server.list("villageNotices"), user), "createTimeStr");
            JSONArray page = call.page(notices);
            JSONArray list = new JSONArray();
            for (int i = 0; i < page.length(); i++) {
                JSONObject notice = page.getJSONObject(i);
                list.put(new JSONObject()
                        .put("announcementId", notice.getInt("announcementId"))
                        .put("announceTitle", notice.optString("announceTitle"))
                        .put("announceContent", notice.optString("announceContent"))
                        .put("createTimeStr", notice.optString("createTimeStr"))
                        .put("contentUrlStr", notice.optString("contentUrlStr"))
                        .put("read", hasRead(server, user, notice.getInt("announcementId"))));
            }
            return notices.length() == 0 ? StandInServer.ok() : StandInServer.ok().put("announceList", list);
        });

        // announce/status: the caller has read the notice.
        server.route("/announce/status", call -> {
            JSONObject user = call.user();
            JSONObject notice = villageNotice(server, user, call.intParam("announceId", 0));
            if (notice == null) {
                return StandInServer.reply(2, "公告不存在");
            }
            if (!hasRead(server, user, notice.getInt("announcementId"))) {
                server.list("noticeReads").put(new JSONObject()
                        .put("userId", user.getInt("userId"))
                        .put("announcementId", notice.getInt("announcementId")));
            }
            return StandInServer.ok();
        });

        // The page a notice with a link opens.
        server.route("/announce/page", call -> {
            JSONObject notice = server.find("villageNotices", "announcementId", call.intParam("announceId", 0));
            if (notice == null) {
                return StandInServer.Reply.html("<html><body><p>公告不存在</p></body></html>");
            }
            return StandInServer.Reply.html("<html><head><meta charset=\"utf-8\"><title>" + notice.optString("announceTitle")
                    + "</title></head><body><h3>" + notice.optString("announceTitle") + "</h3><p>"
                    + notice.optString("createTimeStr") + "</p><p>" + notice.optString("announceContent")
                    + "</p></body></html>");
        });

        // questionnaire/list: the questionnaires of the caller's village; type 1 when the caller
        // has answered it.
        server.route("/questionnaire/list", call -> {
            JSONObject user = call.user();
            JSONArray questionnaires = sorted(villageItems(server.list("questionnaires"), user), "createtime");
            JSONArray list = new JSONArray();
            for (int i = 0; i < questionnaires.length(); i++) {
                JSONObject questionnaire = questionnaires.getJSONObject(i);
                list.put(new JSONObject()
                        .put("id", questionnaire.getInt("id"))
                        .put("name", questionnaire.optString("name"))
                        .put("img", questionnaire.optString("img"))
                        .put("createtime", questionnaire.optString("createtime"))
                        .put("type", answered(server, user, questionnaire.getInt("id")) ? 1 : 0));
            }
            return StandInServer.ok().put("anQuestionList", list);
        });

        // questionnaire/info: the questions of one questionnaire and their options ("_" between).
        server.route("/questionnaire/info", call -> {
            JSONObject user = call.user();
            JSONObject questionnaire = questionnaire(server, user, call.intParam("infoId", 0));
            if (questionnaire == null) {
                return StandInServer.reply(2, "问卷不存在");
            }
            JSONArray list = new JSONArray();
            for (JSONObject question : questions(server, questionnaire.getInt("id"))) {
                list.put(new JSONObject()
                        .put("questionId", question.getInt("questionId"))
                        .put("title", question.optString("title"))
                        .put("content", question.optString("content")));
            }
            return StandInServer.ok()
                    .put("type", answered(server, user, questionnaire.getInt("id")) ? 1 : 0)
                    .put("questionnaireList", list);
        });

        // questionnaire/commit: one chosen option for every question, once per user.
        server.route("/questionnaire/commit", call -> {
            JSONObject user = call.user();
            JSONObject questionnaire = questionnaire(server, user, call.intParam("anquestionid", 0));
            if (questionnaire == null) {
                return StandInServer.reply(2, "问卷不存在");
            }
            int questionnaireId = questionnaire.getInt("id");
            if (answered(server, user, questionnaireId)) {
                return StandInServer.reply(2, "您已提交过问卷");
            }
            JSONArray contents;
            try {
                contents = new JSONArray(call.param("contentArr"));
            } catch (JSONException e) {
                return StandInServer.reply(2, "请回答全部问题");
            }
            List<JSONObject> questions = questions(server, questionnaireId);
            JSONArray answers = new JSONArray();
            for (JSONObject question : questions) {
                String choice = null;
                for (int i = 0; i < contents.length(); i++) {
                    JSONObject content = contents.optJSONObject(i);
                    if (content != null && content.optInt("questionId") == question.getInt("questionId")) {
                        choice = content.optString("content");
                    }
                }
                if (choice == null || !options(question).contains(choice)) {
                    return StandInServer.reply(2, "请回答全部问题");
                }
                answers.put(new JSONObject()
                        .put("userId", user.getInt("userId"))
                        .put("questionnaireId", questionnaireId)
                        .put("questionId", question.getInt("questionId"))
                        .put("content", choice));
            }
            for (int i = 0; i < answers.length(); i++) {
                server.list("questionnaireAnswers").put(answers.get(i));
            }
            return StandInServer.reply(0, "提交成功");
        });

        // questionnaire/showBarChart: per question the caller's choice and how many chose each
        // option, one population entry per option in option order.
        server.route("/questionnaire/showBarChart", call -> {
            JSONObject user = call.user();
            JSONObject questionnaire = questionnaire(server, user, call.intParam("infoId", 0));
            if (questionnaire == null) {
                return StandInServer.reply(2, "问卷不存在");
            }
            JSONArray allAnswers = server.list("questionnaireAnswers");
            JSONArray list = new JSONArray();
            for (JSONObject question : questions(server, questionnaire.getInt("id"))) {
                List<String> options = options(question);
                int[] counts = new int[options.size()];
                List<String> chosen = new ArrayList<>();
                for (int i = 0; i < allAnswers.length(); i++) {
                    JSONObject answer = allAnswers.getJSONObject(i);
                    if (answer.getInt("questionId") != question.getInt("questionId")) {
                        continue;
                    }
                    int option = options.indexOf(answer.optString("content"));
                    if (option >= 0) {
                        counts[option]++;
                    }
                    if (answer.getInt("userId") == user.getInt("userId")) {
                        chosen.add(answer.optString("content"));
                    }
                }
                JSONArray population = new JSONArray();
                for (int count : counts) {
                    population.put(new JSONObject().put("number", count));
                }
                list.put(new JSONObject()
                        .put("questionId", question.getInt("questionId"))
                        .put("title", question.optString("title"))
                        .put("content", question.optString("content"))
                        .put("userchoose", String.join("_", chosen))
                        .put("population", population));
            }
            return StandInServer.ok().put("questionnaireList", list);
        });

        // phone/list: the service hotlines of the caller's village.
        server.route("/phone/list", call -> {
            JSONObject user = call.user();
            JSONArray hotlines = villageItems(server.list("hotlines"), user);
            JSONArray list = new JSONArray();
            for (int i = 0; i < hotlines.length(); i++) {
                JSONObject hotline = hotlines.getJSONObject(i);
                list.put(new JSONObject()
                        .put("title", hotline.optString("title"))
                        .put("phone", hotline.optString("phone")));
            }
            return StandInServer.ok().put("phoneList", list);
        });

        // car/list: the caller's parking spaces and requests, with their status.
        server.route("/car/list", call -> {
            JSONObject user = call.user();
            JSONArray spaces = server.list("parkingSpaces");
            JSONArray list = new JSONArray();
            for (int i = 0; i < spaces.length(); i++) {
                JSONObject space = spaces.getJSONObject(i);
                if (space.getInt("userId") != user.getInt("userId")) {
                    continue;
                }
                list.put(new JSONObject()
                        .put("carNo", space.optString("carNo"))
                        .put("userName", user.optString("trueName"))
                        .put("phone", user.optString("phone"))
                        .put("region", user.optString("villageName"))
                        .put("carLocation", space.optString("carLocation"))
                        .put("startTime", space.optString("startTime"))
                        .put("endTime", space.optString("endTime"))
                        .put("carStatusStr", CAR_STATUS[space.getInt("status")]));
            }
            return StandInServer.ok().put("carList", list);
        });

        // car/commit: a request for a space for a plate; a plate already held or asked for by
        // the caller is refused.
        server.route("/car/commit", call -> {
            JSONObject user = call.user();
            String carNo = call.param("carNo").trim();
            if (carNo.isEmpty()) {
                return StandInServer.reply(2, "请输入车牌号");
            }
            JSONArray spaces = server.list("parkingSpaces");
            for (int i = 0; i < spaces.length(); i++) {
                JSONObject space = spaces.getJSONObject(i);
                if (space.getInt("userId") == user.getInt("userId") && carNo.equals(space.optString("carNo"))
                        && space.getInt("status") != 2) {
                    return StandInServer.reply(2, "该车牌已申请过车位");
                }
            }
            spaces.put(new JSONObject()
                    .put("id", server.nextId("parkingSpaces", "id"))
                    .put("userId", user.getInt("userId"))
                    .put("carNo", carNo)
                    .put("remark", call.param("remark"))
                    .put("carLocation", "")
                    .put("startTime", "")
                    .put("endTime", "")
                    .put("status", 0));
            return StandInServer.reply(0, "申请已提交");
        });

        // property/comment: the caller's rating of a store order, once per order.
        server.route("/property/comment", call -> {
            JSONObject user = call.user();
            JSONObject order = server.find("storeOrders", "orderSn", call.param("orderSn"));
            if (order == null || order.getInt("userId") != user.getInt("userId")) {
                return StandInServer.reply(2, "订单不存在");
            }
            int speedLevel = call.intParam("speedLevel", 0);
            int serviceLevel = call.intParam("serviceLevel", 0);
            if (speedLevel < 1 || speedLevel > 5 || serviceLevel < 1 || serviceLevel > 5) {
                return StandInServer.reply(2, "请选择评分");
            }
            if (server.find("storeComments", "orderSn", order.getString("orderSn")) != null) {
                return StandInServer.reply(2, "该订单已评价");
            }
            server.list("storeComments").put(new JSONObject()
                    .put("orderSn", order.getString("orderSn"))
                    .put("userId", user.getInt("userId"))
                    .put("storeId", order.optInt("storeId"))
                    .put("speedLevel", speedLevel)
                    .put("serviceLevel", serviceLevel));
            return StandInServer.reply(0, "评价成功");
        });
    }

    // 调用者小区的条目
    private static JSONArray villageItems(JSONArray items, JSONObject user) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).optInt("villageId") == user.optInt("villageId")) {
                result.put(items.get(i));
            }
        }
        return result;
    }

    // 按时间倒序
    private static JSONArray sorted(JSONArray items, String timeField) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            list.add(items.getJSONObject(i));
        }
        list.sort((a, b) -> b.optString(timeField).compareTo(a.optString(timeField)));
        return new JSONArray(list);
    }

    private static JSONObject villageNotice(StandInServer server, JSONObject user, int id) throws JSONException {
        JSONObject notice = server.find("villageNotices", "announcementId", id);
        return notice != null && notice.optInt("villageId") == user.optInt("villageId") ? notice : null;
    }

    private static boolean hasRead(StandInServer server, JSONObject user, int noticeId) throws JSONException {
        JSONArray reads = server.list("noticeReads");
        for (int i = 0; i < reads.length(); i++) {
            JSONObject read = reads.getJSONObject(i);
            if (read.getInt("userId") == user.getInt("userId") && read.getInt("announcementId") == noticeId) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject questionnaire(StandInServer server, JSONObject user, int id) throws JSONException {
        JSONObject questionnaire = server.find("questionnaires", "id", id);
        return questionnaire != null && questionnaire.optInt("villageId") == user.optInt("villageId") ? questionnaire : null;
    }

    private static List<JSONObject> questions(StandInServer server, int questionnaireId) throws JSONException {
        JSONArray all = server.list("questionnaireQuestions");
        List<JSONObject> questions = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("questionnaireId") == questionnaireId) {
                questions.add(all.getJSONObject(i));
            }
        }
        return questions;
    }

    private static List<String> options(JSONObject question) {
        return Arrays.asList(question.optString("content").split("_"));
    }

    private static boolean answered(StandInServer server, JSONObject user, int questionnaireId) throws JSONException {
        JSONArray answers = server.list("questionnaireAnswers");
        for (int i = 0; i < answers.length(); i++) {
            JSONObject answer = answers.getJSONObject(i);
            if (answer.getInt("userId") == user.getInt("userId") && answer.getInt("questionnaireId") == questionnaireId) {
                return true;
            }
        }
        return false;
    }
}
