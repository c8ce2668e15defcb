/*
 * Adds the five routes of the "apy" group to the caller's map, each mapping a path to the activity
 * class it opens. Three of these classes come from b_action and two from b_apy.view.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.misavia.saipustu.hom.b_action.LeaveUpdateAct;
import com.misavia.saipustu.hom.b_action.ReLearnUpdateAct;
import com.misavia.saipustu.hom.b_action.ReTestUpdateAct;
import com.misavia.saipustu.hom.b_action.b_apy.view.ActApyCerList;
import com.misavia.saipustu.hom.b_action.b_apy.view.ActUpdateApy;

import java.util.Map;

public class ARouter$$Group$$apy implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Camel-case keys such as "/apy/leaveUpdate" are stored in the RouteMeta with a lower-cased
    // path, "/apy/leaveupdate". The map is searched by the key as written, so the case must match
    // it. The same holds for reLearnUpdate and reTestUpdate.
    atlas.put("/apy/leaveUpdate", RouteMeta.build(RouteType.ACTIVITY, LeaveUpdateAct.class, "/apy/leaveupdate", "apy", null, -1, Integer.MIN_VALUE));
    atlas.put("/apy/list", RouteMeta.build(RouteType.ACTIVITY, ActApyCerList.class, "/apy/list", "apy", null, -1, Integer.MIN_VALUE));
    atlas.put("/apy/reLearnUpdate", RouteMeta.build(RouteType.ACTIVITY, ReLearnUpdateAct.class, "/apy/relearnupdate", "apy", null, -1, Integer.MIN_VALUE));
    atlas.put("/apy/reTestUpdate", RouteMeta.build(RouteType.ACTIVITY, ReTestUpdateAct.class, "/apy/retestupdate", "apy", null, -1, Integer.MIN_VALUE));
    atlas.put("/apy/update", RouteMeta.build(RouteType.ACTIVITY, ActUpdateApy.class, "/apy/update", "apy", null, -1, Integer.MIN_VALUE));
  }
}
