/*
 * Adds the two "home" group routes to the given map: "/home/homede" opens HomeAct and
 * "/home/solder" opens SolderZoneAct from the a_course package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.misavia.saipustu.hom.HomeAct;
import com.misavia.saipustu.hom.a_course.SolderZoneAct;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any value already stored under the same key, so loading this group twice
    // into one map leaves it unchanged.
    atlas.put("/home/homede", RouteMeta.build(RouteType.ACTIVITY, HomeAct.class, "/home/homede", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/solder", RouteMeta.build(RouteType.ACTIVITY, SolderZoneAct.class, "/home/solder", "home", null, -1, Integer.MIN_VALUE));
  }
}
