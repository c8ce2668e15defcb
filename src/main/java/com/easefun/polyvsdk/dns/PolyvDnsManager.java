/*
 * Resolves host names to IP address lists over an HTTP DNS query and keeps the answers in a
 * process-wide singleton cache. getIpsByHost returns a cached entry while its ttl, counted in
 * minutes, has not passed since its save time. Otherwise it queries again, parses the JSON through
 * PolyvDnsVO.fromJSONObject and caches the result only when it holds addresses. getIpByHost takes
 * the first address, and clearCache forces fresh queries.
 */
package com.easefun.polyvsdk.dns;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.easefun.polyvsdk.PolyvSDKUtil;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PolyvDnsManager {
    private static PolyvDnsManager instance;

    private ConcurrentHashMap<String, PolyvDnsVO> cache;

    private PolyvDnsManager() {
        cache = new ConcurrentHashMap<>();
    }

    /**
     * Synchronized lazy creation, so callers on different threads share one instance and one
     * cache.
     */
    public static synchronized PolyvDnsManager getInstance() {
        if (instance == null) {
            instance = new PolyvDnsManager();
        }
        return instance;
    }

    @NonNull
    public String getIpByHost(String host) {
        ArrayList<String> ips = getIpsByHost(host);
        // An empty string stands for no result, so this method never returns null.
        if (ips.isEmpty()) {
            return "";
        }
        return ips.get(0);
    }

    @NonNull
    public ArrayList<String> getIpsByHost(String host) {
        if (cache.containsKey(host)) {
            PolyvDnsVO cachedDnsVO = cache.get(host);
            // For example, ttl 10 allows 600000 ms, so an entry saved 700000 ms ago is stale and
            // falls through to a new query.
            if (System.currentTimeMillis() - cachedDnsVO.getSaveTime() < (cachedDnsVO.getTtl() * 60 * 1000)) {
                return cachedDnsVO.getIpList();
            }
        }
        String url = "https://203.107.1.1/YOUR_ACCOUNT_ID/d?host=" + host;
        // This call is synchronous and blocks the calling thread until getUrl2String returns.
        String response = PolyvSDKUtil.getUrl2String(url, true, "UTF-8", 10 * 1000, 10 * 1000, null);
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
                // Response is not valid JSON; fall through to an empty result
            }
            if (jsonObject != null) {
                PolyvDnsVO dns = PolyvDnsVO.fromJSONObject(jsonObject, System.currentTimeMillis());
                // An answer with no addresses is not cached, so the next call queries again; a
                // stale entry stays in the map until it is replaced.
                if (!dns.getIpList().isEmpty()) {
                    cache.put(host, dns);
                    return dns.getIpList();
                }
            }
        }
        // Every failure path ends here with a new, empty list.
        return new ArrayList<>(0);
    }

    public void clearCache() {
        cache.clear();
    }

}
