/*
 * Puts the three routes of the "access" group into the map it is given: "/access/login",
 * "/access/regist" and "/access/unbind", each leading to its activity class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.misavia.saipustu.access.LogAct;
import com.misavia.saipustu.access.RegAct;
import com.misavia.saipustu.access.UnbindAct;

import java.util.Map;

public class ARouter$$Group$$access implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry is an ACTIVITY route whose stored path equals its key and whose group "access"
    // matches the first path segment; null is passed where parameter types would go, and put
    // replaces any entry already under the same key.
    atlas.put("/access/login", RouteMeta.build(RouteType.ACTIVITY, LogAct.class, "/access/login", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/regist", RouteMeta.build(RouteType.ACTIVITY, RegAct.class, "/access/regist", "access", null, -1, Integer.MIN_VALUE));
    atlas.put("/access/unbind", RouteMeta.build(RouteType.ACTIVITY, UnbindAct.class, "/access/unbind", "access", null, -1, Integer.MIN_VALUE));
  }
}
