package stubserver;

import java.util.List;

/**
 * The app's Result JSON: rspCode ("0" success, "-1" login expired, "97" quiet failure, others show
 * rspMsg), rspMsg, result (one value) and list (several).
 */
public class Reply {

    public String rspCode = "0";
    public String rspMsg = "success";
    public Object result;
    public List<?> list;

    public static Reply ok(Object result) {
        Reply r = new Reply();
        r.result = result;
        return r;
    }

    public static Reply list(List<?> list) {
        Reply r = new Reply();
        r.list = list;
        return r;
    }

    public static Reply fail(String code, String msg) {
        Reply r = new Reply();
        r.rspCode = code;
        r.rspMsg = msg;
        return r;
    }

    /** Thrown by a handler to answer with a failure code and message. */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
