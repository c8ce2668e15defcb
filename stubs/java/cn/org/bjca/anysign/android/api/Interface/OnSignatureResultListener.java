// Stand-in for the BJCA AnySign handwriting-signature SDK, which Maven Central does not serve:
// what the signing dialog reports.
package cn.org.bjca.anysign.android.api.Interface;

import cn.org.bjca.anysign.android.api.core.domain.SignResult;
import cn.org.bjca.anysign.android.api.core.domain.SignatureType;

public interface OnSignatureResultListener {
    void onSignResult(SignResult signResult);

    void onDismiss(int signIndex, SignatureType signType);

    void onCancel(int signIndex, SignatureType signType);
}
