// Stand-in for the BJCA AnySign handwriting-signature SDK, which Maven Central does not serve:
// handwriting-recognition settings (the stand-in never contacts the address).
package cn.org.bjca.anysign.android.api.core;

public class OCRCapture {
    public String text;
    public String IPAdress;
    public String appID;
    public String serviceID;
    public int count;
    public int resolution;
}
