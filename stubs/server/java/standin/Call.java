package standin;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** One request to the stand-in server: its path, params (query and form body) and caller. */
public final class Call {

    private final StandInServer mServer;
    private final HttpExchange mExchange;
    private final Map<String, String> mParams;

    Call(StandInServer server, HttpExchange exchange, Map<String, String> params) {
        mServer = server;
        mExchange = exchange;
        mParams = params;
    }

    public String path() {
        return mExchange.getRequestURI().getPath();
    }

    public String host() {
        return mExchange.getRequestHeaders().getFirst("Host");
    }

    public String header(String name) {
        return mExchange.getRequestHeaders().getFirst(name);
    }

    /** A param, or "" when it was not sent. */
    public String param(String name) {
        String value = mParams.get(name);
        return value == null ? "" : value;
    }

    public boolean has(String name) {
        return mParams.containsKey(name);
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The caller, known by the master header: its entry in "users", or null. */
    public JSONObject userOrNull() throws JSONException {
        String master = header("master");
        return master == null ? null : mServer.find("users", "userId", master);
    }

    /** The caller; a call without a known user is answered with code 1. */
    public JSONObject user() throws JSONException, StandInServer.Expired {
        JSONObject user = userOrNull();
        if (user == null) {
            throw new StandInServer.Expired();
        }
        return user;
    }

    /** The page of the items that currPage (from 1) and pageSize ask for. */
    public JSONArray page(JSONArray items) throws JSONException {
        int pageSize = intParam("pageSize", 10);
        int from = (intParam("currPage", 1) - 1) * pageSize;
        JSONArray page = new JSONArray();
        for (int i = Math.max(from, 0); i < items.length() && i < from + pageSize; i++) {
            page.put(items.get(i));
        }
        return page;
    }
}
