/*
 * Drives a signing SDK (SignatureAPI) from a screen of buttons, so that each step of the SDK can
 * be triggered by hand. The init button builds the API in initApi. It supplies content to sign,
 * two signature slots, one comment slot and one seal, and installs a listener that shows and saves
 * each captured signature. The other buttons are all routed through onClick. They open signing
 * dialogs, add an attachment and evidence, check readiness, package the signed data to a file or
 * the log, reset the API, and save, restore, delete or query cached data under a session ID. Every
 * branch that calls the SDK first checks that initApi has created signatureApi, and finish
 * releases it.
 */
package com.misavia.saipustu.hom.contract_sign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.org.bjca.anysign.android.api.Interface.OnSignatureResultListener;
import cn.org.bjca.anysign.android.api.core.CachetObj;
import cn.org.bjca.anysign.android.api.core.CommentObj;
import cn.org.bjca.anysign.android.api.core.OCRCapture;
import cn.org.bjca.anysign.android.api.core.OriginalContent;
import cn.org.bjca.anysign.android.api.core.SignRule;
import cn.org.bjca.anysign.android.api.core.SignatureAPI;
import cn.org.bjca.anysign.android.api.core.SignatureObj;
import cn.org.bjca.anysign.android.api.core.Signer;
import cn.org.bjca.anysign.android.api.core.domain.AnySignBuild;
import cn.org.bjca.anysign.android.api.core.domain.CommentInputType;
import cn.org.bjca.anysign.android.api.core.domain.DataType;
import cn.org.bjca.anysign.android.api.core.domain.SignResult;
import cn.org.bjca.anysign.android.api.core.domain.SignatureType;

import com.misavia.saipustu.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TestSPSAPIActivity extends Activity implements View.OnClickListener
{
  private Button initApiButton;
  private Button singleSignButton;
  private Button singleSign2Button;
  private Button massSignButton;
  private Button photoEvidenceButton;
  private Button soundEvidenceButton;
  private Button evidenceHashButton;
  private Button addPicButton;
  private Button readyToUploadButton;
  private Button genDataButton;
  private Button resetApiButton;
  private Button genUploadButton;
  private Button setSessionButton;
  private Button restoreSessionButton;
  private Button deleteSessionButton;
  private Button hasSessionButton;

  /**
   * Kept so that the anonymous listeners and the background thread can use the activity as a
   * Context without qualifying this.
   */
  private Activity activity = this;
  /**
   * Filled by initApi from the raw PDF resource.
   */
  private byte[] pdfBytes = null;

  /**
   * Null until initApi runs. Each onClick branch that calls the SDK tests it first, and finish
   * releases it only when it is set.
   */
  private SignatureAPI signatureApi;

  /**
   * Holds the return code of the most recent SDK call; zero counts as success in every check
   * below. The evidence-hash branch makes no call of its own, so it reports whatever this field
   * last held.
   */
  private int resultCode;
  /**
   * Set in onCreate to a folder in the app's private files; minicoreFilePath is built from it there.
   */
  private String storageDir;
  /**
   * File that the gen-data branch overwrites with the packaged sign request, under the anysign
   * folder of the app's files directory.
   */
  private String minicoreFilePath;
  /**
   * Replaced only by the text entered in the set-session dialog. The restore, delete and query
   * buttons use whatever value it holds at that moment.
   */
  private String sessionId = "";

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.la_contract_sign);
    // Built before any button is wired, so saveBitmap and the gen-data branch never see a null
    // path.
    storageDir = getFilesDir() + "/anysign/";
    minicoreFilePath = storageDir + "anysign_minicore.txt";

    initApiButton = findViewById(R.id.init_api);

    singleSignButton = findViewById(R.id.singlesign);
    singleSign2Button = findViewById(R.id.singlesign1);
    massSignButton = findViewById(R.id.masssign);
    addPicButton = findViewById(R.id.addPic);
    photoEvidenceButton = findViewById(R.id.photo_evidence);
    soundEvidenceButton = findViewById(R.id.sound_evidence);
    evidenceHashButton = findViewById(R.id.evidenceHash);
    readyToUploadButton = findViewById(R.id.isReadyToUpload);
    genDataButton = findViewById(R.id.gen_data);
    genUploadButton = findViewById(R.id.gen_upload);
    resetApiButton = findViewById(R.id.reset_api);

    setSessionButton = findViewById(R.id.setSessionID);
    restoreSessionButton = findViewById(R.id.restoreSession);
    deleteSessionButton = findViewById(R.id.deleteSession);
    hasSessionButton = findViewById(R.id.hasSession);

    // One listener serves every button, and onClick tells them apart by comparing the clicked
    // view.
    initApiButton.setOnClickListener(this);
    singleSignButton.setOnClickListener(this);
    singleSign2Button.setOnClickListener(this);
    massSignButton.setOnClickListener(this);
    addPicButton.setOnClickListener(this);
    photoEvidenceButton.setOnClickListener(this);
    soundEvidenceButton.setOnClickListener(this);
    evidenceHashButton.setOnClickListener(this);
    readyToUploadButton.setOnClickListener(this);
    genDataButton.setOnClickListener(this);
    genUploadButton.setOnClickListener(this);
    resetApiButton.setOnClickListener(this);
    setSessionButton.setOnClickListener(this);
    restoreSessionButton.setOnClickListener(this);
    deleteSessionButton.setOnClickListener(this);
    hasSessionButton.setOnClickListener(this);
  }

  /**
   * Tests the clicked view against each button in turn and runs the first match. The four session
   * buttons come after a shared null test on signatureApi instead of each having their own.
   */
  @Override public void onClick(View v)
  {
    if (v.equals(initApiButton))// 初始化API、设置环境
    {
      initApi();
      Toast.makeText(activity, "初始化API成功", Toast.LENGTH_LONG).show();
    } else if (v.equals(singleSignButton))
    {
      if (signatureApi != null)
      {
        // Opens the handwriting dialog for index 0, the index under which initApi registers the
        // coordinate-placed SignatureObj. The captured signature arrives later through the
        // listener installed in initApi, not through this return code.
        resultCode = signatureApi.showSignatureDialog(0);
        if (resultCode == 0)
        {
          Log.e("tagtag", "成功");
        } else
        {
          Toast.makeText(this, "错误码：" + resultCode, Toast.LENGTH_SHORT).show();
        }
      } else
      {
        Toast.makeText(activity, "请先初始化API", Toast.LENGTH_SHORT).show();
      }
    } else if (v.equals(singleSign2Button))
    {
      if (signatureApi != null)
      {
        // Same as above for index 1, the index of the keyword-anchored SignatureObj.
        resultCode = signatureApi.showSignatureDialog(1);
        if (resultCode == 0)
        {
          Log.e("tagtag", "成功");
        } else
        {
          Toast.makeText(this, "错误码：" + resultCode, Toast.LENGTH_SHORT).show();
        }
      } else
      {
        Toast.makeText(activity, "请先初始化API", Toast.LENGTH_SHORT).show();
      }
    } else if (v.equals(massSignButton))
    {
      if (signatureApi != null)
      {
        // Uses index 0, the index the CommentObj is built with in initApi.
        resultCode = signatureApi.showCommentDialog(0);
        if (resultCode != 0)
        {
          Toast.makeText(this, "错误码：" + resultCode, Toast.LENGTH_SHORT).show();
        }
      } else
      {
        Toast.makeText(activity, "请先初始化API", Toast.LENGTH_SHORT).show();
      }
    } else if (v.equals(addPicButton))
    {
      if (signatureApi != null)
      {
        // Encodes the launcher icon as PNG bytes and attaches them at index 0.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] byteArray = bos.toByteArray();

        resultCode = signatureApi.addPicAttach(0, byteArray, DataType.IMAGE_PNG);
        if (resultCode != 0)
        {
          Toast.makeText(this, "错误码：" + resultCode, Toast.LENGTH_SHORT).show();
        }
      } else
      {
        Toast.makeText(activity, "请先初始化API", Toast.LENGTH_SHORT).show();
      }

    } else if (v.equals(photoEvidenceButton))
    {
      if (signatureApi != null)
      {
        // Reads the JPEG from shared external storage; readFileBytes gives null if the file can't
        // be opened or read.
        File file = new File(Environment.getExternalStorageDirectory() + "/anysign/evidence.jpg");
        byte[] byteArray = readFileBytes(file);
        resultCode =
            signatureApi.addEvidence(0, 0, byteArray, DataType.IMAGE_JPEG);
        if (resultCode == 0)
        {
          Toast.makeText(this, "添加图片证据成功", Toast.LENGTH_SHORT).show();
        } else
        {
          Toast.makeText(this, "错误码：" + resultCode, Toast.LENGTH_SHORT).show();
        }
      }


    } else if (v.equals(soundEvidenceButton))
    {
      if (signatureApi != null)
      {
        // The sound evidence is just the bytes of a fixed three-character string, tagged as WAVE
        // data.
        byte[] byteArray = "123".getBytes();
        resultCode = signatureApi.addEvidence(0, 1, byteArray, DataType.MEDIA_WAVE);
        if (resultCode == 0)
        {
          Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
        } else
        {
          Toast.makeText(this, "错误码：" + resultCode, Toast.LENGTH_SHORT).show();
        }
      } else
      {
        Toast.makeText(activity, "请先初始化API", Toast.LENGTH_SHORT).show();
      }

    } else if (v.equals(evidenceHashButton))
    {
      if (signatureApi != null)
      {
        if (resultCode == 0)
        {
          Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
        } else
        {
          Toast.makeText(this, "错误码：" + resultCode, Toast.LENGTH_SHORT).show();
        }
      } else
      {
        Toast.makeText(activity, "请先初始化API", Toast.LENGTH_SHORT).show();
      }

    } else if (v.equals(readyToUploadButton))
    {
      if (signatureApi != null)
      {
        // A zero from isReadyToGen means the data is ready. On any other value it is called a
        // second time to get the code for the message.
        if (signatureApi.isReadyToGen() == 0)
        {
          Toast.makeText(activity, "数据准备就绪", Toast.LENGTH_SHORT).show();
        } else
        {
          Toast.makeText(this, "错误码：" + signatureApi.isReadyToGen(), Toast.LENGTH_SHORT).show();
        }
      } else
      {
        Toast.makeText(activity, "请先初始化API", Toast.LENGTH_SHORT).show();
      }

    } else if (v.equals(genDataButton))
    {
      if (signatureApi != null)
      {
        // The packaged request comes back as an Object and is cast to String. When it is null, an
        // empty file is still created.
        String result = (String) signatureApi.genSignRequest();

        byte[] resultBytes = result == null ? null : result.getBytes();
        try
        {
          if (minicoreFilePath != null)
          {
            File file = new File(minicoreFilePath);
            // Any earlier file is deleted and recreated so that no bytes from a longer previous
            // run remain. Exceptions from the file steps are only printed.
            if (file.exists())
            {
              file.delete();
            }
            file.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(file))
            {
              if (resultBytes != null)
              {
                fos.write(resultBytes);
              }
              fos.flush();
            }
          }
        } catch (Exception e)
        {
          e.printStackTrace();
        }

        // Success is judged by the returned text alone, not by whether the file write worked.
        if (result != null && !"".equals(result))
        {
          Toast.makeText(this, "打包成功", Toast.LENGTH_SHORT).show();

        } else
        {
          Toast.makeText(this, "打包失败", Toast.LENGTH_SHORT).show();
        }

      } else
      {
        Toast.makeText(activity, "请先初始化API", Toast.LENGTH_SHORT).show();
      }

    } else if (v.equals(this.genUploadButton))
    {
      if (signatureApi != null)
      {
        // Packages the request on a new thread and sends it only to the log, split into pieces by
        // logLongMessage.
        new Thread()
        {
          @Override public void run()
          {
            if (!AnySignBuild.Default_Cert_EncAlg.equals("RSA"))
            {
              AnySignBuild.Default_Cert_EncAlg.equals("SM2");
            }
            String result = (String) signatureApi.genSignRequest();

            Log.e("TAG", "签名之后要上传的数据 result=" + result);
            logLongMessage("TEST", result);

          }
        }.start();
      }
    } else if (v.equals(resetApiButton))
    {
      if (signatureApi != null)
      {
        // The toast then asks for the signing setup to be configured again. signatureApi stays
        // non-null, so the other branches still pass their null checks.
        signatureApi.resetAPI();
        Toast.makeText(activity, "RESET 成功，请重新配置签名等信息", Toast.LENGTH_SHORT).show();
      } else
      {
        Toast.makeText(activity, "请先初始化API", Toast.LENGTH_SHORT).show();
      }
    } else if (signatureApi == null)// the session buttons below need the API too
    {
      Toast.makeText(activity, "请先初始化API", Toast.LENGTH_SHORT).show();
    } else if (v.equals(setSessionButton))
    {
      // Asks for a session ID in a dialog. sessionId changes only when the positive button is
      // pressed, and a cancelled dialog leaves it as it was.
      final EditText editText = new EditText(activity);
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setView(editText).setTitle("设置API缓存到的Session");
      builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
      {

        @Override public void onClick(DialogInterface dialog, int which)
        {
          sessionId = editText.getText().toString();
          int result = signatureApi.saveCacheDataWithSessionId(sessionId, "111111");
          if (result == 0)
          {
            // The window title shows the session ID only after a successful save.
            setTitle("SessionID:" + sessionId);
          } else
          {
            Log.e("tagtag", result + "");
          }

        }
      });
      AlertDialog dialog = builder.create();
      dialog.show();
    } else if (v.equals(restoreSessionButton))
    {
      // Reads back data cached under the current sessionId, with the same second argument the save
      // uses.
      int result = signatureApi.readCacheDataWithSessionId(sessionId, "111111");
      if (result == 0)
      {
        Log.e("tagtag", "缓存数据成功");
        Toast.makeText(activity, "缓存数据成功", Toast.LENGTH_LONG).show();
      } else
      {
        Log.e("tagtag", signatureApi.readCacheDataWithSessionId(sessionId, "111111") + "");
      }
    } else if (v.equals(deleteSessionButton))
    {
      // A non-zero result produces no message.
      int result = signatureApi.deleteCacheDataWithSessionId(sessionId);
      if (result == 0)
      {
        Log.e("tagtag", "删除缓存数据成功");
        Toast.makeText(activity, "删除缓存数据成功", Toast.LENGTH_LONG).show();
      }
    } else if (v.equals(hasSessionButton))
    {
      // Returns a boolean rather than a result code.
      boolean result = signatureApi.hasBufferedRecord(sessionId);
      if (result)
      {
        Log.e("tagtag", "查询缓存数据成功");
        Toast.makeText(activity, "查询缓存数据成功", Toast.LENGTH_LONG).show();
      } else
      {
        Log.e("tagtag", "查询缓存数据失败");
        Toast.makeText(activity, "查询缓存数据失败", Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * Creates a new SignatureAPI and configures it in this order: channel, content to sign, OCR, two
   * signature objects, a comment object, a seal, then the result listener. An exception in the try
   * block is printed and skips the steps after it there. The listener below the block is still
   * installed.
   */
  private void initApi()
  {
    try
    {
      // Set before the API is constructed, so the static default is already RSA when the instance
      // is created.
      AnySignBuild.Default_Cert_EncAlg = "RSA";
      signatureApi = new SignatureAPI(TestSPSAPIActivity.this);

      resultCode = signatureApi.setChannel("999999");
      android.util.Log.e("XSS", "apiResult -- setChannel：" + resultCode);
      if (resultCode == 0)
      {
        android.util.Log.e("XSS", "apiResult -- setChannel：成功");
      } else
      {
        android.util.Log.e("XSS", "apiResult -- setChannel：失败");
      }

      // Loads the PDF raw resource into pdfBytes, with the array sized by available().
      InputStream is = getResources().openRawResource(R.raw.pdfdemo);
      pdfBytes = new byte[is.available()];
      is.read(pdfBytes);
      is.close();

      byte [] contentBytes =getResources().getString(R.string.xssdata).getBytes();
      // The string resource is encoded with the platform default charset and wrapped as the
      // original content to sign.
      signatureApi.setOrigialContent(new OriginalContent(12, contentBytes,"10_11E-071508-67-08","1990AC7450E51A74"));

      OCRCapture ocr = new OCRCapture();
      ocr.text = "a";
      ocr.IPAdress = "http://203.0.113.1:11203/HWR/RecvServlet";
      ocr.appID = "123";
      ocr.count = 5;
      ocr.resolution = 0;
      ocr.serviceID = "888888";

      // The OCR settings are filled in first and then passed in this one call.
      signatureApi.startOCR(ocr);


      // The same signer is used for both signature objects
      Signer dpSigner;
      {
        // First slot: placed on the page by explicit coordinates.
        SignRule sr = SignRule.getInstance(SignRule.SignRuleType.TYPE_XYZ);
        sr.setXYZRule(new SignRule.XYZRule(84.0f, 523.0f, 200.0f, 411.0f, 1, "dp"));

        dpSigner = new Signer("王二", "123456789012345678",Signer.SignerCardType.TYPE_IDENTITY_CARD);

        SignatureObj signatureObj = new SignatureObj(0, sr, dpSigner);
        signatureObj.Signer = dpSigner;
        signatureObj.SignRule = sr;
        signatureObj.single_height = 100;
        signatureObj.single_width = 100;
        signatureObj.single_dialog_height = 500;
        signatureObj.single_dialog_width = 600;
        signatureObj.enableSignatureRecording = true;
        signatureObj.nessesary = false;
        // The return code is only logged, so a failure here does not stop the next object from
        // being added.
        resultCode = signatureApi.addSignatureObj(signatureObj);
        android.util.Log.e("XSS", "apiResult -- addSignatureObj：" + resultCode);
      }


      {
        // Second slot: placed to the right of a keyword found in the content rather than at fixed
        // coordinates.
        SignRule sr = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
        sr.setKWRule(new SignRule.KWRule("乙方：", SignRule.KWRule.SigAlignMethod.to_right_of_keyword,
                0, 1, 1));
        SignatureObj signatureObj;

        signatureObj = new SignatureObj(1, sr, dpSigner);
        signatureObj.Signer = dpSigner;
        signatureObj.SignRule = sr;
        signatureObj.single_height = 100;
        signatureObj.single_width = 100;
        signatureObj.single_dialog_height = 500;
        signatureObj.single_dialog_width = 600;
        signatureObj.enableSignatureRecording = true;
        signatureObj.nessesary = false;
        resultCode = signatureApi.addSignatureObj(signatureObj);
        android.util.Log.e("XSS", "apiResult -- addSignatureObj：" + resultCode);

      }


      /* 批注 */
      {
        SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
        // The comment is anchored on a keyword that matches the commitment text the signer is
        // asked to write.
        SignRule sr = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
        sr.setKWRule(new SignRule.KWRule("本人已阅读"
                + "", 200, -90, 0, 0));
        Signer commentSigner = new Signer("王三","123456789123456789",Signer.SignerCardType.TYPE_IDENTITY_CARD);
        CommentObj cmObj = new CommentObj(0, sr, commentSigner);
        cmObj.Signer = commentSigner;
        // Scrollable input with 15 per line, each 100 by 100 in size.
        cmObj.mass_dlg_type = CommentInputType.Scrollable;
        cmObj.commitment = "本人已阅读";
        cmObj.mass_words_in_single_line = 15;
        cmObj.mass_word_height=100;
        cmObj.mass_word_width=100;
        cmObj.nessesary = false;
        cmObj.isdistinguish=true;

        resultCode = signatureApi.addCommentObj(cmObj);
        android.util.Log.e("XSS", "apiResult -- addCommentObj：" + resultCode);
      }


		  /*盖章*/
      {
        Signer party = new Signer("示例企业",  "111111111111111111");
        // A seal object with its own signer, built with IsTSS turned off.
        CachetObj cachetObj = new CachetObj("bgsaipujiaoyukeji02", party);
        cachetObj.IsTSS = false;
        resultCode = signatureApi.addChachetObj(cachetObj);
        android.util.Log.e("XSS", "apiResult -- addChachetObj：" + resultCode);
      }
    } catch (Exception e)
    {
      e.printStackTrace();
    }

    // Registered after the try block, so it is set even when a setup step above threw.
    signatureApi.setOnSignatureResultListener(new OnSignatureResultListener()
    {
      @Override public void onSignResult(SignResult result)
      {
        Log.e("tagtag", "signIndex: " + result.signIndex);
        Toast.makeText(activity,
              "signIndex: " + result.signIndex + "-->" +
                  "resultCode: " + result.resultCode + "-->" +
                  "signType: " + result.signType,
            Toast.LENGTH_LONG).show();
        Log.e("tagtag", "pointStrack: " + result.pointStack);
        // Shows the captured bitmap and saves it as pic plus the index plus .png, for example
        // pic1.png for the keyword slot.
        showPicDialog(result.signature, result.signIndex);

      }

      @Override public void onDismiss(int signIndex, SignatureType signType)
      {
        Toast.makeText(activity, "已清除", Toast.LENGTH_LONG).show();
      }

      @Override public void onCancel(int signIndex, SignatureType signType)
      {
        Toast.makeText(activity, "已关闭", Toast.LENGTH_LONG).show();

      }
    });

  }


  private boolean isLargeScreen(Context context)
  {
    // Keeps only the screen-size bits of screenLayout and compares them with LARGE, so large and
    // xlarge screens both give true.
    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
        >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  private void showPicDialog(Bitmap signature, int signIndex)
  {

    ImageView iv = new ImageView(activity);
    iv.setBackgroundColor(Color.WHITE);
    iv.setImageBitmap(signature);
    new AlertDialog.Builder(activity).setView(iv).show();
    // The file is written right after the dialog is shown, on the calling thread.
    saveBitmap(signature, "pic" + signIndex + ".png");
  }

  @Override public void finish()
  {
    if (signatureApi != null)
    {
      // Runs before super.finish, so the API is released while the activity is still alive.
      signatureApi.finalizeAPI();// 最后必须调用释放缓存
    }
    super.finish();
  }

  /**
   * Writes b as a PNG into storageDir, creating the folder if needed and replacing any file of the
   * same name. Errors are printed and not reported to the caller.
   */
  public void saveBitmap(Bitmap b, String bitName)
  {
    try
    {
      if (storageDir != null)
      {
        File path = new File(storageDir);
        if (!path.exists())
        {
          path.mkdirs();
        }
        File file = new File(storageDir, bitName);
        if (file.exists())
        {
          file.delete();
        }
        file.createNewFile();
        try (FileOutputStream fos = new FileOutputStream(file))
        {
          // PNG is lossless, so the encoder ignores the quality value of 90.
          b.compress(Bitmap.CompressFormat.PNG, 90, fos);
          fos.flush();
        }
      }
    } catch (Exception e)
    {
      e.printStackTrace();
    }

  }

  /**
   * Copies the whole file into memory in 8192-byte chunks. It returns null when opening or reading
   * throws an IOException, and the stream is closed in either case.
   */
  public static byte[] readFileBytes(File file)
  {
    try (FileInputStream inputStream = new FileInputStream(file))
    {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      byte[] buff = new byte[8192];
      int len = 0;
      while ((len = inputStream.read(buff, 0, 8192)) != -1)
      {
        output.write(buff, 0, len);
      }
      return output.toByteArray();
    } catch (IOException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Splits msg into pieces of 2001 minus the tag length and logs each one separately. For TAG
   * "TEST" the pieces are 1997 characters, so a 5000-character message is logged as 1997, 1997 and
   * a final 1006.
   */
  public static void logLongMessage(String TAG, String msg)
  {
    int tagLen = TAG.length();
    int segmentSize = 2001 - tagLen;
    while (msg.length() > segmentSize)
    {
      String segment = msg.substring(0, segmentSize);
      msg = msg.substring(segmentSize);
      Log.e(TAG, segment);
    }
    Log.e(TAG, msg);
  }

}
