// Stand-in for the BJCA AnySign handwriting-signature SDK, which Maven Central does not serve:
// kinds of attached data.
package cn.org.bjca.anysign.android.api.core.domain;

public enum DataType {
    IMAGE_PNG, IMAGE_JPEG, MEDIA_WAVE
}
