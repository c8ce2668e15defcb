/*
 * Holds one DNS answer: the host, its addresses, ttl, origin ttl and the time it was saved.
 * PolyvDnsManager compares that save time against the ttl to decide whether the answer is still
 * fresh. fromJSONObject builds an answer from a JSON object and uses empty strings, an empty list
 * or zero for missing fields.
 */
package com.easefun.polyvsdk.dns;

import android.support.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PolyvDnsVO {
    private final String host;

    private final ArrayList<String> ipList;

    private final int ttl;

    private final int originTtl;

    private final long saveTime;

    public PolyvDnsVO(String host, ArrayList<String> ipList, int ttl, int originTtl, long saveTime) {
        this.host = host;
        // The list is stored and returned without a copy, so callers share the same list object as
        // the cache.
        this.ipList = ipList;
        this.ttl = ttl;
        this.originTtl = originTtl;
        this.saveTime = saveTime;
    }

    public String getHost() {
        return host;
    }

    public ArrayList<String> getIpList() {
        return ipList;
    }

    public int getTtl() {
        return ttl;
    }

    public int getOriginTtl() {
        return originTtl;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public static PolyvDnsVO fromJSONObject(@NonNull JSONObject jsonObject, long saveTime) {
        String host = jsonObject.optString("host", "");
        ArrayList<String> ipList = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("ips");
        if (jsonArray != null) {
            int len = jsonArray.length();
            if (len != 0) {
                for (int i = 0; i < len; i++) {
                    // Missing entries become empty strings, so the list length always matches the
                    // array length.
                    ipList.add(jsonArray.optString(i, ""));
                }
            }
        }
        // A missing ttl gives 0, so PolyvDnsManager treats the answer as stale on its next lookup.
        int ttl = jsonObject.optInt("ttl", 0);
        int originTtl = jsonObject.optInt("origin_ttl", 0);
        return new PolyvDnsVO(host, ipList, ttl, originTtl, saveTime);
    }
}
