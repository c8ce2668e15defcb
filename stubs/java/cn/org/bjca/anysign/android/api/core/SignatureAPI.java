// Stand-in for the BJCA AnySign handwriting-signature SDK, which Maven Central does not serve.
// showSignatureDialog/showCommentDialog open a dialog with a pad that takes the strokes; on
// "确定" the strokes become a bitmap reported through onSignResult. genSignRequest packs, as JSON,
// the SHA-256 of the original content with every signature, comment, seal rule, attachment and
// evidence (images as base64 PNG). No certificate, no encryption, and the OCR address is never
// contacted. The cache methods keep the signed data in files under the app's cache dir.
// Result codes are this stand-in's own: 0 ok, else one of the ERR_ values.
package cn.org.bjca.anysign.android.api.core;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.org.bjca.anysign.android.api.Interface.OnSignatureResultListener;
import cn.org.bjca.anysign.android.api.core.domain.AnySignBuild;
import cn.org.bjca.anysign.android.api.core.domain.DataType;
import cn.org.bjca.anysign.android.api.core.domain.SignResult;
import cn.org.bjca.anysign.android.api.core.domain.SignatureType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SignatureAPI {

    public static final int ERR_PARAM = 1001;
    public static final int ERR_NO_OBJECT = 1002;
    public static final int ERR_NOT_READY = 1003;
    public static final int ERR_NO_CACHE = 1004;
    public static final int ERR_IO = 1005;
    public static final int ERR_CACHE_KEY = 1006;

    private final Activity activity;
    private String channel;
    private OriginalContent content;
    private OnSignatureResultListener listener;
    private final Map<Integer, SignatureObj> signatureObjs = new TreeMap<>();
    private final Map<Integer, CommentObj> commentObjs = new TreeMap<>();
    private final List<CachetObj> cachets = new ArrayList<>();
    private final Map<Integer, Bitmap> signatures = new TreeMap<>();
    private final Map<Integer, Bitmap> comments = new TreeMap<>();
    private final JSONArray attachments = new JSONArray();
    private final JSONArray evidence = new JSONArray();
    private Dialog dialog;

    public SignatureAPI(Activity activity) {
        this.activity = activity;
    }

    public int setChannel(String channel) {
        if (TextUtils.isEmpty(channel)) return ERR_PARAM;
        this.channel = channel;
        return 0;
    }

    public int setOrigialContent(OriginalContent content) {
        if (content == null || content.content == null) return ERR_PARAM;
        this.content = content;
        return 0;
    }

    /** There is no recognition service to send strokes to. */
    public int startOCR(OCRCapture ocr) {
        return 0;
    }

    public int addSignatureObj(SignatureObj obj) {
        if (obj == null) return ERR_PARAM;
        signatureObjs.put(obj.index, obj);
        return 0;
    }

    public int addCommentObj(CommentObj obj) {
        if (obj == null) return ERR_PARAM;
        commentObjs.put(obj.index, obj);
        return 0;
    }

    public int addChachetObj(CachetObj obj) {
        if (obj == null) return ERR_PARAM;
        cachets.add(obj);
        return 0;
    }

    public int addPicAttach(int index, byte[] data, DataType type) {
        return addData(attachments, index, -1, data, type);
    }

    public int addEvidence(int index, int kind, byte[] data, DataType type) {
        return addData(evidence, index, kind, data, type);
    }

    private int addData(JSONArray into, int index, int kind, byte[] data, DataType type) {
        if (data == null || type == null) return ERR_PARAM;
        try {
            into.put(new JSONObject().put("index", index).put("kind", kind).put("type", type.name())
                    .put("data", Base64.encodeToString(data, Base64.NO_WRAP)));
        } catch (JSONException e) {
            return ERR_PARAM;
        }
        return 0;
    }

    public void setOnSignatureResultListener(OnSignatureResultListener listener) {
        this.listener = listener;
    }

    public int showSignatureDialog(int index) {
        SignatureObj obj = signatureObjs.get(index);
        if (obj == null) return ERR_NO_OBJECT;
        String title = obj.Signer == null ? "" : obj.Signer.name;
        return showDialog(index, SignatureType.SIGNATURE, title, obj.single_dialog_width, obj.single_dialog_height,
                obj.enableSignatureRecording, signatures);
    }

    public int showCommentDialog(int index) {
        CommentObj obj = commentObjs.get(index);
        if (obj == null) return ERR_NO_OBJECT;
        int height = obj.mass_word_height > 0 ? obj.mass_word_height * 3 : 300;
        return showDialog(index, SignatureType.COMMENT, obj.commitment, ViewGroup.LayoutParams.MATCH_PARENT, height,
                true, comments);
    }

    private int showDialog(final int index, final SignatureType type, String title, int width, int height,
                           final boolean recordPoints, final Map<Integer, Bitmap> into) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        final int w = width > 0 || width == ViewGroup.LayoutParams.MATCH_PARENT ? width : 600;
        final int h = height > 0 ? height : 500;
        final Dialog d = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        root.addView(titleView);
        final SignPadView pad = new SignPadView(activity);
        root.addView(pad, new LinearLayout.LayoutParams(w, h));
        LinearLayout buttons = new LinearLayout(activity);
        root.addView(buttons);
        addButton(buttons, "清除", v -> {
            pad.clear();
            if (listener != null) listener.onDismiss(index, type);
        });
        addButton(buttons, "取消", v -> {
            d.dismiss();
            if (listener != null) listener.onCancel(index, type);
        });
        addButton(buttons, "确定", v -> {
            if (pad.isEmpty()) {
                Toast.makeText(activity, "请先签名", Toast.LENGTH_SHORT).show();
                return;
            }
            SignResult result = new SignResult();
            result.signature = pad.toBitmap(w > 0 ? w : 600, h);
            result.signIndex = index;
            result.resultCode = 0;
            result.signType = type;
            result.pointStack = recordPoints ? pad.getPoints() : null;
            into.put(index, result.signature);
            d.dismiss();
            if (listener != null) listener.onSignResult(result);
        });
        d.setContentView(root);
        d.setCancelable(false);
        d.show();
        dialog = d;
        return 0;
    }

    private void addButton(LinearLayout row, String text, android.view.View.OnClickListener l) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(l);
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    /** 0 when there is content and every necessary signature and comment is signed. */
    public int isReadyToGen() {
        if (content == null) return ERR_NOT_READY;
        for (SignatureObj obj : signatureObjs.values()) {
            if (obj.nessesary && !signatures.containsKey(obj.index)) return ERR_NOT_READY;
        }
        for (CommentObj obj : commentObjs.values()) {
            if (obj.nessesary && !comments.containsKey(obj.index)) return ERR_NOT_READY;
        }
        return 0;
    }

    /** The signed data as a JSON string, "" when there is no content to sign. */
    public synchronized Object genSignRequest() {
        if (content == null) return "";
        try {
            JSONObject req = new JSONObject()
                    .put("channel", channel)
                    .put("encAlg", AnySignBuild.Default_Cert_EncAlg)
                    .put("contentType", content.type)
                    .put("businessId", content.businessId)
                    .put("templateSerial", content.templateSerial)
                    .put("contentHash", Base64.encodeToString(sha256(content.content), Base64.NO_WRAP));
            JSONArray signs = new JSONArray();
            for (Map.Entry<Integer, Bitmap> e : signatures.entrySet()) {
                SignatureObj obj = signatureObjs.get(e.getKey());
                JSONObject s = signed(e.getKey(), e.getValue(), obj == null ? null : obj.Signer);
                if (obj != null && obj.SignRule != null) s.put("rule", obj.SignRule.toJson());
                signs.put(s);
            }
            req.put("signatures", signs);
            JSONArray cms = new JSONArray();
            for (Map.Entry<Integer, Bitmap> e : comments.entrySet()) {
                CommentObj obj = commentObjs.get(e.getKey());
                JSONObject c = signed(e.getKey(), e.getValue(), obj == null ? null : obj.Signer);
                if (obj != null) {
                    c.put("commitment", obj.commitment);
                    if (obj.signRule != null) c.put("rule", obj.signRule.toJson());
                }
                cms.put(c);
            }
            req.put("comments", cms);
            JSONArray seals = new JSONArray();
            for (CachetObj c : cachets) {
                seals.put(signer(new JSONObject().put("ruleTid", c.ruleTid).put("tss", c.IsTSS), c.signer));
            }
            req.put("cachets", seals).put("attachments", attachments).put("evidence", evidence);
            return req.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    private JSONObject signed(int index, Bitmap image, Signer signer) throws JSONException {
        JSONObject o = new JSONObject().put("index", index).put("image", Base64.encodeToString(png(image), Base64.NO_WRAP));
        return signer(o, signer);
    }

    private static JSONObject signer(JSONObject o, Signer signer) throws JSONException {
        if (signer != null) {
            o.put("signer", signer.name).put("idNumber", signer.id)
                    .put("cardType", signer.cardType == null ? null : signer.cardType.name());
        }
        return o;
    }

    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Forgets what was set up and signed, to start over. */
    public void resetAPI() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        content = null;
        signatureObjs.clear();
        commentObjs.clear();
        cachets.clear();
        clearSigned();
    }

    private void clearSigned() {
        signatures.clear();
        comments.clear();
        for (int i = attachments.length() - 1; i >= 0; i--) attachments.remove(i);
        for (int i = evidence.length() - 1; i >= 0; i--) evidence.remove(i);
    }

    public void finalizeAPI() {
        resetAPI();
        listener = null;
    }

    // ---------- cache: what was signed, kept under a session id, guarded by a key ----------

    private File cacheFile(String sessionId) {
        return new File(new File(activity.getCacheDir(), "anysign"), sessionId + ".json");
    }

    public int saveCacheDataWithSessionId(String sessionId, String key) {
        if (TextUtils.isEmpty(sessionId)) return ERR_PARAM;
        try {
            JSONObject o = new JSONObject().put("key", key)
                    .put("signatures", images(signatures)).put("comments", images(comments))
                    .put("attachments", attachments).put("evidence", evidence);
            File file = cacheFile(sessionId);
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            out.write(o.toString().getBytes("UTF-8"));
            out.close();
            return 0;
        } catch (JSONException | IOException e) {
            return ERR_IO;
        }
    }

    public int readCacheDataWithSessionId(String sessionId, String key) {
        File file = cacheFile(sessionId == null ? "" : sessionId);
        if (TextUtils.isEmpty(sessionId) || !file.exists()) return ERR_NO_CACHE;
        try {
            FileInputStream in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int n = 0;
            while (n < bytes.length) n += in.read(bytes, n, bytes.length - n);
            in.close();
            JSONObject o = new JSONObject(new String(bytes, "UTF-8"));
            if (!TextUtils.equals(o.optString("key"), key)) return ERR_CACHE_KEY;
            clearSigned();
            readImages(o.getJSONObject("signatures"), signatures);
            readImages(o.getJSONObject("comments"), comments);
            JSONArray a = o.getJSONArray("attachments");
            for (int i = 0; i < a.length(); i++) attachments.put(a.get(i));
            JSONArray ev = o.getJSONArray("evidence");
            for (int i = 0; i < ev.length(); i++) evidence.put(ev.get(i));
            return 0;
        } catch (JSONException | IOException e) {
            return ERR_IO;
        }
    }

    public int deleteCacheDataWithSessionId(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) return ERR_PARAM;
        return cacheFile(sessionId).delete() ? 0 : ERR_NO_CACHE;
    }

    public boolean hasBufferedRecord(String sessionId) {
        return !TextUtils.isEmpty(sessionId) && cacheFile(sessionId).exists();
    }

    private static JSONObject images(Map<Integer, Bitmap> from) throws JSONException {
        JSONObject o = new JSONObject();
        for (Map.Entry<Integer, Bitmap> e : from.entrySet()) {
            o.put(String.valueOf(e.getKey()), Base64.encodeToString(png(e.getValue()), Base64.NO_WRAP));
        }
        return o;
    }

    private static void readImages(JSONObject from, Map<Integer, Bitmap> into) throws JSONException {
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String k = it.next();
            byte[] png = Base64.decode(from.getString(k), Base64.NO_WRAP);
            into.put(Integer.valueOf(k), BitmapFactory.decodeByteArray(png, 0, png.length));
        }
    }
}
