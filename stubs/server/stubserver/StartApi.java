package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Start-up endpoints: data version and master data.
 */
public class StartApi {

    static void register(StubServer s) {
        s.on("getDataVersion", c -> s.table("dataVersion").getJSONObject(0));
        s.on("getMasterData", c -> masterData(s));
    }

    /** The rows of table masterData merged into one object; resources are served by this server. */
    public static JSONObject masterData(StubServer s) {
        JSONObject master = new JSONObject();
        for (Object row : s.table("masterData")) {
            master.putAll((JSONObject) row);
        }
        master.put("magadd", s.baseUrl().substring(0, s.baseUrl().length() - 1));
        return master;
    }
}
