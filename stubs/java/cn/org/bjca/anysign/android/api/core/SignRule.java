// Stand-in for the BJCA AnySign handwriting-signature SDK, which Maven Central does not serve:
// where a signature goes: after a keyword, or in a box.
package cn.org.bjca.anysign.android.api.core;

import org.json.JSONException;
import org.json.JSONObject;

public class SignRule {

    public enum SignRuleType {
        TYPE_KEY_WORD, TYPE_XYZ
    }

    public static class KWRule {

        public enum SigAlignMethod {
            to_right_of_keyword
        }

        final String keyword;
        final SigAlignMethod alignMethod;
        final int xOffset;
        final int yOffset;
        final int pageNo;
        final int kwIndex;

        public KWRule(String keyword, SigAlignMethod alignMethod, int offset, int pageNo, int kwIndex) {
            this(keyword, alignMethod, offset, 0, pageNo, kwIndex);
        }

        public KWRule(String keyword, int xOffset, int yOffset, int pageNo, int kwIndex) {
            this(keyword, null, xOffset, yOffset, pageNo, kwIndex);
        }

        private KWRule(String keyword, SigAlignMethod alignMethod, int xOffset, int yOffset, int pageNo, int kwIndex) {
            this.keyword = keyword;
            this.alignMethod = alignMethod;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            this.pageNo = pageNo;
            this.kwIndex = kwIndex;
        }
    }

    public static class XYZRule {
        final float left;
        final float top;
        final float right;
        final float bottom;
        final int pageNo;
        final String unit;

        public XYZRule(float left, float top, float right, float bottom, int pageNo, String unit) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.pageNo = pageNo;
            this.unit = unit;
        }
    }

    final SignRuleType type;
    KWRule kwRule;
    XYZRule xyzRule;

    private SignRule(SignRuleType type) {
        this.type = type;
    }

    /** A new rule of this type each call. */
    public static SignRule getInstance(SignRuleType type) {
        return new SignRule(type);
    }

    public void setKWRule(KWRule kwRule) {
        this.kwRule = kwRule;
    }

    public void setXYZRule(XYZRule xyzRule) {
        this.xyzRule = xyzRule;
    }

    JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject().put("type", type.name());
        if (kwRule != null) {
            o.put("keyword", kwRule.keyword).put("align", kwRule.alignMethod == null ? null : kwRule.alignMethod.name())
                    .put("xOffset", kwRule.xOffset).put("yOffset", kwRule.yOffset)
                    .put("page", kwRule.pageNo).put("kwIndex", kwRule.kwIndex);
        }
        if (xyzRule != null) {
            o.put("left", xyzRule.left).put("top", xyzRule.top).put("right", xyzRule.right)
                    .put("bottom", xyzRule.bottom).put("page", xyzRule.pageNo).put("unit", xyzRule.unit);
        }
        return o;
    }
}
