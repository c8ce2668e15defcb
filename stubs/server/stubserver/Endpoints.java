package stubserver;

/**
 * Registers the endpoints of every area with the server.
 */
class Endpoints {

    static void registerAll(StubServer s) {
        StartApi.register(s);
        ContractApi.register(s);
        ActionApi.register(s);
        ZoeApi.register(s);
        SettingsApi.register(s);
        AccessApi.register(s);
        SignupApi.register(s);
        CourseApi.register(s);
        ApplyApi.register(s);
    }
}
