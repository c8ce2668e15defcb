/*
 * Builds a tree of Pair values. Each node holds its own Pair and a list of child nodes, and that
 * list stays null until setN_pairs is called.
 */
package com.misavia.saipustu.model.rsp;

import java.util.List;

public class PairMl {
    private List<PairMl> n_pairs;
    private Pair f_pair;

    public List<PairMl> getN_pairs() {
        return n_pairs;
    }

    public void setN_pairs(List<PairMl> n_pairs) {
        this.n_pairs = n_pairs;
    }

    public Pair getF_pair() {
        return f_pair;
    }

    public void setF_pair(Pair f_pair) {
        this.f_pair = f_pair;
    }

    /**
     * Sets only this node's Pair. The child list stays null.
     */
    public PairMl(Pair f_pair) {
        this.f_pair = f_pair;
    }

    public PairMl() {
    }

}
