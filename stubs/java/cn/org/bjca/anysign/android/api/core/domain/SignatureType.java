// Stand-in for the BJCA AnySign handwriting-signature SDK, which Maven Central does not serve:
// which kind of object a dialog signed.
package cn.org.bjca.anysign.android.api.core.domain;

public enum SignatureType {
    SIGNATURE, COMMENT
}
