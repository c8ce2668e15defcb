// Stand-in for the BJCA AnySign handwriting-signature SDK, which Maven Central does not serve:
// a company seal placed by a server-side rule.
package cn.org.bjca.anysign.android.api.core;

public class CachetObj {
    public boolean IsTSS;
    final String ruleTid;
    final Signer signer;

    public CachetObj(String ruleTid, Signer signer) {
        this.ruleTid = ruleTid;
        this.signer = signer;
    }
}
