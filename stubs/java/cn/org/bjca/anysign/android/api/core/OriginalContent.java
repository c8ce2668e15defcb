// Stand-in for the BJCA AnySign handwriting-signature SDK, which Maven Central does not serve:
// the document being signed.
package cn.org.bjca.anysign.android.api.core;

public class OriginalContent {
    final int type;
    final byte[] content;
    final String businessId;
    final String templateSerial;

    public OriginalContent(int type, byte[] content, String businessId, String templateSerial) {
        this.type = type;
        this.content = content;
        this.businessId = businessId;
        this.templateSerial = templateSerial;
    }
}
