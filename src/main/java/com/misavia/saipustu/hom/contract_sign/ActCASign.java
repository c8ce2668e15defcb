/*
 * Runs a handwritten-signature screen for one payment number. It fetches signing parameters from
 * the server, then configures SignatureAPI with the decoded document content, one keyword
 * signature slot per SignKeyInfo, and a company cachet, and lists the slots in a RecyclerView.
 * Tapping a slot opens the SDK's signature dialog. Each finished signature replaces that slot's
 * row, is saved as a PNG and reveals the commit button. Commit checks isReadyToGen, writes the
 * generated request to a file, and on a background thread generates it again and posts it to the
 * server. Server replies arrive in onNtResponse on the main thread, and finish resets and
 * finalizes the API.
 */
package com.misavia.saipustu.hom.contract_sign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import cn.org.bjca.anysign.android.api.Interface.OnSignatureResultListener;
import cn.org.bjca.anysign.android.api.core.CachetObj;
import cn.org.bjca.anysign.android.api.core.OCRCapture;
import cn.org.bjca.anysign.android.api.core.OriginalContent;
import cn.org.bjca.anysign.android.api.core.SignRule;
import cn.org.bjca.anysign.android.api.core.SignatureAPI;
import cn.org.bjca.anysign.android.api.core.SignatureObj;
import cn.org.bjca.anysign.android.api.core.Signer;
import cn.org.bjca.anysign.android.api.core.domain.AnySignBuild;
import cn.org.bjca.anysign.android.api.core.domain.SignResult;
import cn.org.bjca.anysign.android.api.core.domain.SignatureType;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.list.adapter.SignItemAdapter;
import com.misavia.saipustu.model.req.CAReqInfo;
import com.misavia.saipustu.model.rsp.CARspInfo;
import com.misavia.saipustu.model.rsp.CASignShow;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.SignKeyInfo;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.DataCodec;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.act_casign)
@Route(path = "/zoe/sign")
public class ActCASign extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener {
    //view
    SwipeRefreshLayout refreshLayout;

    RecyclerView recyclerView;
    private Button commitButton;

    //data
    private SignatureAPI signatureApi;
    /**
     * Receives the return code of each SDK call; only openSignDialog checks it, the other
     * assignments are overwritten unread.
     */
    private int errorCode;
    private SignItemAdapter adapter = null;
    /**
     * Rows shown by the adapter; position i always matches signature slot i and signKeys entry i.
     */
    private ArrayList<CASignShow> signShows = new ArrayList<>();
    private List<SignKeyInfo> signKeys = new ArrayList<>();
    /**
     * Stays empty unless the launching intent carries SIGN_PAYNO, and an empty value stops
     * requestCaInfo from sending anything.
     */
    private String payNo = "";
    private String timeStamp = "";

    /**
     * Set in onCreate under the app's internal files directory; the signature PNGs and the request
     * file both go here.
     */
    private String signDir;
    private String signRequestFile;

    //listener
    private View.OnClickListener commitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.sign_commit) {
                onCommitClick();
            }
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            openSignDialog(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        bindBackButton();
        setToolbarTitle("手写签名");
        signDir = getFilesDir() + "/anysign/";
        signRequestFile = signDir + "anysign_minicore.txt";

        readIntentExtras();
        initViews();
        requestCaInfo();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // The timestamp is read only when a pay number is present, so without one both fields stay
        // empty.
        if (intent != null && intent.getStringExtra("SIGN_PAYNO") != null) {
            payNo = intent.getStringExtra("SIGN_PAYNO");
            timeStamp = intent.getStringExtra("SIGN_TIMESTAMP");
        }
    }

    private void initViews() {
        commitButton = findViewById(R.id.sign_commit);
        // Hidden until the first signature arrives in onSigned.
        commitButton.setVisibility(View.GONE);
        commitButton.setOnClickListener(commitClickListener);

        recyclerView = findViewById(R.id.sign_recycle);

        refreshLayout = findViewById(R.id.sign_swipe_fresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(false); // 不可刷新

        adapter = new SignItemAdapter(signShows);
        // Name, image and status taps all open the dialog for the tapped position, which equals
        // that slot's signIndex.
        adapter.setOnNameClickListener((position) -> {
            openSignDialog(position);
        });
        adapter.setOnImageClickListener((position) -> {
            openSignDialog(position);
        });
        adapter.setOnStatusClickListener((position) -> {
            openSignDialog(position);
        });
        RecyclerHelper.setupLinearAdapter(refreshLayout, recyclerView, adapter);
    }

    private void refreshSignList() {
        // Rebuilds one unsigned row per key: status "0", no image, and index i. A null key still
        // gets a row, just without a contract name.
        signShows.clear();
        for (int i = 0; i < signKeys.size(); i++) {
            SignKeyInfo showKey = signKeys.get(i);
            CASignShow data = new CASignShow();
            data.setSignImg(null);
            data.setSignIndex(i);
            data.setSignStatus("0");
            if (showKey != null)
                data.setChildConName(showKey.getChildConName());
            signShows.add(data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    private void processCaInfo(CARspInfo caInfo) {
        startSignature(caInfo);
    }

    private void startSignature(CARspInfo caInfo) {
        // With no info, signatureApi is never created, so later taps and commit only show the
        // initialise-first toast.
        if (caInfo == null) {
            return;
        }

        String channelNo = "";
        String signRuleTid = "";
        String signRuleKey = "";

        String businessID = "";
        String companyIDNumber = "";

        String userName = "";
        String userIDNumber = "";
        String userCardType = "";

        String pdfContent = "";

        channelNo = caInfo.getChannel();
        signRuleTid = caInfo.getSignRuleTid();
        signRuleKey = caInfo.getSignRuleKey();
        businessID = caInfo.getBusinessId();
        companyIDNumber = caInfo.getCompanyIDNumber();

        userName = caInfo.getUname();
        userIDNumber = caInfo.getiDNumber();
        // Keys are replaced only when the server sends a list; otherwise earlier keys stay.
        if (caInfo.getSignKeyList() != null) {
            signKeys.clear();
            signKeys.addAll(caInfo.getSignKeyList());
        }

        pdfContent = caInfo.getCaContent();
        userCardType = caInfo.getiDType();

        try {
            // A static setting that submitSignRequestAsync reads later on its worker thread.
            AnySignBuild.Default_Cert_EncAlg = "RSA";
            Signer bjcaUser = null;
            Signer bjcaCompany = null;
            signatureApi = new SignatureAPI(this);
            errorCode = signatureApi.setChannel(channelNo);
            // The content arrives encoded and must pass through DataCodec before its bytes become
            // the signed document.
            pdfContent = DataCodec.decode(pdfContent);
            byte[] byteContent = pdfContent.getBytes();
            OriginalContent originalContent = new OriginalContent(
                    12, byteContent,
                    businessID, "888888");
            signatureApi.setOrigialContent(originalContent);

            OCRCapture ocr = new OCRCapture();
            ocr.text = "a";
            ocr.IPAdress = "http://203.0.113.10:11203/HWR/RecvServlet";
            ocr.appID = "YOUR_APP_ID";
            ocr.count = 5;
            ocr.resolution = 0;
            ocr.serviceID = "YOUR_SERVICE_ID";
            signatureApi.startOCR(ocr);

            bjcaUser = new Signer(userName, userIDNumber, Signer.SignerCardType.TYPE_IDENTITY_CARD);
            Signer bjcaSigner;
            // Card type "1" selects an identity card; any other value, including null, selects a
            // passport.
            if ("1".equals(userCardType)) {
                bjcaSigner = new Signer(userName, userIDNumber, Signer.SignerCardType.TYPE_IDENTITY_CARD);
            } else {
                bjcaSigner = new Signer(userName, userIDNumber, Signer.SignerCardType.TYPE_PASSPORT_CARD);
            }
            SignKeyInfo sKey;
            for (int i = 0; i < signKeys.size(); i++) {
                sKey = signKeys.get(i);
                // A page number or keyword index that is not numeric makes parseInt throw; the
                // catch below then swallows it, so later slots and the cachet are never added.
                addKeywordSignature(i, bjcaSigner, sKey.getkWRuleKW(), Integer.parseInt(sKey.getkWRulePageno()),
                        Integer.parseInt(sKey.getkWRuleKWIndex()));
                // The full list is rebuilt on each pass, so after the loop it holds one row per
                // key; with an empty key list it is never rebuilt.
                refreshSignList();
            }

            // The company signer uses the rule key and company ID number, and the cachet is tied
            // to the rule template ID.
            bjcaCompany = new Signer(signRuleKey, companyIDNumber);
            CachetObj cachetObj = new CachetObj(signRuleTid, bjcaCompany);
            cachetObj.IsTSS = false;

            errorCode = signatureApi.addChachetObj(cachetObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registered outside the try, so slots added before any failure above still report their
        // results.
        signatureApi
                .setOnSignatureResultListener(new OnSignatureResultListener() {

                    @Override
                    public void onSignResult(SignResult signResult) {
                        // signIndex is the slot index given to addSignatureObj, which is also the
                        // row position.
                        onSigned(signResult.signature, signResult.signIndex);
                    }

                    @Override
                    public void onDismiss(int signIndex, SignatureType type) {
                        xToa.show("已清除");
                    }

                    @Override
                    public void onCancel(int signIndex, SignatureType type) {
                        xToa.show("已关闭");
                    }
                });
    }


    private void onSigned(Bitmap bmp, int index) {
        // index addresses both signKeys and signShows, which share positions because
        // refreshSignList built them together.
        SignKeyInfo key = signKeys.get(index);
        CASignShow signShow = new CASignShow();
        signShow.setSignStatus("1");
        signShow.setSignIndex(index);
        signShow.setSignImg(bmp);
        if (key != null)
            signShow.setChildConName(key.getChildConName());

        // Replaces the row with a signed one (status "1") carrying the bitmap, then shows commit.
        signShows.set(index, signShow);
        adapter.notifyDataSetChanged();
        commitButton.setVisibility(View.VISIBLE);
        // Slot 2 is saved as pic2.png in signDir; signing the same slot again overwrites its file.
        saveBitmap(bmp, "pic" + index + ".png");
    }

    /**
     * Creates signDir if needed and replaces any existing file of that name. PNG is lossless, so
     * the quality value 90 has no effect. Failures are only printed, and nothing is written when
     * signDir is null.
     */
    public void saveBitmap(Bitmap bitmap, String picName) {
        try {
            if (signDir != null) {
                File dir = new File(signDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File file = new File(signDir, picName);
                if (file.exists()) {
                    file.delete();
                }

                file.createNewFile();
                try (FileOutputStream fout = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fout);
                    fout.flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openSignDialog(int position) {
        if (signatureApi != null) {
            // 0 means the dialog opened; any other code is shown to the user.
            errorCode = signatureApi.showSignatureDialog(position);
            if (errorCode == 0) {
                Log.e("TAG", "成功");
            } else {
                xToa.show("错误码：" + errorCode);
            }
        } else {
            xToa.show("请先初始化API");
        }
    }

    private void onCommitClick() {
        if (signatureApi != null) {
            // 0 means every required slot is ready; otherwise the call is repeated only to show
            // its code.
            if (signatureApi.isReadyToGen() == 0) {
                writeSignRequest();
            } else {
                xToa.show("错误码：" + signatureApi.isReadyToGen());
            }
        } else {
            xToa.show("请先初始化API");
        }
    }

    private void writeSignRequest() {
        if (signatureApi != null) {
            // Generated on the main thread and written to signRequestFile, replacing any previous
            // file; a null result still leaves an empty file.
            String content = (String) signatureApi.genSignRequest();
            byte[] byteContent = content == null ? null : content.getBytes();
            try {
                if (signRequestFile != null) {
                    File file = new File(signRequestFile);
                    if (file.exists()) {
                        file.delete();
                    }

                    file.createNewFile();
                    try (FileOutputStream fout = new FileOutputStream(file)) {
                        if (byteContent != null)
                            fout.write(byteContent);
                        fout.flush();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null or empty request shows a packing-failure toast and sends nothing.
            if (content != null && !"".equals(content)) {
                submitSignRequestAsync();
            } else {
                xToa.show("打包失败");
            }
        } else {
            xToa.show("请先初始化API");
        }
    }

    private void submitSignRequestAsync() {
        if (signatureApi != null) {
            new Thread() {
                @Override
                public void run() {
                    if (AnySignBuild.Default_Cert_EncAlg.equals("RSA")) {
                    } else if (AnySignBuild.Default_Cert_EncAlg.equals("SM2")) {
                    }

                    // Generated a second time on the worker thread; this string, not the file
                    // copy, is what gets submitted.
                    String content = (String) signatureApi
                            .genSignRequest();
                    logLong("TEST", content);
                    submitSignature(content);
                }
            }.start();
        }
    }

    /**
     * Splits long text because a single logcat line is truncated. With tag "TEST", segments are
     * 1997 characters, so a 5000-character message logs 1997, 1997 and then 1006.
     */
    public static void logLong(String tag, String msg) {
        int segmentSize = 2001 - tag.length();
        while (msg.length() > segmentSize) {
            String str = msg.substring(0, segmentSize);
            msg = msg.substring(segmentSize);
            Log.e(tag, str);
        }
        Log.e(tag, msg);// 最后剩余长度
    }

    private void resetApi() {
        if (signatureApi != null) {
            // Called from finish before finalizeAPI.
            signatureApi.resetAPI();
        }
    }


    /**
     * 添加关键字签章
     */

    private void addKeywordSignature(int signIndex, Signer bjcaSigner, String key, int pageNo, int kwIndex) {
        /**
         * 获取关键字规则单例对象
         */
        SignRule kwSignRule = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
        // Places the signature to the right of occurrence kwIndex of the keyword on page pageNo.
        SignRule.KWRule kwRule = new SignRule.KWRule(key,
                SignRule.KWRule.SigAlignMethod.to_right_of_keyword, 0, pageNo, kwIndex);
        kwSignRule.setKWRule(kwRule);

        // signIndex ties this slot to the dialog position and to signIndex in the result callback.
        SignatureObj signatureObj = new SignatureObj(signIndex, kwSignRule, bjcaSigner);
        signatureObj.Signer = bjcaSigner;
        signatureObj.SignRule = kwSignRule;
        // The signature image is 100 by 100, and its capture dialog is 600 wide and 500 high.
        signatureObj.single_height = 100f;
        signatureObj.single_width = 100f;
        signatureObj.single_dialog_height = 500;
        signatureObj.single_dialog_width = 600;
        //是否鉴章轨迹
        signatureObj.enableSignatureRecording = true;
        signatureObj.nessesary = false;
        // The return code is kept but not checked, so a rejected slot still shows a row.
        errorCode = signatureApi.addSignatureObj(signatureObj);
    }


    /*--------------------------------http-----------------------------------------------*/

    private void requestCaInfo() {

        // Without a token or pay number, nothing is requested and the screen stays empty.
        String token = LocalStore.getToken2();
        if (xStr.isEmpty(token) || xStr.isEmpty(payNo)) {
            return;
        }
        CAReqInfo req = new CAReqInfo();
        req.comBuild();
        req.setToken(token);
        // A non-numeric pay number makes parseInt throw here.
        req.setPayNo(Integer.parseInt(payNo));
        // The reply comes back through onNtResponse under the same WHT_GET_CA tag.
        MobileApi.getCaInfo("WHT_GET_CA", ApiConfig.toJson(req));
    }

    private void submitSignature(String content) {

        // Runs on the submit worker thread; an empty token silently sends nothing.
        String token = LocalStore.getToken2();
        if (xStr.isEmpty(token)) {
            return;
        }
        CAReqInfo req = new CAReqInfo();
        req.comBuild();
        req.setToken(token);
        req.setPayNo(Integer.parseInt(payNo));
        req.setTime_stamp(timeStamp);
        req.setContent(content);
        MobileApi.submitAutograph("WHT_SUBMITAUTOGRAPH", ApiConfig.toJson(req));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNtResponse(xNtRsp event) {
        // Null events are ignored.
        if (xStr.isNull(event)) {
            return;
        }

        Result result;
        // Dispatches on the request tag, so each reply is parsed with its own result type.
        switch (event.getWhat()) {
            case "WHT_GET_CA":
                result = JSON.parseObject(event.getMsg(), new TypeReference<Result<CARspInfo>>() {
                });
                // Only results accepted by handleResult that also carry non-null info start the
                // signing setup.
                if (ApiConfig.handleResult(result)) {
                    CARspInfo caInfo = (CARspInfo) result.getResult();
                    if (caInfo != null) {
                        processCaInfo(caInfo);
                    }
                }
                break;

            case "WHT_SUBMITAUTOGRAPH":
                result = JSON.parseObject(event.getMsg(), new TypeReference<Result<String>>() {
                });
                if (ApiConfig.handleResult(result)) {
                    xToa.show("签名成功");
                    // On success, the contract list is told to update before this screen closes.
                    xEbs.post(new xAppMsg(ActContractBill.CON_LIST_UPDATE_WHAT, ""));
                    finish();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Reset comes before finalizeAPI; both are skipped when the API was never created.
        this.resetApi();
        if (signatureApi != null)
            signatureApi.finalizeAPI();
        super.finish();
    }

    @Override
    public void onRefresh() {
    }
}
