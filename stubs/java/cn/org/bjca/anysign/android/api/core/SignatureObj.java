// Stand-in for the BJCA AnySign handwriting-signature SDK, which Maven Central does not serve:
// one place to sign by hand, with the sizes of its image and dialog.
package cn.org.bjca.anysign.android.api.core;

public class SignatureObj {
    public Signer Signer;
    public SignRule SignRule;
    public float single_height;
    public float single_width;
    public int single_dialog_height;
    public int single_dialog_width;
    public boolean enableSignatureRecording;
    public boolean nessesary;
    final int index;

    public SignatureObj(int index, SignRule signRule, Signer signer) {
        this.index = index;
        this.SignRule = signRule;
        this.Signer = signer;
    }
}
