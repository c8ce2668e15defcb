/*
 * Lets the user draw a signature on a SignaturePad, saves it as a PNG in the app cache, and
 * uploads it together with the INFO text from the launching Intent. The commit button writes the
 * bitmap through saveBitmap, and only then does onSaveDone post the file and info under the
 * request tag SELFSIGN_01. The reply comes back on the main thread through the event bus into
 * onSelfSignResult. On a successful result the activity shows a toast, broadcasts
 * SIGN_FINISH_EVENT and closes. It joins the bus in onCreate and leaves it in onDestroy.
 */
package com.misavia.saipustu.hom.c_sign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.FileParam;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/** 签名界面 */
@ContentView(R.layout.la_signhand)
@Route(path = "/sign/sign")
public class SignHandAct extends AbActWthBar {

  /** 签名结束事件 */
  public static final String SIGN_FINISH_EVENT = "SIGN_FINISH_01";

  @ViewInject(R.id.tool_left) ImageButton backButton;

  @ViewInject(R.id.cls_btn) Button clearButton;
  @ViewInject(R.id.cmt_btn) Button commitButton;
  @ViewInject(R.id.signhandview) SignaturePad signaturePad;

  private static final String SIGN_FILE_NAME = "signhand.png";
  /**
   * Set in onCreate to a folder under getCacheDir() ending in a slash, so SIGN_FILE_NAME can be
   * appended directly.
   */
  private String savePath = null;
  /**
   * Stays null when the Intent is missing or its INFO extra is empty, and is then sent as null by
   * onSaveDone.
   */
  private String info = null;

  @Override protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Registration comes before the early returns below, so replies are still received when INFO
    // is absent.
    xEbs.register(this);

    bindBackButton();
    savePath = getCacheDir() + "/signhand/";
    Intent intent = getIntent();
    if (intent == null) return;
    if (xStr.isEmpty(intent.getStringExtra("INFO"))) return;
    info = intent.getStringExtra("INFO");
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    xEbs.unRegister(this);
  }

  @Event(R.id.cls_btn) private void onClearClick(View view) {
    signaturePad.clear();
  }

  @Event(R.id.cmt_btn) private void onCommitClick(View view) {
    // The pad bitmap is written first; onSaveDone runs only if the write succeeded.
    if (saveBitmap(signaturePad.getSignatureBitmap())) {
      onSaveDone();
    }
  }

  /**
   * Returns true only when the PNG was written with no IOException. On failure it shows a toast
   * and returns false, which keeps onSaveDone from running. Each commit overwrites the same file.
   */
  public boolean saveBitmap(Bitmap bitmap) {
    try {
      File path = new File(savePath);
      if (!path.exists()) {
        // mkdir creates only the last folder, and its result is not checked; a failure shows up as
        // an IOException when the file is opened.
        path.mkdir();
      }
      File file = new File(savePath + SIGN_FILE_NAME);
      // try-with-resources closes the stream after the flush, also when writing fails.
      try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
        // For PNG, a lossless format, Android ignores the quality value of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        bos.flush();
      }
      return true;
    } catch (IOException e) {
      e.printStackTrace();
      xToa.show("签名保存失败");
      return false;
    }
  }

  private void onSaveDone() {
    // The enrolment from INFO goes with the signature file; the reply comes back as SELFSIGN_01.
    List<FileParam> files = new ArrayList<>();
    files.add(new FileParam("signFile", savePath + SIGN_FILE_NAME));
    MobileApi.postCmtSlfSignInfo("SELFSIGN_01", info, files);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSelfSignResult(xNtRsp event) {
    if (xStr.isNull(event)) return;
    String what = event.getWhat();
    switch (what) {
      case "SELFSIGN_01":
        // Only a reply tagged SELFSIGN_01, matching the request sent by onSaveDone, is handled;
        // other xNtRsp events on the bus fall through.
        if (ApiConfig.handleResult(
            JSON.parseObject(event.getMsg(), new SignHandStringType(this)))) {
          xToa.show("上传成功");
          xEbs.post(new xAppMsg(SIGN_FINISH_EVENT));
          finish();
        }
        break;
    }
  }
}
