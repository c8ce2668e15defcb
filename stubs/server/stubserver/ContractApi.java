package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Contract bills and CA signing: the user's contracts grouped by type, the CA data of one
 * contract (its text Base64-encoded) and the signed data, which must cover that text.
 */
class ContractApi {

    static void register(StubServer s) {
        s.on("getContractList", c -> {
            List<JSONObject> groups = new ArrayList<>();
            for (String type : new String[]{"0", "1"}) {
                JSONArray bills = new JSONArray();
                for (JSONObject row : s.where("contracts", "uid", c.uid())) {
                    if (type.equals(row.getString("type"))) {
                        bills.add(bill(s, row));
                    }
                }
                groups.add(new JSONObject().fluentPut("type", type).fluentPut("contractList", bills));
            }
            return Reply.list(groups);
        });
        s.on("getCaInfo", c -> {
            JSONObject row = contract(s, c);
            JSONObject user = c.user();
            return new JSONObject()
                    .fluentPut("channel", "999999")
                    .fluentPut("businessId", row.getString("con_no"))
                    .fluentPut("signRuleTid", "rule-" + row.getString("con_no"))
                    .fluentPut("signRuleKey", row.getString("company"))
                    .fluentPut("companyIDNumber", row.getString("companyIDNumber"))
                    .fluentPut("uname", user.getString("nickName"))
                    .fluentPut("iDNumber", user.getString("iDNumber"))
                    .fluentPut("iDType", "1")
                    .fluentPut("caContent", Base64.getEncoder().encodeToString(row.getString("text").getBytes(StandardCharsets.UTF_8)))
                    .fluentPut("signKeyList", row.getJSONArray("signKeys"));
        });
        s.on("submitAutograph", c -> {
            JSONObject row = contract(s, c);
            if (!row.getString("time_stamp").equals(c.str("time_stamp"))) {
                throw new Reply.Fail("1", "合同信息已变更，请刷新后重试");
            }
            JSONObject signed = JSON.parseObject(c.need("content", "签名数据为空"));
            JSONArray signatures = signed.getJSONArray("signatures");
            if (!sha256(row.getString("text")).equals(signed.getString("contentHash"))
                    || signatures == null || signatures.size() < row.getJSONArray("signKeys").size()) {
                throw new Reply.Fail("1", "签名与合同内容不符");
            }
            row.put("signed", "1");
            row.put("signData", c.str("content"));
            return "签名成功";
        });
    }

    private static JSONObject bill(StubServer s, JSONObject row) {
        boolean signed = "1".equals(row.getString("signed"));
        return new JSONObject()
                .fluentPut("con_no", row.getString("con_no"))
                .fluentPut("name", row.getString("name"))
                .fluentPut("date", row.getString("date"))
                .fluentPut("payNo", row.getString("payNo"))
                .fluentPut("pay_money", row.getString("pay_money"))
                .fluentPut("time_stamp", row.getString("time_stamp"))
                .fluentPut("downld_path", Rows.url(s, row.getString("file")))
                .fluentPut("signFlg", Rows.pair(signed ? "1" : "0", signed ? "已签字" : "未签字"));
    }

    private static JSONObject contract(StubServer s, Call c) {
        return Rows.own(s, "contracts", "payNo", c.str("payNo"), c.uid(), "合同不存在");
    }

    private static String sha256(String text) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
