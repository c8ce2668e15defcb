/*
 * Turns a test's question data into an ordered question list, turns the user's choices into answer
 * strings, and keeps a per-user countdown for the test. shuffleTestStr parses JSON and hands the
 * questions to shuffleTest, which shuffles them, groups them by type code 01 to 05, and appends
 * case questions through genOrderCaseExam and reCreateExam. genExamResByTestNo builds result
 * records from the exams the DAO has stored. The timer keeps an end time under the key from
 * genTimeKey: startTestTime writes it, getEndTime reads it back, and getTimeCount formats what
 * remains and may post a TEST_07 request through tink.
 */
package com.misavia.saipustu.model.test.model;

import com.alibaba.fastjson.JSON;
import com.att.amzlibra.util.xSP;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.req.TestQ;
import com.misavia.saipustu.model.rsp.MasterData;
import com.misavia.saipustu.model.rsp.UserInfo;
import com.misavia.saipustu.tool.util.LocalStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 测试工具类
 */
public class TestUtil {

    /** 主数据 */
    public static MasterData SMASTER_DATA = LocalStore.getMasterData();

    /**
     * 解析json并打乱、按题型排序测试题
     * @param jsonstr    存储测试数据的json字符串
     * @param mTestNo    测试编号
     */
    public static List<Exam> shuffleTestStr(String jsonstr, String mTestNo){
        // An empty input string gives null, while shuffleTest gives an empty list for no
        // questions.
        if( xStr.isEmpty(jsonstr) ){
            return null;
        }
        return shuffleTest(JSON.parseArray(jsonstr, Exam.class), mTestNo);
    }

    /**
     * 打乱测试题，按题型01~05排序，case题放在最后
     *
     * @param allTest 测试题列表
     * @param mTestNo 测试编号
     */
    public static List<Exam> shuffleTest(List<Exam> allTest, String mTestNo) {
        if( xStr.isEmpty(allTest) ){
            return new ArrayList<>();
        }
        // The shuffle is done in place on the caller's list, and each type bucket keeps this
        // random order.
        Collections.shuffle(allTest);
        List<Exam> mshuffleTest = new ArrayList<>();
        List<Exam> type01list = new ArrayList<>();
        List<Exam> type02list = new ArrayList<>();
        List<Exam> type03list = new ArrayList<>();
        List<Exam> type04list = new ArrayList<>();
        List<Exam> type05list = new ArrayList<>();
        List<Exam> caseList = new ArrayList<>();
        for (Exam exam : allTest) {
            if( exam == null ){
                continue;
            }
            // fitValue runs on every non-null exam, case questions included, before any grouping.
            exam.fitValue(mTestNo);
            // Case questions are taken out whatever their type, so they always come after all type
            // 01 to 05 questions.
            if( "02".equals(exam.getIsCase()) ){
                //带入案例
                caseList.add(exam);
            }else{
                // A non-case question whose type is not 01 to 05 goes into no bucket and so is
                // left out of the result.
                if ("01".equals(exam.getQuestionTypeKbn())) {
                    type01list.add(exam);
                }
                if ("02".equals(exam.getQuestionTypeKbn())) {
                    type02list.add(exam);
                }
                if ("03".equals(exam.getQuestionTypeKbn())) {
                    type03list.add(exam);
                }
                if ("04".equals(exam.getQuestionTypeKbn())) {
                    type04list.add(exam);
                }
                if ("05".equals(exam.getQuestionTypeKbn())) {
                    type05list.add(exam);
                }
            }
        }
        // The order of these addAll calls fixes the final order; for example, shuffled [03a, 01b,
        // case c1, 01c] becomes [01b, 01c, 03a, c1].
        mshuffleTest.addAll(type01list);
        mshuffleTest.addAll(type02list);
        mshuffleTest.addAll(type03list);
        mshuffleTest.addAll(type04list);
        mshuffleTest.addAll(type05list);
        //add case exam
        mshuffleTest.addAll(genOrderCaseExam(caseList));

        return mshuffleTest;
    }

    /**
     * 生成排序后的case exam
     */
    static List<Exam> genOrderCaseExam(List<Exam> exams){
        List<Exam> result = new ArrayList<>();
        if( xStr.isEmpty(exams) ){
            return result;
        }
        //重复的去掉
        List<String> okeys = new ArrayList<>();
        // Collects each distinct case number once, in first-seen order of the shuffled list, so
        // case groups come out in random order but are never repeated.
        for(Exam exam : exams){
            if( "02".equals(exam.getIsCase()) ){
                if( !okeys.contains(exam.getCaseNo()) ){
                    okeys.add(exam.getCaseNo());
                }
            }
        }
        for(String okey : okeys){
            List<Exam> mExams = new ArrayList<>();
            for(Exam e : exams){
                if( okey.equals(e.getCaseNo()) ){
                    mExams.add(e);
                }
            }
            // Each group is rebuilt so that its first member carries the group size.
            result.addAll(reCreateExam(mExams));
        }
        return result;
    }


    /**
     * 构造同一case的数据，第一题记录case题数
     */
    static List<Exam> reCreateExam(List<Exam> exams){
        List<Exam> result = new ArrayList<>();
        if( xStr.isEmpty(exams) ){
            return result;
        }
        //case起始的第一题。
        Exam base = exams.get(0);
        // For a case with three questions, the first gets a case count of 3 and the others are
        // left unchanged.
        base.setCaseCount(exams.size());
        result.add(base);
        //其余的
        for(Exam exam : exams){
            // The base was already added, so any member with the same question number as the base
            // is skipped here.
            if( base.getQuestionNo() == exam.getQuestionNo() ){
                continue;
            }
            result.add(exam);
        }
        return result;
    }

    /**
     * 整数返回字符串
     */
    public static String int2AscStr(int pos) {
        // Casts the code point to a char, so 65 gives "A".
        return String.valueOf((char) pos);
    }

    /**
     * 获取单选的答案
     */
    public static String genRAns(List<CRModel> crs) {
        if (crs == null) {
            return null;
        }
        String ret = null;
        for (CRModel r : crs) {
            if (r == null) {
                continue;
            }
            // Only the code of the first selected option is returned; no selection gives null.
            if (r.isRetd()) {
                ret = r.getCode();
                break;
            }
        }
        return ret;
    }

    /**
     * 获取填空的答案
     */
    public static String genEAns(List<CRModel> eds) {
        if (eds == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (CRModel r : eds) {
            if (r == null) {
                continue;
            }
            // Names are collected whether or not the entry is selected, and are returned as a JSON
            // array such as ["x","y"].
            names.add(r.getName());
        }
        return JSON.toJSONString(names);
    }

    /**
     * 获取多选的答案
     */
    public static String genCAns(List<CRModel> crs) {
        if (crs == null) {
            return null;
        }
        StringBuilder sbs = new StringBuilder();
        for (CRModel r : crs) {
            if (r == null) {
                continue;
            }
            if (r.isRetd()) {
                // Each selected code is followed by a comma, and the trailing one is kept: "A,C,"
                // for two picks, "" for none.
                sbs.append(r.getCode() + ",");
            }
        }
        return sbs.toString();
    }

    /**
     * 根据测试编号生成答题结果
     */
    public static List<ExamRes> genExamResByTestNo(String mTestNo) {
        // A null list from the DAO gives null rather than an empty result.
        List<Exam> exams = AbDaoUtil.findExam(mTestNo);
        if (exams == null) {
            return null;
        }
        List<ExamRes> ers = new ArrayList<>();
        for (Exam e : exams) {
            ExamRes er = new ExamRes();
            er.setQ_no(String.valueOf(e.getQuestionNo()));
            switch (e.getQuestionTypeKbn()) {
                case "01":
                    er.setQ_as(e.getU_answer());
                    break;
                case "02":
                    // A multiple-choice answer stored as "A,C," is sent as the JSON array
                    // ["A","C"]; any other known type is copied as stored.
                    er.setQ_as(JSON.toJSONString(getCheckOptions(e.getU_answer())));
                    break;
                case "03":
                    er.setQ_as(e.getU_answer());
                    break;
                case "04":
                    er.setQ_as(e.getU_answer());
                    break;
                case "05":
                    er.setQ_as(e.getU_answer());
                    break;
                // An unknown type still adds a record, with the question number set and no answer.
                default:
                    break;
            }
            ers.add(er);
        }
        return ers;
    }

    /**
     * 获取选项
     */
    public static List<String> getCheckOptions(String options) {
        List<String> ret = new ArrayList<>();
        if (xStr.isEmpty(options)) {
            return ret;
        }
        String[] circles = options.split(",");
        // split drops trailing empty strings, so "A,C," gives [A, C]; the returned list is
        // fixed-size, unlike the empty list above.
        return Arrays.asList(circles);
    }


    public static void startTestTime(String mTestNo, String timeM) {
        // timeM is a number of minutes as text; parseInt throws NumberFormatException on text that
        // is not a number.
        xSP.put(genTimeKey(mTestNo), genEndTime(Integer.parseInt(timeM)));
    }

    public static String genEndTime(int minutes) {
        //date转字符串
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        long cur = (new Date()).getTime();
        // For example, 30 minutes adds 1,800,000 ms to the current time.
        long next = cur + minutes * 60 * 1000;
        Date end = new Date(next);
        return sdf.format(end);
    }

    public static Date getEndTime(String mTestNo) {
        Date ret = null;
        //字符串转date
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        // A missing key reads as "", so parsing is skipped and null is returned.
        String storedEnd = (String) xSP.get(genTimeKey(mTestNo), "");
        try {
            if (xStr.isNotEmpty(storedEnd)) {
                ret = sdf.parse(storedEnd);
            }
        } catch (ParseException e) {
            // A malformed stored value also ends in null, because the parse error is caught here.
            e.getMessage();
        }
        return ret;
    }

    public static void clearEndTime(String mTestNo) {
        xSP.remove(genTimeKey(mTestNo));
    }

    public static String getTimeCount(Date end) {
        String ret = "0";
        if (end != null) {
            long current = new Date().getTime();
            long endTime = end.getTime();
            if (endTime > current) {
                // For example, 125,500 ms left gives 2 minutes and (125,500 − 120,000) / 1000 = 5
                // seconds, so "2分5秒"; an end time that is null or already past gives "0".
                long cutmin = endTime - current;
                long minutes = cutmin / 60000;
                long seconds = (cutmin - minutes * 60 * 1000) / 1000;
                // Passes the whole seconds left, 125 in the example above, and runs only while
                // time remains.
                tink(cutmin / 1000);
                return minutes + "分" + seconds + "秒";
            }
        }
        return ret;
    }

    /**
     * 残り秒数がマスタのtickTimeの倍数になるたびに、TEST_07を送信する。
     *
     * @param ss 残り秒数
     */
    private static void tink(long ss) {
        // SMASTER_DATA is read from the store when the class initializes, so tick time saved later
        // is only seen if the field is reassigned.
        if (SMASTER_DATA == null) {
            return;
        }
        String tt = SMASTER_DATA.getTickTime();
        if (xStr.isEmpty(tt)) {
            return;
        }
        // A tick time that is empty, "-1" or "0" turns the request off; non-numeric text makes
        // parseInt throw.
        if ("-1".equals(tt)) {
            return;
        }
        int tik = Integer.parseInt(tt);
        if (tik == 0) {
            return;
        }
        long tic = tik;
        if (ss < tic) {
            return;
        }
        // With tick time 60, 120 seconds left posts the request, while 119 or 30 left does not.
        if (ss % tic != 0) {
            return;
        }

        TestQ testq = new TestQ();
        testq.comBuild();
        // The token is added only when the store has one.
        if (!xStr.isEmpty(LocalStore.getToken2())) {
            testq.setToken(LocalStore.getToken2());
        }
        MobileApi.postTink("TEST_07", ApiConfig.toJson(testq));
    }

    public static String genTimeKey(String mTestNo) {
        String ret = null;
        UserInfo mUserInfo = LocalStore.getUserInfo();
        if (mUserInfo != null) {
            // Joining the test number and the uid gives each user a separate timer per test; with
            // no stored user the key is null.
            ret = mTestNo + mUserInfo.getUid();
        }
        return ret;
    }

}
