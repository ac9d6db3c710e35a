package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URI;
import java.nio.file.Files;

/** The home, tab and page calls of the stand-in server: start screen, tabs 1/2/4/7, version, pages. */
final class HomeRoutes {

    static void register(final StandInServer server) {
        // home/show: the home banner for everyone; the notices and stores of the caller's village.
        // It answers without a logged-in user too (the home tab asks before login).
        server.route("/home/show", call -> {
            JSONObject user = call.userOrNull();
            int villageId = user == null ? 0 : user.optInt("villageId");
            return StandInServer.ok()
                    .put("outPicList", banners(server, "home"))
                    .put("announceList", ofVillage(server.list("homeNotices"), villageId))
                    .put("stores", ofVillage(server.list("homeStores"), villageId));
        });

        // supervise/show (tab 2, 物业监督) and community/show (tab 4, 文明社区): the banner and a
        // page of the caller's village's articles.
        server.route("/supervise/show", call -> {
            JSONObject user = call.user();
            return StandInServer.ok()
                    .put("outPicList", banners(server, "supervise"))
                    .put("superviseList", call.page(ofVillage(server.list("superviseArticles"), user.optInt("villageId"))));
        });
        server.route("/community/show", call -> {
            JSONObject user = call.user();
            return StandInServer.ok()
                    .put("outPicList", banners(server, "community"))
                    .put("communityList", call.page(ofVillage(server.list("communityArticles"), user.optInt("villageId"))));
        });

        // wingsky/list (tab 7): the carrier's pages, by title.
        server.route("/wingsky/list", call -> StandInServer.ok().put("dataList", server.list("wingskyLinks")));

        // version/show: the newest version and where its package is; no login needed.
        server.route("/version/show", call -> {
            JSONArray versions = server.list("appVersions");
            JSONObject newest = null;
            for (int i = 0; i < versions.length(); i++) {
                JSONObject version = versions.getJSONObject(i);
                if (newest == null || version.getInt("versionCode") > newest.getInt("versionCode")) {
                    newest = version;
                }
            }
            if (newest == null) {
                return StandInServer.reply(2, "暂无版本信息");
            }
            return StandInServer.ok()
                    .put("versionCode", newest.getInt("versionCode"))
                    .put("versionDesc", newest.getString("versionDesc"))
                    .put("appLocation", newest.getString("appLocation"));
        });

        // The package of a listed version, from the data folder (served with its length).
        server.routePrefix("/download/", call -> {
            JSONArray versions = server.list("appVersions");
            for (int i = 0; i < versions.length(); i++) {
                if (new URI(versions.getJSONObject(i).getString("appLocation")).getPath().equals(call.path())) {
                    File file = new File(System.getProperty("standin.data", "stubs/server/data"), call.path().substring(1));
                    return new StandInServer.Reply("application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
                }
            }
            throw new FileNotFoundException(call.path());
        });

        // The pages that banners, rows and links open: plain HTML from "homePages".
        server.routePrefix("/home/page/", call -> {
            JSONObject page = server.find("homePages", "name", call.path().substring("/home/page/".length()));
            if (page == null) {
                throw new FileNotFoundException(call.path());
            }
            String title = page.getString("title");
            return StandInServer.Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1><p>" + page.getString("body") + "</p></body></html>");
        });
    }

    private static JSONArray banners(StandInServer server, String place) throws JSONException {
        JSONArray banners = new JSONArray();
        JSONArray all = server.list("homeBanners");
        for (int i = 0; i < all.length(); i++) {
            JSONObject banner = all.getJSONObject(i);
            if (place.equals(banner.getString("place"))) {
                banners.put(new JSONObject().put("thumb", banner.getString("thumb"))
                        .put("url", banner.getString("url")).put("picTitle", banner.getString("picTitle")));
            }
        }
        return banners;
    }

    private static JSONArray ofVillage(JSONArray items, int villageId) throws JSONException {
        JSONArray mine = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            if (villageId > 0 && items.getJSONObject(i).optInt("villageId") == villageId) {
                mine.put(items.get(i));
            }
        }
        return mine;
    }
}
