package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Course endpoints: home data, categories, course lists and search, detail with lessons, essays and
 * dynamics, comments, questions and answers, hot words and class check-in.
 */
public class CourseApi {

    static void register(StubServer s) {
        s.on("getHomeAllData", c -> {
            JSONObject home = new JSONObject();
            List<JSONObject> nor = s.where("courses", "t_model", "NOR");
            nor.sort((a, b) -> b.getIntValue("scanCount") - a.getIntValue("scanCount"));
            home.put("courses", first(nor, 6));
            List<JSONObject> essays = Rows.all(s, "essays");
            essays.sort((a, b) -> b.getIntValue("scanCount") - a.getIntValue("scanCount"));
            home.put("essaies", first(essays, 3));
            return home;
        });
        s.on("getCourseAllClsf", c -> {
            String model = c.str("t_model");
            boolean all = Rows.blank(model) || "ALL".equals(model);
            return Reply.list(all ? Rows.all(s, "courseCls") : s.where("courseCls", "t_model", model));
        });
        s.on("getCourses", c -> {
            List<JSONObject> rows = new ArrayList<>();
            String word = c.str("searchName");
            for (JSONObject r : Rows.all(s, "courses")) {
                if (!matches(c, r, "t_model") || !matches(c, r, "t_fcode") || !matches(c, r, "t_scode")
                        || !matches(c, r, "t_tcode")) continue;
                if (!all(c.str("tags")) && !Arrays.asList(r.getString("tags").split(",")).contains(c.str("tags"))) continue;
                if (!Rows.blank(word) && !r.getString("title").contains(word) && !r.getString("brief").contains(word)) continue;
                rows.add(r);
            }
            if ("02".equals(c.str("orderby"))) {
                rows.sort((a, b) -> b.getIntValue("scanCount") - a.getIntValue("scanCount"));
            } else {
                rows.sort((a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
            }
            return Reply.list(c.page(rows));
        });
        s.on("getVdTag", c -> Reply.list(Rows.all(s, "vdTags")));
        s.on("getHotSearchWord", c -> {
            List<String> words = new ArrayList<>();
            for (JSONObject r : Rows.all(s, "hotWords")) words.add(r.getString("word"));
            return Reply.list(words);
        });
        s.on("getCourseDtl", c -> {
            JSONObject course = course(s, c.need("id", "课程信息错误"));
            course.put("scanCount", String.valueOf(course.getIntValue("scanCount") + 1));
            JSONObject dtl = new JSONObject();
            dtl.putAll(course);
            dtl.put("classInfos", s.where("lessons", "courseId", course.get("id")));
            dtl.put("evlts", first(Rows.newestFirst(s.where("courseEvas", "courseId", course.get("id"))), 3));
            dtl.put("qs", first(questions(s, course.getString("id")), 3));
            dtl.put("esies", first(s.where("essays", "courseId", course.get("id")), 3));
            return dtl;
        });
        s.on("getPeriods", c -> Reply.list(s.where("lessons", "courseId", course(s, c.need("id", "课程信息错误")).get("id"))));
        s.on("getCourseEvas", c -> Reply.list(c.page(Rows.newestFirst(s.where("courseEvas", "courseId", c.str("id"))))));
        s.on("cmtCourseEva", c -> {
            JSONObject user = c.user();
            String courseId = course(s, c.need("id", "课程信息错误")).getString("id");
            JSONObject eva = new JSONObject();
            eva.put("ev_id", s.nextId("courseEvas", "ev_id", "v"));
            eva.put("courseId", courseId);
            eva.put("ev_ct", c.need("content", "请输入回复内容"));
            eva.put("ev_date", Rows.today());
            eva.put("user", Rows.pub(user));
            s.table("courseEvas").add(eva);
            return eva.getString("ev_id");
        });
        s.on("getEssaies", c -> {
            String id = c.str("id");
            return Reply.list(c.page(Rows.blank(id) ? Rows.all(s, "essays") : s.where("essays", "courseId", id)));
        });
        s.on("getDyns", c -> Reply.list(c.page(s.where("dyns", "dyn_type", c.need("dyn_type", "动态类型错误")))));
        s.on("getHomeSoldierData", c -> {
            JSONObject data = new JSONObject();
            data.put("sdDy", first(s.where("dyns", "dyn_type", "01"), 3));
            data.put("spDy", first(s.where("dyns", "dyn_type", "02"), 3));
            return data;
        });
        s.on("plCls", c -> {
            JSONObject row = s.find("essays", "id", c.str("id"));
            if (row == null) row = s.find("dyns", "id", c.str("id"));
            if (row != null) row.put("scanCount", String.valueOf(row.getIntValue("scanCount") + 1));
            return "";
        });
        // With a course id: that course's questions; without one: the caller's own.
        s.on("getQAs", c -> Reply.list(c.page(Rows.blank(c.str("id")) ? mine(s, c.uid()) : questions(s, c.str("id")))));
        s.on("getQADtl", c -> {
            JSONObject q = question(s, c.need("id", "问题信息错误"));
            JSONObject qa = new JSONObject();
            qa.put("qa_q", q);
            qa.put("qa_as", first(Rows.newestFirst(s.where("answers", "q_id", q.get("q_id"))), 3));
            return qa;
        });
        s.on("getQEvas", c -> Reply.list(c.page(Rows.newestFirst(s.where("answers", "q_id", c.need("id", "问题信息错误"))))));
        s.on("cmtQ", c -> {
            JSONObject user = c.user();
            JSONObject q = new JSONObject();
            q.put("q_id", s.nextId("questions", "q_id", "q"));
            q.put("courseId", Rows.blank(c.str("id")) ? "" : course(s, c.str("id")).getString("id"));
            q.put("q_tl", c.need("q_tl", "请输入问题标题"));
            q.put("q_ct", c.need("q_ct", "请输入问题内容"));
            q.put("q_date", Rows.today());
            q.put("q_fc", c.str("t_fcode"));
            q.put("q_sc", c.str("t_scode"));
            q.put("q_tc", c.str("t_tcode"));
            q.put("user", Rows.pub(user));
            s.table("questions").add(q);
            return q.getString("q_id");
        });
        s.on("cmtA", c -> {
            JSONObject user = c.user();
            JSONObject q = question(s, c.need("id", "问题信息错误"));
            JSONObject a = new JSONObject();
            a.put("a_id", s.nextId("answers", "a_id", "a"));
            a.put("q_id", q.getString("q_id"));
            a.put("a_ct", c.need("a_ct", "请输入回答内容"));
            a.put("a_date", Rows.today());
            a.put("user", Rows.pub(user));
            s.table("answers").add(a);
            return a.getString("a_id");
        });
        s.on("studentIsCheckIn", c -> {
            String uid = c.uid();
            for (JSONObject code : s.where("checkCodes", "active", "1")) {
                if (checkIn(s, uid, code.getString("code")) == null) return "1";
            }
            return "0";
        });
        s.on("studentCheckIn", c -> {
            String uid = c.uid();
            String code = c.need("checkCode", "请输入签到码");
            JSONObject open = s.find("checkCodes", "code", code);
            if (open == null || !"1".equals(open.getString("active"))) throw new Reply.Fail("1", "签到码无效，请向老师确认");
            if (checkIn(s, uid, code) != null) throw new Reply.Fail("1", "本课时已签到");
            JSONObject in = new JSONObject();
            in.put("uid", uid);
            in.put("code", code);
            in.put("date", Rows.today());
            s.table("checkIns").add(in);
            return open.getString("title");
        });
    }

    private static JSONObject course(StubServer s, String id) {
        JSONObject course = s.find("courses", "id", id);
        if (course == null) throw new Reply.Fail("1", "课程不存在");
        return course;
    }

    private static JSONObject question(StubServer s, String id) {
        JSONObject q = s.find("questions", "q_id", id);
        if (q == null) throw new Reply.Fail("1", "问题不存在");
        return q;
    }

    /** The questions of a course (all with no id), newest first, each with its answer count. */
    private static List<JSONObject> questions(StubServer s, String courseId) {
        List<JSONObject> qs = Rows.newestFirst(Rows.blank(courseId) ? Rows.all(s, "questions") : s.where("questions", "courseId", courseId));
        for (JSONObject q : qs) q.put("q_ac", String.valueOf(s.where("answers", "q_id", q.get("q_id")).size()));
        return qs;
    }

    private static List<JSONObject> mine(StubServer s, String uid) {
        List<JSONObject> qs = new ArrayList<>();
        for (JSONObject q : questions(s, null)) {
            if (uid.equals(q.getJSONObject("user").getString("uid"))) qs.add(q);
        }
        return qs;
    }

    private static JSONObject checkIn(StubServer s, String uid, String code) {
        for (JSONObject r : s.where("checkIns", "uid", uid)) {
            if (code.equals(r.getString("code"))) return r;
        }
        return null;
    }

    /** A request code that is empty or "-10" (all) matches every row. */
    private static boolean matches(Call c, JSONObject row, String field) {
        return all(c.str(field)) || c.str(field).equals(row.getString(field));
    }

    private static boolean all(String code) {
        return Rows.blank(code) || "-10".equals(code);
    }

    private static List<JSONObject> first(List<JSONObject> rows, int n) {
        return new ArrayList<>(rows.subList(0, Math.min(n, rows.size())));
    }
}
