// Stand-in for the BJCA AnySign handwriting-signature SDK, which Maven Central does not serve:
// build-wide settings.
package cn.org.bjca.anysign.android.api.core.domain;

public class AnySignBuild {
    public static String Default_Cert_EncAlg = "RSA";
}
