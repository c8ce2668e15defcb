/*
 * Groups the contracts returned for one type code. Nothing initialises the list, so it is null
 * until set and callers must check before iterating.
 */
package com.misavia.saipustu.model.rsp;

import java.util.List;

/**
 * Contracts of one kind: type "0" or "1".
 */
public class ConBillB {
    private String type;
    private List<ConBillA> contractList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ConBillA> getContractList() {
        return contractList;
    }

    public void setContractList(List<ConBillA> contractList) {
        this.contractList = contractList;
    }
}
