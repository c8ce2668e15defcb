/*
 * Loads three "mch" routes into the caller's map: "/mch/content", "/mch/href" and "/mch/markdown"
 * open Mch_Content_Act, Mch_Href_Act and Mch_MarkDown_Act in that order.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.misavia.saipustu.mch.Mch_Content_Act;
import com.misavia.saipustu.mch.Mch_Href_Act;
import com.misavia.saipustu.mch.Mch_MarkDown_Act;

import java.util.Map;

public class ARouter$$Group$$mch implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry is typed ACTIVITY and repeats its key as the stored path with "mch" as the
    // group. A lookup by key therefore returns a RouteMeta pointing at the class to start.
    atlas.put("/mch/content", RouteMeta.build(RouteType.ACTIVITY, Mch_Content_Act.class, "/mch/content", "mch", null, -1, Integer.MIN_VALUE));
    atlas.put("/mch/href", RouteMeta.build(RouteType.ACTIVITY, Mch_Href_Act.class, "/mch/href", "mch", null, -1, Integer.MIN_VALUE));
    atlas.put("/mch/markdown", RouteMeta.build(RouteType.ACTIVITY, Mch_MarkDown_Act.class, "/mch/markdown", "mch", null, -1, Integer.MIN_VALUE));
  }
}
