package stubserver;

/**
 * Start-up endpoints: data version.
 */
class StartApi {

    static void register(StubServer s) {
        s.on("getDataVersion", c -> s.table("dataVersion").getJSONObject(0));
    }
}
