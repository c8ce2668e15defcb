/*
 * Checks that the three PairUtil helpers put the all option first even when the first entry is
 * null or, for PairMl, an empty one.
 */
package com.misavia.saipustu.tool.util;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.PairMl;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class PairUtilTest extends AppTest {

    @Test
    public void aNullFirstEntryGetsTheAllOptionBeforeIt() {
        // Mutable lists are passed because the prepend helpers change the list they get, as the
        // reads after the calls show, while withDefaultOption's returned list is read instead.
        List<Pair> pairs = new ArrayList<>(Arrays.asList(null, new Pair("01", "北京")));
        PairUtil.prependDefaultOption(pairs, 1);
        assertEquals(PairUtil.ALL_CODE, pairs.get(0).getCode());

        pairs = PairUtil.withDefaultOption(new ArrayList<>(Arrays.asList(null, new Pair("01", "北京"))), 1);
        assertEquals(PairUtil.ALL_CODE, pairs.get(0).getCode());

        List<PairMl> mls = new ArrayList<>(Arrays.asList(new PairMl(), new PairMl(new Pair("01", "北京"))));
        PairUtil.prependDefaultMlOption(mls, 1);
        assertEquals(PairUtil.ALL_CODE, mls.get(0).getF_pair().getCode());
    }
}
