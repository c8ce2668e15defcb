// Stand-in for the BJCA AnySign handwriting-signature SDK, which Maven Central does not serve:
// how the comment dialog takes its words.
package cn.org.bjca.anysign.android.api.core.domain;

public enum CommentInputType {
    Scrollable
}
