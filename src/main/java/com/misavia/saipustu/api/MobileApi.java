/*
 * Maps server operations to static calls that post to baseUrl plus mobileApp/ plus an operation
 * name. Every public method goes through buildRequest, which makes a new XNetSet, sets that
 * address from ApiConfig.baseUrl and wraps the opcode and JSON body in an xNtReq. The method then
 * hands the set to xNet.reqPost. Nothing is returned, so handling of the reply lies outside this
 * class. A few methods switch the set to multipart and attach files, and postPlCls builds its own
 * JSON body and sends a fixed opcode.
 */
package com.misavia.saipustu.api;

import com.alibaba.fastjson.JSON;
import com.att.amzlibra.model.FileParam;
import com.att.amzlibra.model.XNetSet;
import com.att.amzlibra.model.xNtReq;
import com.att.amzlibra.net.xNet;
import com.misavia.saipustu.model.req.PlsQ;

import java.util.List;

public class MobileApi {

    private static XNetSet sharedSet;

    /**
     * Pattern shared by the plain methods below: reqCode becomes the xNtReq opcode, and
     * jsonBodyData is passed on as already-serialised text, neither checked nor parsed here. The
     * string literal picks the endpoint, here baseUrl followed by mobileApp/upThrpInfo.
     */
    public static void postUpThrpInfo(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("upThrpInfo",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * The opcode is whatever the caller passes; nothing here checks it against
     * ApiConfig.RequestCodes.
     */
    public static void postGetVFCode(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getVFCode",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * The literal becomes the last path segment. Renaming the method leaves the request unchanged,
     * while editing the string changes the address posted to, so sysRegiste keeps this spelling.
     */
    public static void postSysRegiste(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("sysRegiste",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postBindPhone(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("bindPhone",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * Login takes the same buildRequest path as every other call. The request differs only in
     * endpoint name and in the body the caller supplies.
     */
    public static void postSysLogin(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("sysLogin",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetDataVersion(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getDataVersion",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetSFImg(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getSFImg",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * A plain post to getMasterData; this class does not store the reply anywhere.
     */
    public static void postGetMasterData(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getMasterData",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetHrefData(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getHrefData",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetHotSearchWord(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getHotSearchWord",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetUserInfo(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getUserInfo",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postAddNewAlert(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("addNewAlert",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * getHomeAllData and getHomeSoldierData are separate endpoints. Each call builds its own
     * XNetSet, so the two can be issued back to back without sharing a request object.
     */
    public static void postGetHomeAllData(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getHomeAllData",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetHomeSoldierData(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getHomeSoldierData",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetCourseAllClsf(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getCourseAllClsf",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetCourses(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getCourses",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetVdTag(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getVdTag",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * Course detail and its periods are fetched through two independent calls; neither method
     * calls the other.
     */
    public static void postGetCourseDtl(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getCourseDtl",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetPeriods(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getPeriods",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetDyns(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getDyns",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * getEssaies is the exact operation name placed in the path; keep the spelling when editing.
     */
    public static void postGetEssaies(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getEssaies",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * The question-and-answer calls getQAs, getQADtl, cmtQ, cmtA, delQ and getQEvas differ only in
     * endpoint. Besides the body, reqCode is the only caller-chosen value in each request.
     */
    public static void postGetQAs(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getQAs",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetQADtl(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getQADtl",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postCmtQ(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("cmtQ",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postCmtA(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("cmtA",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postDelQ(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("delQ",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetQEvas(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getQEvas",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * Listing course evaluations and submitting one use two endpoints, getCourseEvas and
     * cmtCourseEva, each built fresh per call.
     */
    public static void postGetCourseEvas(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getCourseEvas",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postCmtCourseEva(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("cmtCourseEva",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetSpEva(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getSpEva",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postOpCol(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("opCol",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetLives(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getLives",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * getSignData, getDises, getSignTrnes, getExtStus and cmtDisSignInfo each post the caller's
     * JSON unchanged to their own operation name.
     */
    public static void postGetSignData(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getSignData",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetDises(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getDises",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetSignTrnes(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getSignTrnes",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetExtStus(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getExtStus",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postCmtDisSignInfo(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("cmtDisSignInfo",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetTermData(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getTermData",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetHires(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getHires",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * getMsgCls and getMsgs are distinct endpoints; the method names mirror the operation names
     * one to one.
     */
    public static void postGetMsgCls(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getMsgCls",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetMsgs(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getMsgs",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetCtrbus(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getCtrbus",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postUpCtrbu(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("upCtrbu",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * Activity list, detail, sign-up and evaluation map to getActs, getActDtl, signAct and
     * cmtActEva respectively.
     */
    public static void postGetActs(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getActs",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetActDtl(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getActDtl",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postSignAct(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("signAct",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postCmtActEva(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("cmtActEva",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postCmtSpEva(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("cmtSpEva",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * Attaches files to cmtSlfSignInfo and sends it as multipart, as xNet attaches files only
     * then. The files list, null or empty included, goes to setFiles as given.
     */
    public static void postCmtSlfSignInfo(String reqCode, String jsonBodyData, List<FileParam> files) {
        XNetSet set = buildRequest("cmtSlfSignInfo",reqCode, jsonBodyData);
        // Both setters only fill the set. reqPost must come last so the request it sends already
        // carries the files and the multipart flag.
        set.setFiles(files);
        set.setMulti(true);
        xNet.reqPost(set);
    }

    public static void postGetCers(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getCers",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postCmtComp(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("cmtComp",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * Posts to getPartBySchoolZone; any school or zone selection must already be inside
     * jsonBodyData.
     */
    public static void postGetPartBySchoolZone(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getPartBySchoolZone",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetSyllabus(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getSyllabus",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postCmtIntro(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("cmtIntro",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetIntros(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getIntros",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetMyInvites(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getMyInvites",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetCoops(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getCoops",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * getCoopDtl and getCoopDetail are two distinct operation names, each with its own method.
     */
    public static void postGetCoopDtl(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getCoopDtl",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetCoopDetail(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getCoopDetail",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * Same multipart form as postCmtSlfSignInfo: the caller's file list is attached as given, and
     * the JSON body travels as the xNtReq params.
     */
    public static void postUpMyInfo(String reqCode, String jsonBodyData, List<FileParam> files) {
        XNetSet set = buildRequest("upMyInfo",reqCode, jsonBodyData);
        set.setFiles(files);
        set.setMulti(true);
        xNet.reqPost(set);
    }
    public static void postUpInviteCode(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("upInviteCode",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * Password reset and password change use separate endpoints, resetPsw and changePsw.
     */
    public static void postResetPsw(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("resetPsw",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postChangePsw(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("changePsw",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * Unlike the rest, this builds the body itself and takes class ids as a plain string rather
     * than JSON.
     */
    public static void postPlCls(String reqCode, String classIds) {
        PlsQ plsQ = new PlsQ();
        // comBuild runs before the two setters, so whatever it fills in, id and opcode end up
        // holding the caller's values.
        plsQ.comBuild();
        plsQ.setId(classIds);
        plsQ.setOpcode(reqCode);
        // The transport opcode is fixed at "0", while reqCode travels inside the body as the PlsQ
        // opcode. Example: postPlCls("X", "1,2") sends opcode "0" with a body whose id is "1,2"
        // and opcode is "X".
        XNetSet set = buildRequest("plCls","0",JSON.toJSONString(plsQ));
        xNet.reqPost(set);
    }
    /**
     * Education and work résumé entries use parallel endpoints: getEduRsms with upEduRsm, and
     * getWkRsms with upWkRsm.
     */
    public static void postGetEduRsms(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getEduRsms",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetWkRsms(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getWkRsms",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postUpEduRsm(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("upEduRsm",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postUpWkRsm(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("upWkRsm",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetUpInfo(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getUpInfo",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * Collected videos, activities and essays are read through three separate endpoints:
     * getColVds, getColAct and getColEss.
     */
    public static void postGetColVds(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getColVds",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetColAct(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getColAct",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetColEss(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getColEss",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetAreaInfo(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getAreaInfo",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetActEva(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getActEva",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetCpledPs(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getCpledPs",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postUpPushTag(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("upPushTag",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postAddFeedBack(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("addFeedBack",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postDelRsm(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("delRsm",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postGetMySignAct(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getMySignAct",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    /**
     * Goes through the same reqPost as the others. Nothing here sets an output file or stream; it
     * is an ordinary POST to the download operation.
     */
    public static void postDownload(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("download",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postGetTownInfo(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getTownInfo",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postAddWorkIntent(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("addWorkIntent",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postGetWorkIntent(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getWorkIntent",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    /**
     * getDistrict, getDepartByDistrict and getDistrictList further down are three separate
     * operation names.
     */
    public static void postGetDistrict(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getDistrict",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postGetDepartByDistrict(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getDepartByDistrict",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postGetSaipuRelated(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getSaipuRelated",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postGetSlfSignMsg(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getSlfSignMsg",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    /**
     * Sent as multipart although no files are set here; only the JSON body is placed on the
     * request.
     */
    public static void postCmtSlfSignMsg(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("cmtSlfSignMsg",reqCode, jsonBodyData);
        set.setMulti(true);
        xNet.reqPost(set);
    }

    public static void postGetMyBill(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getMyBill",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }


    /**
     * Test exceptions and login info are uploaded as plain JSON posts, not multipart.
     */
    public static void postUploadTestException(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("uploadTestException",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postUploadLoginInfo(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("uploadLoginInfo",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    /**
     * The certificate-application calls getApyCerList, getApyCers, updateApyCer and cancelApyCer
     * each have their own endpoint. The list and plural forms are distinct names and are not
     * interchangeable.
     */
    public static void postGetApyCerList(String reqCode,String jsonBodyData){
        XNetSet set = buildRequest("getApyCerList",reqCode,jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postUpdateApyCer(String reqCode,String jsonBodyData){
        XNetSet set = buildRequest("updateApyCer",reqCode,jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postGetApyCers(String reqCode,String jsonBodyData){
        XNetSet set = buildRequest("getApyCers",reqCode,jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postCancelApyCer(String reqCode,String jsonBodyData){
        XNetSet set = buildRequest("cancelApyCer",reqCode,jsonBodyData);
        xNet.reqPost(set);
    }

    /**
     * Fetching and submitting a survey use getSurvey and addSurvey.
     */
    public static void postGetSurvey(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getSurvey", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postAddSurvey(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("addSurvey", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetTests(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getTests", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postValidateTest(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("validateTest", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetExams(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getExams", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * Targets the same addTest endpoint as postAddTestWithFiles, sent as multipart but with no
     * files set.
     */
    public static void postAddTestMulti(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("addTest", reqCode, jsonBodyData);
        set.setMulti(true);
        xNet.reqPost(set);
    }
    /**
     * Attaches the given files to addTest. The plural addTests endpoint is reached only through
     * postAddTestsWithFiles.
     */
    public static void postAddTestWithFiles(String reqCode, String jsonBodyData, List<FileParam> files) {
        XNetSet set = buildRequest("addTest", reqCode, jsonBodyData);
        set.setFiles(files);
        set.setMulti(true);
        xNet.reqPost(set);
    }

    public static void postAddTestsWithFiles(String reqCode, String jsonBodyData, List<FileParam> files) {
        XNetSet set = buildRequest("addTests", reqCode, jsonBodyData);
        set.setFiles(files);
        set.setMulti(true);
        xNet.reqPost(set);
    }

    public static void postTink(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("tink", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    /**
     * getIntroInfo, cmtIntroInfo, cmtIntroResource and getIntroResources are separate from
     * getIntros and cmtIntro above.
     */
    public static void postGetIntroInfo(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getIntroInfo",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postCmtIntroInfo(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("cmtIntroInfo",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postCmtIntroResource(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("cmtIntroResource",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postGetIntroResources(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getIntroResources",reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postUnbindDeviceReq(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("unbindDeviceReq", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    /**
     * Checking whether the mobile number may change and committing the change are two posts,
     * canChangeMobile then cmtChangeMobile. Nothing here enforces that order.
     */
    public static void postCanChangeMobile(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("canChangeMobile", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postCmtChangeMobile(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("cmtChangeMobile", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    public static void postSetCerAddress(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("setCerAddress", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    /**
     * 营养膳食
     */
    public static void postNutrientContentCount(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("nutrientContentCount", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * Menu, roll content and group info are plain posts to getMenuList, getRollContentList and
     * getGroupInfo.
     */
    public static void postGetMenuList(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getMenuList", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetRollContentList(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getRollContentList", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetGroupInfo(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getGroupInfo", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * Leave records are read with getLeavesList and written with saveLeaveData.
     */
    public static void postGetLeavesList(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getLeavesList", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postSaveLeaveData(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("saveLeaveData", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetLearningCourse(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getLearningCourse", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * Check-in status and check-in itself are separate calls, studentIsCheckIn and studentCheckIn.
     */
    public static void postStudentIsCheckIn(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("studentIsCheckIn", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postStudentCheckIn(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("studentCheckIn", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * Return applications are listed, revoked and added through getStuBackAppList,
     * stuBackAppRevoke and stuBackAppAdd.
     */
    public static void postGetStuBackAppList(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getStuBackAppList", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postStuBackAppRevoke(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("stuBackAppRevoke", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postStuBackAppAdd(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("stuBackAppAdd", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postGetDistrictList(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getDistrictList", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * Resit requests and the resit payment check use stuResit and stuIsPayResitMoney.
     */
    public static void postStuResit(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("stuResit", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void postStuIsPayResitMoney(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("stuIsPayResitMoney", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * Named without the post prefix, yet it sends a POST through the same builder as the rest.
     */
    public static void getCaInfo(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getCaInfo", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    public static void submitAutograph(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("submitAutograph", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }
    /**
     * The method name and the endpoint differ: it posts to getContractList.
     */
    public static void postContractList(String reqCode, String jsonBodyData) {
        XNetSet set = buildRequest("getContractList", reqCode, jsonBodyData);
        xNet.reqPost(set);
    }

    // Always hands out a fresh request set
    private static XNetSet newXNetSet() {
        if (sharedSet != null) {
            sharedSet = null;
        }
        return new XNetSet();
    }
    /**
     * Builds the address from ApiConfig.baseUrl at call time, so a baseUrl changed at runtime
     * affects every later request. Example: with the initial baseUrl and apiName getCourses, the
     * address is that base followed by mobileApp/getCourses. No extra slash is needed because
     * baseUrl ends in one.
     */
    private static XNetSet buildRequest(String apiName, String opCode, String params) {
        XNetSet set = newXNetSet();
        // The mobileApp/ segment is written inline rather than read from ApiConfig.mobileAppPath,
        // so editing that constant does not move these requests.
        set.setBaseUrl(ApiConfig.baseUrl + "mobileApp/" + apiName);
        // opCode and params are passed in as given; an empty params string is not replaced with an
        // empty JSON object here.
        set.setXNtReq(new xNtReq(opCode,params));
        return set;
    }

}
