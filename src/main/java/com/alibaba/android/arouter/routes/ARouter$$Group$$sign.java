/*
 * Registers four "sign" group routes in the given map. "/sign/conf", "/sign/dis", "/sign/self" and
 * "/sign/sign" each go to an activity class from the c_sign package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.misavia.saipustu.hom.c_sign.DisSignAct;
import com.misavia.saipustu.hom.c_sign.SelfConfAct;
import com.misavia.saipustu.hom.c_sign.SelfSignAct;
import com.misavia.saipustu.hom.c_sign.SignHandAct;

import java.util.Map;

public class ARouter$$Group$$sign implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/sign/conf", RouteMeta.build(RouteType.ACTIVITY, SelfConfAct.class, "/sign/conf", "sign", null, -1, Integer.MIN_VALUE));
    atlas.put("/sign/dis", RouteMeta.build(RouteType.ACTIVITY, DisSignAct.class, "/sign/dis", "sign", null, -1, Integer.MIN_VALUE));
    atlas.put("/sign/self", RouteMeta.build(RouteType.ACTIVITY, SelfSignAct.class, "/sign/self", "sign", null, -1, Integer.MIN_VALUE));
    // The key "/sign/sign" repeats the group name as its last segment. The group is still "sign"
    // and the destination is SignHandAct.
    atlas.put("/sign/sign", RouteMeta.build(RouteType.ACTIVITY, SignHandAct.class, "/sign/sign", "sign", null, -1, Integer.MIN_VALUE));
  }
}
