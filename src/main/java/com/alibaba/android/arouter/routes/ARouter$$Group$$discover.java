/*
 * Puts the two "discover" routes into the caller's map, sending "/discover/club" to ClubAct and
 * "/discover/exttrain" to ExtStuAct as activity destinations.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.misavia.saipustu.list.ClubAct;
import com.misavia.saipustu.list.ExtStuAct;

import java.util.Map;

public class ARouter$$Group$$discover implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both entries use "discover" as their group, matching the first segment of their paths, and
    // null is passed where parameter types would go.
    atlas.put("/discover/club", RouteMeta.build(RouteType.ACTIVITY, ClubAct.class, "/discover/club", "discover", null, -1, Integer.MIN_VALUE));
    atlas.put("/discover/exttrain", RouteMeta.build(RouteType.ACTIVITY, ExtStuAct.class, "/discover/exttrain", "discover", null, -1, Integer.MIN_VALUE));
  }
}
