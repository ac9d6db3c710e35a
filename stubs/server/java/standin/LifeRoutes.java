package standin;

import org.json.JSONArray;
import org.json.JSONObject;

/** The calls of the local services, the search and the points mall on the stand-in server. */
final class LifeRoutes {

    static void register(final StandInServer server) {
        // industry/list: the services (types 1 to 3) or shops (7 to 10) of one kind, paged.
        server.route("/industry/list", call -> {
            JSONArray kind = new JSONArray();
            JSONArray all = server.list("industries");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).optInt("status") == call.intParam("status", 0)) {
                    kind.put(all.getJSONObject(i));
                }
            }
            return StandInServer.ok().put("dataList", call.page(kind));
        });

        // industry/page: a shop's page, the link its entry names.
        server.route("/industry/page", call -> {
            JSONObject shop = server.find("industries", "id", call.param("id"));
            if (shop == null) {
                return StandInServer.Reply.html("<html><body><p>店铺不存在</p></body></html>");
            }
            return StandInServer.Reply.html("<html><head><meta charset=\"utf-8\"></head><body><h2>" + shop.optString("name")
                    + "</h2><p>" + shop.optString("content") + "</p><p>地址：" + shop.optString("address")
                    + "</p><p>电话：" + shop.optString("mobile") + "</p></body></html>");
        });

        // goods/searchShow: services and shops whose title holds keyWord, in the keys of a service.
        server.route("/goods/searchShow", call -> {
            String keyWord = call.param("keyWord").trim();
            JSONArray found = new JSONArray();
            JSONArray all = server.list("industries");
            for (int i = 0; i < all.length(); i++) {
                JSONObject item = all.getJSONObject(i);
                boolean shop = item.has("name");
                String title = shop ? item.optString("name") : item.optString("title");
                if (keyWord.isEmpty() || !title.contains(keyWord)) {
                    continue;
                }
                found.put(new JSONObject()
                        .put("id", item.getInt("id"))
                        .put("img", item.optString("img"))
                        .put("title", title)
                        .put("startid", shop ? item.optInt("grade") : item.optInt("startid"))
                        .put("heaithName", shop ? item.optString("content") : item.optString("heaithName"))
                        .put("adress", shop ? item.optString("address") : item.optString("adress"))
                        .put("mobile", item.optString("mobile"))
                        .put("status", item.optInt("status")));
            }
            return StandInServer.ok().put("seacrhInfoList", found);
        });

        // mall/points/home: the banner, the link of the points rule and the goods.
        server.route("/mall/points/home", call -> StandInServer.ok().put("data", new JSONObject()
                .put("picList", server.list("pointsBanners"))
                .put("goodsUrl", "http://203.0.113.1:8081/mall/points/rule")
                .put("goodsList", server.list("pointsGoods"))));

        // mall/points/rule: the points rule as a page.
        server.route("/mall/points/rule", call -> {
            StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h2>积分规则</h2><ol>");
            JSONArray rules = server.list("pointsRules");
            for (int i = 0; i < rules.length(); i++) {
                page.append("<li>").append(rules.getJSONObject(i).optString("text")).append("</li>");
            }
            return StandInServer.Reply.html(page.append("</ol></body></html>").toString());
        });

        // mall/points/order: redeems a goods item for an address; its points come off the caller's.
        server.route("/mall/points/order", call -> {
            JSONObject user = call.user();
            JSONObject goods = server.find("pointsGoods", "id", call.param("productId"));
            if (goods == null) {
                return StandInServer.reply(2, "商品不存在");
            }
            int left = user.optInt("integral") - goods.getInt("integral");
            if (left < 0) {
                return StandInServer.reply(2, "积分不足，兑换该商品需要" + goods.getInt("integral") + "积分");
            }
            user.put("integral", left);
            server.list("pointsOrders").put(new JSONObject()
                    .put("id", server.nextId("pointsOrders", "id"))
                    .put("userId", user.getInt("userId"))
                    .put("productId", goods.getInt("id"))
                    .put("integral", goods.getInt("integral"))
                    .put("name", call.param("name"))
                    .put("phone", call.param("phone"))
                    .put("address", call.param("address")));
            return StandInServer.ok().put("data", new JSONObject().put("integeral", left));
        });
    }
}
