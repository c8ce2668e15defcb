/*
 * Static helpers over one lazily opened xUtils DbManager. They read and write banner link rows,
 * notes, messages, course entries, tests and their exams, and they store user answers. Every
 * operation reaches the database through initDbMang, which reloads S_USER_IDENTITY from LocalStore
 * and opens the database on first use. Test, exam and course queries then filter on that identity,
 * while notes and messages filter on a uid instead. initDbConfig attaches the upgrade listener
 * before opening the database, and any other call made first opens it without one. Each
 * DbException is caught and logged, so callers get null, an empty list, zero or nothing back
 * instead.
 */
package com.misavia.saipustu.model.db;

import android.database.Cursor;

import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.util.xL;
import com.att.amzlibra.util.xSP;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.model.rsp.UserInfo;
import com.misavia.saipustu.model.test.model.CRModel;
import com.misavia.saipustu.model.test.model.Exam;
import com.misavia.saipustu.model.test.model.TestModel;
import com.misavia.saipustu.model.test.model.TestUtil;
import com.misavia.saipustu.tool.util.LocalStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class AbDaoUtil {
    //数据库配置
    private static DbManager.DaoConfig daoConfig;
    /**
     * Shared by every call once it is opened. The upgrade listener also assigns it, so addColumn
     * can use the database while x.getDb is still opening it.
     */
    private static DbManager dbManager;
    /**
     * The current user identity, used to scope test, exam and course rows. initDbMang rewrites it
     * on every call.
     */
    private static String S_USER_IDENTITY;

    /**
     * Private, so the class is used only through its static methods.
     */
    private AbDaoUtil() {
        S_USER_IDENTITY = LocalStore.getUid2();
    }

    /**
     * 保存广播图跳转地址
     * @param data
     */
    public static void saveAllHref(List<HrefInfo> data) {
        // An empty list returns before anything is deleted, so the stored links survive. Otherwise
        // all HrefInfo rows, of every type, are removed and then each new row is saved. One try
        // block wraps both loops, so a failed save leaves only the rows that were saved before it.
        if (xStr.isEmpty(data)) {
            return;
        }
        try {
            for (int i = 0; i < 3; i++) {
                initDbMang().delete(HrefInfo.class);
            }

            for (HrefInfo hrefInfo: data) {
                initDbMang().save(hrefInfo);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取广播图地址信息
     * @param type
     * @return
     */
    public static List<HrefInfo> getHrefInfos(String type) {
        // Never returns null: finding no matching rows and hitting a DbException both give an
        // empty list.
        List<HrefInfo> dataList = new ArrayList<>();
        try {

            List<HrefInfo> dbr = initDbMang().selector(HrefInfo.class)
                    .where("type", "=", type)
                    .findAll();
            if (!xStr.isEmpty(dbr)) {
                dataList.addAll(dbr);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * Returns the first row for the type in the order the query returns them, or null when there
     * is none.
     */
    public static HrefInfo getHrefInfo(String type) {

        List<HrefInfo> dbr = getHrefInfos(type);
        if (!xStr.isEmpty(dbr)) {
            return dbr.get(0);
        }
        return null;
    }

    // 获取备忘录
    public static List<Note> getNotes() {
        // Without a logged-in user, every note is returned regardless of uid; with one, only that
        // user's notes are returned. Both cases are ordered by cDate, and a DbException leaves the
        // result null.
        UserInfo userInfo = LocalStore.getUserInfo();
        List<Note> result = null;
        try {
            if (userInfo == null) {
                result = initDbMang().selector(Note.class).orderBy("cDate").findAll();
            } else {
                result = initDbMang().selector(Note.class).where("uid", "=", userInfo.getUid()).orderBy("cDate").findAll();
            }
        } catch (DbException dbe) {
            dbe.printStackTrace();
        }

        return result;
    }

    /**
     * Returns null when no row has this id or when the query fails.
     */
    public static Note getNoteById(int id) {
        Note result = null;
        try {
            result = initDbMang().selector(Note.class).where("id", "=", id).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;

    }

    public static void saveNote(Note note) {
        if (note==null){
            return;
        }
        // Stamps the note with the logged-in uid so that getNotes finds it. With no user logged
        // in, the note keeps the uid it already has.
        UserInfo userInfo = LocalStore.getUserInfo();
        if(userInfo != null){
            note.setUid(userInfo.getUid());
        }
        try {
            initDbMang().save(note);
            // The event is posted only after a successful save, because a DbException skips this
            // line.
            xEbs.post(new xAppMsg("UPDATE_NOTE_01"));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void updateNote(Note note) {
        if(note==null){
            return;
        }
        try {
            // The empty array names no columns. The uid is not restamped here, unlike in saveNote.
            initDbMang().update(note, new String[0]);
            xEbs.post(new xAppMsg("UPDATE_NOTE_01"));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void delNote(Note note) {
        try {
            // There is no null check and, unlike save and update, no UPDATE_NOTE_01 event is
            // posted.
            initDbMang().delete(note);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存信息
     * @param msgN
     */
    public static void storeMsg (MsgN msgN) {
        xL.j(msgN);
        if (msgN==null){
            return;
        }
        UserInfo userInfo = LocalStore.getUserInfo();
        if(userInfo != null){
            msgN.setUid(userInfo.getUid());
        }
        try {
        	// Deduplicates by msgId: a message that is already stored is left as it is and not
        	// updated. getMsgById catches its own errors, so a failed lookup returns null and the
        	// save is still attempted.
        	MsgN storedMsg = getMsgById(msgN.getMsgId());
        	if(storedMsg == null){
        		//缓存中没有,则保存
        		 initDbMang().save(msgN);
        	}
            
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    
    public static MsgN getMsgN(String type) {
    	MsgN msgN = null;
		try {
			xL.e(type);
			// Filters on LocalStore.getUid2(), while storeMsg stamps the uid from UserInfo.
			WhereBuilder where = WhereBuilder.b("type","=",type).
			and("uid", "=", LocalStore.getUid2());
			
			// Sorts on msgid in descending order, so findFirst returns the message of this type
			// with the greatest msgid, or null if there is none.
			msgN = initDbMang().selector(MsgN.class).where(where).orderBy("msgid", true).findFirst();
			
		} catch (DbException e) {
			 e.printStackTrace();
		}
		
    	return msgN;
    }
    
    public static MsgN getMsgById(String id) {
    	MsgN msgN = null;
		try {
			msgN = initDbMang().selector(MsgN.class).where("msgid","=",id).
			findFirst();
		} catch (DbException e) {
			 e.printStackTrace();
		}
    	return msgN;
    }

    public static List<ElcInfo> getElcInfos() {
        List<ElcInfo> result = null;
        try {
            // Matches rows on user_indfct, so an ElcInfo saved without that field set is never
            // listed. A DbException gives null.
            result = initDbMang().selector(ElcInfo.class).where("user_indfct", "=", S_USER_IDENTITY).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static ElcInfo getElcInfo(ElcInfo elcInfo) {
        ElcInfo result = null;
        try {
            // elcInfo must be non-null. A row is returned only when its identity, elc_id and
            // elc_type all match.
            result = initDbMang().selector(ElcInfo.class).where("user_indfct", "=", S_USER_IDENTITY)
                    .and("elc_id", "=", elcInfo.getElc_id()).and("elc_type", "=", elcInfo.getElc_type()).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }


    public static void saveElcInfo(ElcInfo elcInfo) {

        try {
            // Saves the entry as given. user_indfct is not filled in here, so callers must set it
            // before saving.
            initDbMang().save(elcInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    public static void delElcInfo(ElcInfo elcInfo){
        try {
            initDbMang().delete(elcInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录首次失败提交时间
     *
     * @param testModel
     */
    public static void cmtTestFailed(TestModel testModel) {
        if (testModel == null) {
            return;
        }
        // Records only the first failure: once a row for this testNo exists, later calls leave its
        // firstCmtDate unchanged.
        TestModel storedTest = selectTestInfo(testModel);
        if (storedTest == null) {
            try {
                testModel.setFirstCmtDate(xStr.getNowDateStr());
                initDbMang().saveOrUpdate(testModel);
            } catch (DbException e) {
                xL.e("" + e.getMessage());
            }
        }
    }

    public static void delTestInfo(TestModel testModel) {
        if (testModel == null) {
            return;
        }
        // The end time is cleared before the rows are deleted, so it is gone even if the database
        // delete fails. If deleting the test row throws, deleteAllExam is skipped and its exams
        // stay.
        TestUtil.clearEndTime(testModel.getTestNo());
        try {
            initDbMang().delete(testModel);
            deleteAllExam(testModel.getTestNo());
        } catch (DbException e) {

        }
    }

    /**
     * 找到指定试题信息
     */
    public static TestModel selectTestInfo(TestModel testModel) {
        if (testModel == null) {
            return null;
        }
        TestModel rt = null;
        try {
            // Matches on the current identity and the testNo. Returns null when no row exists or
            // the query fails.
            rt = initDbMang().selector(TestModel.class).where("userIdty", "=", S_USER_IDENTITY)
                    .and("testNo", "=", testModel.getTestNo())
                    .findFirst();
        } catch (DbException e) {

        }
        return rt;
    }

    /**
     * 获取试题第一次提交时间
     */
    public static String selectTestCmtFirstTime(TestModel testModel) {
        if (testModel == null) {
            return null;
        }
        String rt = null;
        TestModel storedTest = selectTestInfo(testModel);
        // Returns null only for a null argument and "" when no row is stored. Otherwise it returns
        // the stored date, which may itself be null or empty.
        if (storedTest != null) {
            rt = storedTest.getFirstCmtDate();
        } else {
            rt = "";
        }
        return rt;
    }

    /**
     * 返回存户在数据库中所有考试
     */
    public static List<TestModel> selectAllTest() {
        List<TestModel> rt = null;
        try {
            // Returns null, not an empty list, when the query fails.
            rt = initDbMang().selector(TestModel.class).where("userIdty", "=", S_USER_IDENTITY)
                    .findAll();
        } catch (DbException e) {

        }
        return rt;
    }

    /**
     * 生成完整的考试列表
     *
     * @param testModels
     * @return
     */
    public static List<TestModel> genFullTestList(List<TestModel> testModels) {
        if (testModels == null) {
            testModels = new ArrayList<TestModel>();
        }
        // Appends stored tests that are missing from the given list, matched by testNo, and sets
        // their status to "0". The passed list is changed in place and returned. For example,
        // given [A, B] with B and C stored, the result is [A, B, C] and C's status becomes "0".
        // Stored rows without a testNo are skipped.
        List<TestModel> storedTests = selectAllTest();
        if (xStr.isEmpty(storedTests)) {
            return testModels;
        }
        for (TestModel testModel : storedTests) {
            if (testModel == null) {
                continue;
            }
            String testNo = testModel.getTestNo();
            if (xStr.isEmpty(testNo)) {
                continue;
            }
            boolean found = false;
            for (TestModel listedTest : testModels) {
                if (listedTest == null) {
                    continue;
                }
                String listedTestNo = listedTest.getTestNo();
                if (testNo.equals(listedTestNo)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                testModel.setTestStatus("0");
                testModels.add(testModel);
            }
        }
        return testModels;
    }

    /**
     * 清除无用考试
     * @param testModels
     */
    public static void clearUselessTest(List<TestModel> testModels) {
        // A null list wipes every test and exam row for all users. Otherwise, each stored test
        // that is absent from the list is deleted along with its exams, unless it has a
        // firstCmtDate. For example, with [A] listed and B and C stored, where only C has a date,
        // B is deleted and C is kept. An empty list treats every stored test as absent.
        if (testModels == null) {
            deleteAllTestExamInfo();
        } else {
            List<TestModel> storedTests = selectAllTest();
            if (storedTests == null) {
                return;
            }
            if (xStr.isEmpty(storedTests)) {
                return;
            }
            for (TestModel testModel : storedTests) {
                if (testModel == null) {
                    continue;
                }
                String testNo = testModel.getTestNo();
                if (xStr.isEmpty(testNo)) {
                    continue;
                }
                boolean keep = false;
                for (TestModel listedTest : testModels) {
                    if (listedTest == null) {
                        continue;
                    }
                    String listedTestNo = listedTest.getTestNo();
                    if (testNo.equals(listedTestNo)) {
                        keep = true;
                        break;
                    }
                }
                if (!keep) {
                    String firstCmtDate = testModel.getFirstCmtDate();
                    if (xStr.isEmpty(firstCmtDate)) {
                        delTestInfo(testModel);
                    }
                }
            }

        }
    }

    /**
     * 获取考试试题
     */
    public static List<Exam> findExam(String testNo) {
        // Returns null for a null testNo or on a DbException. Otherwise it returns that test's
        // exams for the current identity.
        if (testNo == null) {
            return null;
        }
        List<Exam> rt = null;
        try {
            rt = initDbMang().selector(Exam.class).where("userIdty", "=", S_USER_IDENTITY)
                    .and("testNo", "=", testNo)
                    .findAll();
        } catch (DbException e) {
            xL.e("" + e.getMessage());
        }
        return rt;
    }

    /**
     * 获取指定考试试题
     */
    public static long findExamCount(String testNo) {
        // Counts the rows instead of loading them, and returns 0 for a null testNo or on failure.
        if (testNo == null) {
            return 0;
        }
        long rt = 0;
        try {
            rt = initDbMang().selector(Exam.class).where("userIdty", "=", S_USER_IDENTITY)
                    .and("testNo", "=", testNo)
                    .count();
        } catch (DbException e) {
            xL.e(" " + e.getMessage());
        }
        return rt;
    }

    /**
     * 存储所有试题
     */
    public static void saveAllExams(List<Exam> exams) {
        if (exams != null) {
            // Each exam is saved separately and saveExam logs its own errors, so one failure does
            // not stop the rest.
            for (Exam exam : exams) {
                saveExam(exam);
            }
        }
    }

    public static void saveExam(Exam exam) {
        try {
            initDbMang().saveOrUpdate(exam);
        } catch (DbException e) {
            xL.e("" + e.getMessage());
        }
    }

    public static void deleteAllExam(String testNo) {
        try {
            // Removes only the exam rows for this testNo and identity; the test rows are
            // untouched.
            WhereBuilder where = WhereBuilder.b("testNo", "=", testNo).
                    and("userIdty", "=", S_USER_IDENTITY);
            initDbMang().delete(Exam.class, where);
            initDbMang().delete(Exam.class, where);
            initDbMang().delete(Exam.class, where);
        } catch (DbException e) {
            xL.e("" + e.getMessage());
        }
    }

    /**
     * 删除所有试题
     */
    public static void deleteAllTestExamInfo() {
        try {
            // There is no where clause, so test and exam rows of every identity are removed.
            initDbMang().delete(TestModel.class);
            initDbMang().delete(Exam.class);
            initDbMang().delete(TestModel.class);
            initDbMang().delete(Exam.class);
        } catch (DbException e) {
            xL.e("" + e.getMessage());
        }
    }

    /**
     * 保存答案
     */
    public static void saveAnswer(Exam exam, List<CRModel> crModels) {
        // Both exam and its question type code must be non-null, because switching on a null
        // string throws NullPointerException. Codes "04" and "05" both use genEAns, and any code
        // not listed falls through to genRAns.
        switch (exam.getQuestionTypeKbn()) {
            case "02":
                exam.setU_answer(TestUtil.genCAns(crModels));
                break;
            case "04":
                exam.setU_answer(TestUtil.genEAns(crModels));
                break;
            case "05":
                exam.setU_answer(TestUtil.genEAns(crModels));
                break;
            default:
                exam.setU_answer(TestUtil.genRAns(crModels));
                break;
        }
        try {
            // saveOrUpdate inserts the exam or overwrites the stored row, so answering again
            // replaces u_answer.
            initDbMang().saveOrUpdate(exam);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    // 单例方法获取 dbmanger
    public static void initDbConfig(){
        // The upgrade listener must be attached before initDbMang opens (and upgrades) the database.
        setUpgradeListener();
        // Opens the database now so that any upgrade runs during this call. A DbException is only
        // logged.
        try {
            initDbMang();
        } catch (DbException e) {
            xL.e("" + e.getMessage());
        }
    }

    private static DbManager.DaoConfig getDaoConfig(){
        // Built once and reused. The open listener turns on write-ahead logging each time the
        // database is opened, and the version number is what the upgrade listener's oldVersion and
        // newVersion come from.
        if(daoConfig == null) {
            xL.e("daoConfig is null");
            daoConfig =  new DbManager.DaoConfig()
                    .setDbName("sp_stu.db")
                    .setDbVersion(55)
                    // 开启WAL
                    .setDbOpenListener(db -> db.getDatabase().enableWriteAheadLogging());
        } else {
            xL.e("daoConfig is not null");
        }
        return daoConfig;
    }

    /**
     *  设置数据库升级监听
     */
    private static void setUpgradeListener(){
        getDaoConfig().setDbUpgradeListener((db, oldVersion, newVersion) -> {
            // Stored here because x.getDb has not returned yet, and addColumn needs this reference
            // during the upgrade.
            dbManager = db;
            // Only upgrades trigger any work; when the version is equal or lower, nothing changes.
            if (oldVersion < newVersion) {
                //删除 数据版本 标识
                xSP.remove(LocalStore.DATA_VERSION);
                //需要添加新字段
                addColumn(TestModel.class, new String[]{"firstCmtDate","signPath"});
            }
        });
    }

    /**
     * 表中添加新字段
     * @param cls 表class
     * @param columns String[] 新字段
     */
    private static void addColumn(Class<?> cls, String[] columns){
        try{
            // Does nothing when the database reference is not set yet or the entity has no table.
            if(dbManager != null && dbManager.getTable(cls) != null){
                // the stored table's columns (the entity's column map already lists the new ones)
                Cursor cursor = dbManager.execQuery("SELECT * FROM \"" + dbManager.getTable(cls).getName() + "\" LIMIT 0");
                // The LIMIT 0 query above returns no rows, but its cursor still lists the stored
                // columns. The cursor is closed before any column is added.
                List<String> tableColumns = Arrays.asList(cursor.getColumnNames());
                cursor.close();
                if(tableColumns != null){
                    for (String column : columns) {
                        // Adds only the missing columns, so running the upgrade again does not
                        // fail on duplicates. Any exception stops the remaining columns and is
                        // logged.
                        if (!tableColumns.contains(column)) {
                            dbManager.addColumn(cls,column);
                        }
                    }
                }
            }
        }catch(Exception e){
            xL.e("e.getMessage == " +e.getMessage());
        }
    }

    /**
     * 获取数据库对象
     *
     * @return dbManager
     */
    private static DbManager initDbMang() throws DbException {
        // Refreshes S_USER_IDENTITY on every call. Queries written as initDbMang()...(S_USER_IDENTITY)
        // see the fresh value because Java evaluates the receiver before the arguments. Reading
        // the field before this call gets the previous value.
        S_USER_IDENTITY = LocalStore.getUid2();
        // Opened once and then reused. A failure here reaches callers as the DbException they
        // catch.
        if (dbManager == null) {
            xL.e("initDbMang is null");
            dbManager = x.getDb(getDaoConfig());
        } else {
            xL.e("initDbMang is not null");
        }
        return dbManager;
    }
}
