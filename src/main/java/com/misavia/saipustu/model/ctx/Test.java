/*
 * Prints "a", then builds five Pairs with codes "0" to "4" and turns them into PairSpinn items
 * with PairUtil. It passes "1" to markSpinnerSelected and prints the result as JSON using
 * fastjson.
 */
package com.misavia.saipustu.model.ctx;

import com.alibaba.fastjson.JSON;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.tool.util.PairUtil;

import java.util.ArrayList;
import java.util.List;

public class Test {

    public static void main (String[] args) {
        System.out.print("a");

        List<Pair> list = new ArrayList<Pair>();
        list.add(new Pair("0", "0AAA", "0"));
        list.add(new Pair("1", "1AAA", "0"));
        list.add(new Pair("2", "2AAA", "0"));
        list.add(new Pair("3", "3AAA", "0"));
        list.add(new Pair("4", "4AAA", "0"));

        List<PairSpinn> l = PairUtil.toSpinnerItems(list);
        System.out.print(JSON.toJSONString(PairUtil.markSpinnerSelected(l, "1")));
    }
}
