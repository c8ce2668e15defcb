// Stand-in for the BJCA AnySign handwriting-signature SDK, which Maven Central does not serve:
// a handwritten comment (the commitment text, copied by hand).
package cn.org.bjca.anysign.android.api.core;

import cn.org.bjca.anysign.android.api.core.domain.CommentInputType;

public class CommentObj {
    public Signer Signer;
    public CommentInputType mass_dlg_type;
    public String commitment;
    public int mass_words_in_single_line;
    public int mass_word_height;
    public int mass_word_width;
    public boolean nessesary;
    public boolean isdistinguish;
    final int index;
    final SignRule signRule;

    public CommentObj(int index, SignRule signRule, Signer signer) {
        this.index = index;
        this.signRule = signRule;
        this.Signer = signer;
    }
}
