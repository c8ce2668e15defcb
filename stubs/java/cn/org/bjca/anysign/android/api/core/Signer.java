// Stand-in for the BJCA AnySign handwriting-signature SDK, which Maven Central does not serve:
// who signs.
package cn.org.bjca.anysign.android.api.core;

public class Signer {

    public enum SignerCardType {
        TYPE_IDENTITY_CARD, TYPE_PASSPORT_CARD
    }

    final String name;
    final String id;
    final SignerCardType cardType;

    public Signer(String name, String id, SignerCardType cardType) {
        this.name = name;
        this.id = id;
        this.cardType = cardType;
    }

    public Signer(String name, String id) {
        this(name, id, null);
    }
}
