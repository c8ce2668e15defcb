package stubserver;

/**
 * Registers the endpoints of every area with the server.
 */
class Endpoints {

    static void registerAll(StubServer s) {
        StartApi.register(s);
        ApplyApi.register(s);
    }
}
