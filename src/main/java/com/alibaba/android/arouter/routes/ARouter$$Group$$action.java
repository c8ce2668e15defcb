/*
 * Fills the caller's route map with eighteen activity routes in the "action" group, pairing each
 * path string with a RouteMeta that names the screen class to open. The method only writes into
 * the map it is handed and keeps no state of its own, so calling it again on a fresh map gives the
 * same result. The destination classes come from three packages: hom, hom.b_action and list.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.misavia.saipustu.hom.EvaAct;
import com.misavia.saipustu.hom.b_action.ActDetail;
import com.misavia.saipustu.hom.b_action.ActSignAct;
import com.misavia.saipustu.hom.b_action.ActStcdAct;
import com.misavia.saipustu.hom.b_action.ActStcdSet;
import com.misavia.saipustu.hom.b_action.ComplainAct;
import com.misavia.saipustu.hom.b_action.CoopDtl;
import com.misavia.saipustu.hom.b_action.CoopFilterAct;
import com.misavia.saipustu.list.ActEvaAct;
import com.misavia.saipustu.list.ActivityAct;
import com.misavia.saipustu.list.CerAct;
import com.misavia.saipustu.list.CoopUnitAct;
import com.misavia.saipustu.list.CourseSchuListAct;
import com.misavia.saipustu.list.LeaveList;
import com.misavia.saipustu.list.LiveHisAct;
import com.misavia.saipustu.list.ReLearnList;
import com.misavia.saipustu.list.SpEvltListAct;

import java.util.Map;

/**
 * The first segment of every key is "action", which matches the group string passed to each
 * RouteMeta below.
 */
public class ARouter$$Group$$action implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/action/STCD" is upper case, but the path stored inside the RouteMeta is
    // "/action/stcd". The two strings are not equal, so a lookup in this map must use the key
    // exactly as written, while the RouteMeta reports the lower-case form. STCDSET on the next
    // line is split the same way.
    atlas.put("/action/STCD", RouteMeta.build(RouteType.ACTIVITY, ActStcdAct.class, "/action/stcd", "action", null, -1, Integer.MIN_VALUE));
    atlas.put("/action/STCDSET", RouteMeta.build(RouteType.ACTIVITY, ActStcdSet.class, "/action/stcdset", "action", null, -1, Integer.MIN_VALUE));
    atlas.put("/action/activity", RouteMeta.build(RouteType.ACTIVITY, ActivityAct.class, "/action/activity", "action", null, -1, Integer.MIN_VALUE));
    atlas.put("/action/activitydtl", RouteMeta.build(RouteType.ACTIVITY, ActDetail.class, "/action/activitydtl", "action", null, -1, Integer.MIN_VALUE));
    atlas.put("/action/activityeva", RouteMeta.build(RouteType.ACTIVITY, ActEvaAct.class, "/action/activityeva", "action", null, -1, Integer.MIN_VALUE));
    // ActSignAct here is the class from the b_action package. The "/action/sign" entry at the end
    // registers a different class with the same simple name, which is why that entry spells out
    // its full package.
    atlas.put("/action/activitysign", RouteMeta.build(RouteType.ACTIVITY, ActSignAct.class, "/action/activitysign", "action", null, -1, Integer.MIN_VALUE));
    atlas.put("/action/cersearch", RouteMeta.build(RouteType.ACTIVITY, CerAct.class, "/action/cersearch", "action", null, -1, Integer.MIN_VALUE));
    atlas.put("/action/complain", RouteMeta.build(RouteType.ACTIVITY, ComplainAct.class, "/action/complain", "action", null, -1, Integer.MIN_VALUE));
    atlas.put("/action/coopfilter", RouteMeta.build(RouteType.ACTIVITY, CoopFilterAct.class, "/action/coopfilter", "action", null, -1, Integer.MIN_VALUE));
    atlas.put("/action/coopunit", RouteMeta.build(RouteType.ACTIVITY, CoopUnitAct.class, "/action/coopunit", "action", null, -1, Integer.MIN_VALUE));
    atlas.put("/action/coopunitdtl", RouteMeta.build(RouteType.ACTIVITY, CoopDtl.class, "/action/coopunitdtl", "action", null, -1, Integer.MIN_VALUE));
    atlas.put("/action/courseschu", RouteMeta.build(RouteType.ACTIVITY, CourseSchuListAct.class, "/action/courseschu", "action", null, -1, Integer.MIN_VALUE));
    // EvaAct is imported from the hom package root rather than list or b_action. The group, not
    // the package of the class, decides which loader registers a path.
    atlas.put("/action/eva", RouteMeta.build(RouteType.ACTIVITY, EvaAct.class, "/action/eva", "action", null, -1, Integer.MIN_VALUE));
    atlas.put("/action/hislive", RouteMeta.build(RouteType.ACTIVITY, LiveHisAct.class, "/action/hislive", "action", null, -1, Integer.MIN_VALUE));
    atlas.put("/action/leaves", RouteMeta.build(RouteType.ACTIVITY, LeaveList.class, "/action/leaves", "action", null, -1, Integer.MIN_VALUE));
    // As with STCD, the key keeps the capital L of "reLearns" while the stored path is
    // "/action/relearns".
    atlas.put("/action/reLearns", RouteMeta.build(RouteType.ACTIVITY, ReLearnList.class, "/action/relearns", "action", null, -1, Integer.MIN_VALUE));
    atlas.put("/action/saipueva", RouteMeta.build(RouteType.ACTIVITY, SpEvltListAct.class, "/action/saipueva", "action", null, -1, Integer.MIN_VALUE));
    // The fully qualified name picks hom.ActSignAct. Writing only ActSignAct would resolve to the
    // imported b_action class and send "/action/sign" to the same screen as
    // "/action/activitysign".
    atlas.put("/action/sign", RouteMeta.build(RouteType.ACTIVITY, com.misavia.saipustu.hom.ActSignAct.class, "/action/sign", "action", null, -1, Integer.MIN_VALUE));
  }
}
