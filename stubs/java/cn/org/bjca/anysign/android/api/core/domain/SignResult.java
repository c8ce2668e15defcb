// Stand-in for the BJCA AnySign handwriting-signature SDK, which Maven Central does not serve:
// one finished signature: the image, its index and the pen points (x,y,ms;...).
package cn.org.bjca.anysign.android.api.core.domain;

import android.graphics.Bitmap;

public class SignResult {
    public Bitmap signature;
    public int signIndex;
    public int resultCode;
    public SignatureType signType;
    public String pointStack;
}
