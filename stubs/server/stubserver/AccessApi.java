/*
 * Answers the log-in, verification-code and account calls from tables that StubServer keeps, so
 * users, codes, devices and unbind requests exist only there, and nothing in it sends a message to
 * any phone.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

/**
 * Access endpoints over table users: log in (phone and password, or a third-party account),
 * SMS codes, register, reset password, bind a phone, and requests to unbind a device.
 * Tables: vfCodes (the last code issued per number), devices (the device an account is bound to),
 * thrpAccounts (third-party accounts joined to users), unbindReqs (unbind requests).
 */
public class AccessApi {

    /** getVFCode's opCode: the purpose the code is issued for (RegAct's TYPE). */
    static final String OP_REGISTER = "1";
    static final String OP_RESET = "2";
    static final String OP_BIND = "3";

    private static final Random random = new Random();

    static void register(StubServer s) {
        s.on("sysLogin", c -> {
            JSONObject user = checkPassword(s, c);
            String serial = c.str("phone_serial_no");
            JSONObject device = s.find("devices", "uid", user.getString("uid"));
            if (device == null) {
                device = new JSONObject();
                device.put("uid", user.getString("uid"));
                device.put("phone_serial_no", serial);
                s.table("devices").add(device);
            } else if (!String.valueOf(device.getString("phone_serial_no")).equals(serial)) {
                return Reply.fail("8", "该账号已绑定其他设备，请申请解绑");
            }
            return Rows.account(user);
        });
        s.on("getVFCode", c -> {
            String phone = c.need("registerNo", "请输入手机号");
            String op = c.need("opCode", "操作类型错误");
            JSONObject user = s.find("users", "phonenum", phone);
            if (OP_RESET.equals(op) && user == null) {
                return Reply.fail("3", "用户名不存在");
            }
            if (!OP_RESET.equals(op) && user != null) {
                return Reply.fail("1", "该手机号已注册");
            }
            s.table("vfCodes").remove(s.find("vfCodes", "registerNo", phone));
            JSONObject code = new JSONObject();
            code.put("registerNo", phone);
            code.put("opCode", op);
            code.put("vfCode", String.format("%06d", random.nextInt(1000000)));
            s.table("vfCodes").add(code);
            // The reply says a code was sent, but the code is only stored in vfCodes under the
            // number, next to its opCode, where checkCode later compares it.
            return "验证码已发送";
        });
        s.on("sysRegiste", c -> {
            String phone = checkCode(s, c, OP_REGISTER);
            String password = c.need("password", "请输入密码");
            if (s.find("users", "phonenum", phone) != null) {
                return Reply.fail("1", "该手机号已注册");
            }
            JSONObject user = newUser(s, phone, phone, null);
            user.put("password", password);
            user.put("inviteCode", c.str("inviteCode"));
            return "注册成功";
        });
        s.on("resetPsw", c -> {
            String phone = checkCode(s, c, OP_RESET);
            String password = c.need("newPsw", "请输入新密码");
            JSONObject user = s.find("users", "phonenum", phone);
            if (user == null) {
                return Reply.fail("3", "用户名不存在");
            }
            user.put("password", password);
            return "密码重置成功";
        });
        s.on("upThrpInfo", c -> {
            String platform = c.need("platform", "授权信息不完整");
            String thrpUid = c.need("uid", "授权信息不完整");
            JSONObject user = null;
            for (JSONObject row : s.where("thrpAccounts", "thrpUid", thrpUid)) {
                if (platform.equals(row.getString("platform"))) {
                    user = s.find("users", "uid", row.getString("uid"));
                }
            }
            if (user == null) {
                user = newUser(s, null, c.str("name"), c.str("iconurl"));
                JSONObject link = new JSONObject();
                link.put("platform", platform);
                link.put("thrpUid", thrpUid);
                link.put("uid", user.getString("uid"));
                s.table("thrpAccounts").add(link);
            }
            return Rows.account(user);
        });
        s.on("bindPhone", c -> {
            JSONObject user = c.user();
            String phone = checkCode(s, c, OP_BIND);
            JSONObject owner = s.find("users", "phonenum", phone);
            if (owner != null && owner != user) {
                return Reply.fail("1", "该手机号已被其他账号绑定");
            }
            user.put("phonenum", phone);
            return Rows.account(user);
        });
        s.on("unbindDeviceReq", c -> {
            JSONObject user = checkPassword(s, c);
            JSONObject req = new JSONObject();
            req.put("id", s.nextId("unbindReqs"));
            req.put("uid", user.getString("uid"));
            req.put("phone_os", c.str("phone_os"));
            req.put("phone_model", c.str("phone_model"));
            req.put("phone_serial_no", c.str("phone_serial_no"));
            req.put("infos", c.need("infos", "请输入解绑原因"));
            req.put("status", "0");
            s.table("unbindReqs").add(req);
            return "";
        });
    }

    /** The user of the request's phonenum whose password matches. */
    private static JSONObject checkPassword(StubServer s, Call c) {
        String phone = c.need("phonenum", "请输入手机号");
        String password = c.need("password", "请输入密码");
        JSONObject user = s.find("users", "phonenum", phone);
        if (user == null) {
            throw new Reply.Fail("3", "用户名不存在");
        }
        if (!password.equals(user.getString("password"))) {
            throw new Reply.Fail("4", "密码错误，请重新输入");
        }
        return user;
    }

    /** The number of the request (registerNo), when vfCode is the code last issued to it for op; the code is used up. */
    private static String checkCode(StubServer s, Call c, String op) {
        return checkCode(s, c.need("registerNo", "请输入手机号"), c.need("vfCode", "请输入验证码"), op);
    }

    /** The phone, when vfCode is the code last issued to it for op; the code is used up. */
    static String checkCode(StubServer s, String phone, String vfCode, String op) {
        JSONObject code = s.find("vfCodes", "registerNo", phone);
        if (code == null || !op.equals(code.getString("opCode")) || !vfCode.equals(code.getString("vfCode"))) {
            throw new Reply.Fail("9", "验证码错误");
        }
        s.table("vfCodes").remove(code);
        return phone;
    }

    private static JSONObject newUser(StubServer s, String phone, String nickName, String headImg) {
        String uid = s.nextId("users", "uid", "u");
        JSONObject user = new JSONObject();
        user.put("uid", uid);
        user.put("token", "tk-" + uid);
        user.put("phonenum", phone);
        user.put("nickName", nickName);
        user.put("headImg", headImg);
        user.put("u_Role", "01");
        s.table("users").add(user);
        return user;
    }
}
