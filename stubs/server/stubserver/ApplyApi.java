package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Applications (leave, re-learn, re-test, certificates) and tests (list, survey, exam, scoring,
 * uploads of stored and signed tests).
 */
public class ApplyApi {

    static void register(StubServer s) {
        // ----- applications -----
        s.on("getLearningCourse", c -> Reply.list(s.where("learningCourses", "uid", c.uid())));
        s.on("getLeavesList", c -> Reply.list(c.page(Rows.newestFirst(s.where("leaves", "uid", c.uid())))));
        s.on("saveLeaveData", c -> saveLeave(s, c));
        s.on("getStuBackAppList", c -> Reply.list(c.page(Rows.newestFirst(s.where("relearns", "uid", c.uid())))));
        s.on("stuBackAppAdd", c -> saveReLearn(s, c));
        s.on("stuBackAppRevoke", c -> {
            JSONObject row = own(s, "relearns", "id", c.need("id", "缺少申请编号"), c.uid());
            if (!"1".equals(row.getString("canDele"))) {
                throw new Reply.Fail("1", "该申请已审核，不能删除");
            }
            s.table("relearns").remove(row);
            return null;
        });
        s.on("stuIsPayResitMoney", c -> {
            for (JSONObject fee : s.where("resitFees", "uid", c.uid())) {
                if (fee.getString("courseNo").equals(c.need("id", "请选择课程"))) {
                    return fee.getString("paid");
                }
            }
            return "0";
        });
        s.on("stuResit", c -> {
            String course = c.need("id", "请选择课程");
            for (JSONObject r : s.where("resits", "uid", c.uid())) {
                if (course.equals(r.getString("courseNo"))) {
                    throw new Reply.Fail("1", "已申请过该课程的补考");
                }
            }
            JSONObject row = new JSONObject();
            row.put("uid", c.uid());
            row.put("courseNo", course);
            row.put("reason", c.need("infos", "请输入申请原因"));
            s.table("resits").add(row);
            return null;
        });
        s.on("getApyCers", c -> Reply.list(s.table("cerTypes")));
        s.on("getApyCerList", c -> Reply.list(c.page(Rows.newestFirst(s.where("apyCers", "uid", c.uid())))));
        s.on("updateApyCer", c -> saveApyCer(s, c));
        s.on("cancelApyCer", c -> {
            JSONObject row = own(s, "apyCers", "id", c.need("id", "缺少申请编号"), c.uid());
            if (!"1".equals(row.getString("active"))) {
                throw new Reply.Fail("1", "该申请已受理，不能撤销");
            }
            s.table("apyCers").remove(row);
            return null;
        });

        // ----- tests -----
        s.on("getTests", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : s.where("tests", "uid", c.uid())) {
                if (c.str("courseNo") == null || c.str("courseNo").equals(t.getString("courseNo"))) {
                    rows.add(t);
                }
            }
            return Reply.list(rows);
        });
        s.on("validateTest", c -> {
            openTest(s, c.uid(), c.need("testNo", "缺少考试编号"));
            return null;
        });
        s.on("getSurvey", c -> s.find("surveys", "courseNo", c.need("courseNo", "缺少课程编号")));
        s.on("addSurvey", c -> {
            JSONObject survey = JSON.parseObject(c.need("infos", "请填写问卷"));
            JSONArray items = survey.getJSONArray("surveyItems");
            for (int i = 0; i < items.size(); i++) {
                JSONArray rd = items.getJSONObject(i).getJSONArray("rdOptions");
                if (rd != null && !rd.isEmpty() && checked(rd) == 0) {
                    throw new Reply.Fail("1", "请完成第" + (i + 1) + "项：" + items.getJSONObject(i).getString("itemName"));
                }
            }
            survey.put("uid", c.uid());
            s.table("surveyAnswers").add(survey);
            return null;
        });
        s.on("getExams", c -> {
            JSONArray exams = new JSONArray();
            for (JSONObject q : s.where("examQuestions", "testNo", openTest(s, c.uid(), c.need("testNo", "缺少考试编号")).getString("testNo"))) {
                JSONObject e = (JSONObject) q.clone();
                e.remove("answer");
                exams.add(e);
            }
            return exams.toJSONString();
        });
        s.on("addTest", c -> "考试成绩：" + submit(s, c, c.uid(), c.need("testNo", "缺少考试编号"), c.str("infos"), c.str("firstCmtDate")) + "分");
        s.on("addTests", c -> {
            JSONArray batches = JSON.parseArray(c.need("infos", "没有要提交的考试"));
            for (int i = 0; i < batches.size(); i++) {
                JSONObject b = batches.getJSONObject(i);
                JSONObject test = test(s, c.uid(), b.getString("testNo"));
                if (test != null && "0".equals(test.getString("testStatus"))) {
                    submit(s, c, c.uid(), b.getString("testNo"), b.getString("infos"), b.getString("firstCmtDate"));
                }
            }
            return null;
        });
        s.on("uploadTestException", c -> {
            JSONObject test = test(s, c.uid(), c.str("testNo"));
            JSONObject row = new JSONObject();
            row.put("uid", c.uid());
            row.put("testNo", c.str("testNo"));
            row.put("opcode", c.str("opcode"));
            s.table("testExceptions").add(row);
            // Leaving the exam more often than the test allows forces the submission.
            int leaves = 0;
            for (JSONObject e : s.where("testExceptions", "uid", c.uid())) {
                if ("0".equals(e.getString("opcode")) && e.getString("testNo").equals(c.str("testNo"))) {
                    leaves++;
                }
            }
            if (test == null || test.getString("leaveLimit") == null || leaves <= test.getIntValue("leaveLimit")) {
                return null;
            }
            JSONObject p = new JSONObject();
            p.put("code", "1");
            p.put("name", "交卷");
            p.put("addition", "离开考试页面已超过" + test.getString("leaveLimit") + "次，请立即交卷");
            return p;
        });
        s.on("tink", c -> {
            c.uid();
            return null;
        });
    }

    /** The row of the user's table whose key equals the id. */
    private static JSONObject own(StubServer s, String table, String key, String id, String uid) {
        return Rows.own(s, table, key, id, uid, "申请不存在");
    }

    private static Object saveLeave(StubServer s, Call c) {
        if (c.str("infos") == null) {
            // revoke (撤回): the request carries only the leaveNo
            JSONObject row = own(s, "leaves", "leaveNo", c.need("id", "缺少申请编号"), c.uid());
            if (!"1".equals(row.getString("canBack"))) {
                throw new Reply.Fail("1", "该请假已审核，不能撤回");
            }
            s.table("leaves").remove(row);
            return null;
        }
        JSONObject in = JSON.parseObject(c.str("infos"));
        JSONObject course = in.getJSONObject("course");
        if (course == null || course.getString("code") == null || "-10".equals(course.getString("code"))) {
            throw new Reply.Fail("1", "请选择课程");
        }
        long days = days(in.getString("leaveStartDate"), in.getString("leaveEndDate"));
        if (days < 1) {
            throw new Reply.Fail("1", "结束日期不能早于开始日期");
        }
        if (Rows.blank(in.getString("leaveReason"))) {
            throw new Reply.Fail("1", "请输入请假原因");
        }
        JSONObject row;
        if (in.getString("leaveNo") != null) {
            row = own(s, "leaves", "leaveNo", in.getString("leaveNo"), c.uid());
            if (!"1".equals(row.getString("canEdit"))) {
                throw new Reply.Fail("1", "该请假已审核，不能修改");
            }
        } else {
            JSONObject user = c.user();
            row = new JSONObject();
            String no = s.nextId("leaves");
            row.put("id", no);
            row.put("leaveNo", no);
            row.put("uid", user.getString("uid"));
            row.put("studentName", user.getString("nickName"));
            row.put("mobile", user.getString("phonenum"));
            row.put("approvalResult", Rows.pair("01", "待审核"));
            row.put("canEdit", "1");
            row.put("canBack", "1");
            s.table("leaves").add(row);
        }
        row.put("course", Rows.pair(course.getString("code"), course.getString("name")));
        row.put("leaveStartDate", in.getString("leaveStartDate"));
        row.put("leaveEndDate", in.getString("leaveEndDate"));
        row.put("leaveDays", String.valueOf(days));
        row.put("leaveReason", in.getString("leaveReason"));
        return null;
    }

    private static Object saveReLearn(StubServer s, Call c) {
        JSONObject in = JSON.parseObject(c.need("infos", "请填写申请"));
        JSONObject course = in.getJSONObject("course");
        if (course == null || course.getString("code") == null || "-10".equals(course.getString("code"))) {
            throw new Reply.Fail("1", "请选择课程");
        }
        if (Rows.blank(in.getString("reason"))) {
            throw new Reply.Fail("1", "请输入申请原因");
        }
        JSONObject row;
        if (in.getString("id") != null) {
            row = own(s, "relearns", "id", in.getString("id"), c.uid());
            if (!"1".equals(row.getString("canEdit"))) {
                throw new Reply.Fail("1", "该申请已审核，不能修改");
            }
        } else {
            row = new JSONObject();
            row.put("id", s.nextId("relearns"));
            row.put("uid", c.uid());
            row.put("Lc", "状态：待审核");
            row.put("canEdit", "1");
            row.put("canDele", "1");
            s.table("relearns").add(row);
        }
        row.put("course", Rows.pair(course.getString("code"), course.getString("name")));
        row.put("reason", in.getString("reason"));
        row.put("La", "课程：" + course.getString("name"));
        row.put("Lb", "原因：" + in.getString("reason"));
        return null;
    }

    private static Object saveApyCer(StubServer s, Call c) {
        JSONObject in = JSON.parseObject(c.need("infos", "请选择要申请的证书"));
        JSONArray cers = in.getJSONArray("cers");
        if (cers == null || cers.isEmpty()) {
            throw new Reply.Fail("1", "请选择要申请的证书");
        }
        JSONObject row;
        if (in.getString("id") != null) {
            row = own(s, "apyCers", "id", in.getString("id"), c.uid());
            if (!"1".equals(row.getString("active"))) {
                throw new Reply.Fail("1", "该申请已受理，不能修改");
            }
        } else {
            row = new JSONObject();
            row.put("id", s.nextId("apyCers"));
            row.put("uid", c.uid());
            row.put("title", "证书申请（待审核）");
            row.put("active", "1");
            s.table("apyCers").add(row);
        }
        List<String> names = new ArrayList<>();
        JSONArray kept = new JSONArray();
        for (int i = 0; i < cers.size(); i++) {
            JSONObject type = s.find("cerTypes", "code", cers.getJSONObject(i).getString("code"));
            if (type == null) {
                throw new Reply.Fail("1", "没有这种证书");
            }
            names.add(type.getString("name"));
            kept.add(type);
        }
        row.put("cers", kept);
        row.put("content", "申请证书：" + String.join("、", names));
        return null;
    }

    /** The user's test with the number, or null. */
    private static JSONObject test(StubServer s, String uid, String testNo) {
        for (JSONObject t : s.where("tests", "uid", uid)) {
            if (t.getString("testNo").equals(testNo)) {
                return t;
            }
        }
        return null;
    }

    /** The user's test that can still be taken. */
    private static JSONObject openTest(StubServer s, String uid, String testNo) {
        JSONObject t = test(s, uid, testNo);
        if (t == null) {
            throw new Reply.Fail("1", "没有这场考试");
        }
        if (!"0".equals(t.getString("testStatus"))) {
            throw new Reply.Fail("1", "该考试已提交");
        }
        return t;
    }

    /**
     * Scores the answers (q_no, q_as) against the test's questions, out of 100; the test becomes
     * taken with that score. A test to be signed needs the signature file.
     */
    private static int submit(StubServer s, Call c, String uid, String testNo, String infos, String firstCmtDate) {
        JSONObject test = openTest(s, uid, testNo);
        if ("1".equals(test.getString("cmtSign")) && c.files.get("signFile") == null) {
            throw new Reply.Fail("1", "请签名后提交");
        }
        JSONArray answers = infos == null ? new JSONArray() : JSON.parseArray(infos);
        List<JSONObject> questions = s.where("examQuestions", "testNo", testNo);
        int right = 0;
        for (JSONObject q : questions) {
            for (int i = 0; i < answers.size(); i++) {
                JSONObject a = answers.getJSONObject(i);
                if (q.getString("questionNo").equals(a.getString("q_no")) && right(q, a.getString("q_as"))) {
                    right++;
                }
            }
        }
        int score = questions.isEmpty() ? 0 : Math.round(100f * right / questions.size());
        test.put("testStatus", "1");
        test.put("testScore", String.valueOf(score));
        JSONObject result = new JSONObject();
        result.put("uid", uid);
        result.put("testNo", testNo);
        result.put("infos", infos);
        result.put("firstCmtDate", firstCmtDate);
        result.put("score", score);
        result.put("signFile", c.files.get("signFile") == null ? 0 : c.files.get("signFile").length);
        s.table("testResults").add(result);
        return score;
    }

    /** Multiple choice answers come as a JSON array (["A","C"]) against "A,C"; others as text. */
    private static boolean right(JSONObject q, String answer) {
        if (answer == null) {
            return false;
        }
        String key = q.getString("answer");
        if ("02".equals(q.getString("questionTypeKbn"))) {
            List<String> given = JSON.parseArray(answer, String.class);
            List<String> want = new ArrayList<>();
            Collections.addAll(want, key.split(","));
            Collections.sort(given);
            Collections.sort(want);
            return given.equals(want);
        }
        return key.equals(answer.trim());
    }

    private static int checked(JSONArray options) {
        int n = 0;
        for (int i = 0; i < options.size(); i++) {
            if ("1".equals(options.getJSONObject(i).getString("isChecked"))) {
                n++;
            }
        }
        return n;
    }

    /** Days from start to end (yyyy-M-d), both counted; below 1 when the end is before the start. */
    private static long days(String start, String end) {
        if (Rows.blank(start) || Rows.blank(end)) {
            throw new Reply.Fail("1", "请选择请假日期");
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
        try {
            return (f.parse(end).getTime() - f.parse(start).getTime()) / 86400000L + 1;
        } catch (ParseException e) {
            throw new Reply.Fail("1", "日期格式不正确");
        }
    }
}
