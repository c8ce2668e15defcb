package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.misavia.saipustu.hom.contract_sign.ActCASign;
import com.misavia.saipustu.hom.contract_sign.ActContractBill;
import com.misavia.saipustu.hom.e_zoe.zone.SetCerAddrAct;

import java.util.Map;

/**
 * Routes for the "zoe" group (the Me tab's screens).
 */
public class ARouter$$Group$$zoe implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/zoe/ceraddr", RouteMeta.build(RouteType.ACTIVITY, SetCerAddrAct.class, "/zoe/ceraddr", "zoe", null, -1, Integer.MIN_VALUE));
    atlas.put("/zoe/contractbill", RouteMeta.build(RouteType.ACTIVITY, ActContractBill.class, "/zoe/contractbill", "zoe", null, -1, Integer.MIN_VALUE));
    atlas.put("/zoe/sign", RouteMeta.build(RouteType.ACTIVITY, ActCASign.class, "/zoe/sign", "zoe", null, -1, Integer.MIN_VALUE));
  }
}
