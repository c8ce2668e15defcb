/*
 * Registers the twelve routes of the "course" group in the map passed in, so each path resolves to
 * the activity class that should open. The classes come from several packages (a_course, c_sign,
 * e_zoe.qa, list and the hom root), yet every route carries the group "course", which matches the
 * first segment of every key. Keys and stored paths are identical here and all lower case, so
 * lookups by either string agree.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.misavia.saipustu.hom.ActSignCodeAct;
import com.misavia.saipustu.hom.a_course.CourseDetailAct;
import com.misavia.saipustu.hom.a_course.CourseSearchAct;
import com.misavia.saipustu.hom.c_sign.AddQAct;
import com.misavia.saipustu.hom.e_zoe.qa.QDtl;
import com.misavia.saipustu.list.AList;
import com.misavia.saipustu.list.CourListAct;
import com.misavia.saipustu.list.CourseClsAct;
import com.misavia.saipustu.list.EvltListAct;
import com.misavia.saipustu.list.MulListAct;
import com.misavia.saipustu.list.PeriodAct;
import com.misavia.saipustu.list.QListAct;

import java.util.Map;

public class ARouter$$Group$$course implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The c_ prefix is part of the path string itself, so a lookup has to repeat "c_eva",
    // "c_period" and the "c_qa…" paths exactly. The map does no prefix or partial matching.
    atlas.put("/course/c_eva", RouteMeta.build(RouteType.ACTIVITY, EvltListAct.class, "/course/c_eva", "course", null, -1, Integer.MIN_VALUE));
    atlas.put("/course/c_period", RouteMeta.build(RouteType.ACTIVITY, PeriodAct.class, "/course/c_period", "course", null, -1, Integer.MIN_VALUE));
    atlas.put("/course/c_qaalist", RouteMeta.build(RouteType.ACTIVITY, AList.class, "/course/c_qaalist", "course", null, -1, Integer.MIN_VALUE));
    atlas.put("/course/c_qaq", RouteMeta.build(RouteType.ACTIVITY, QListAct.class, "/course/c_qaq", "course", null, -1, Integer.MIN_VALUE));
    // AddQAct lives in the c_sign package and QDtl on the next line in e_zoe.qa, yet both are
    // reached through the "course" group rather than through a group named after their package.
    atlas.put("/course/c_qaqaddd", RouteMeta.build(RouteType.ACTIVITY, AddQAct.class, "/course/c_qaqaddd", "course", null, -1, Integer.MIN_VALUE));
    atlas.put("/course/c_qaqdtl", RouteMeta.build(RouteType.ACTIVITY, QDtl.class, "/course/c_qaqdtl", "course", null, -1, Integer.MIN_VALUE));
    atlas.put("/course/cls", RouteMeta.build(RouteType.ACTIVITY, CourseClsAct.class, "/course/cls", "course", null, -1, Integer.MIN_VALUE));
    atlas.put("/course/coursedetail", RouteMeta.build(RouteType.ACTIVITY, CourseDetailAct.class, "/course/coursedetail", "course", null, -1, Integer.MIN_VALUE));
    atlas.put("/course/courselist", RouteMeta.build(RouteType.ACTIVITY, CourListAct.class, "/course/courselist", "course", null, -1, Integer.MIN_VALUE));
    atlas.put("/course/mul", RouteMeta.build(RouteType.ACTIVITY, MulListAct.class, "/course/mul", "course", null, -1, Integer.MIN_VALUE));
    atlas.put("/course/search", RouteMeta.build(RouteType.ACTIVITY, CourseSearchAct.class, "/course/search", "course", null, -1, Integer.MIN_VALUE));
    // ActSignCodeAct comes from the hom package root, not a_course. The path "/course/signcode"
    // and its group stay the same whichever package holds the class.
    atlas.put("/course/signcode", RouteMeta.build(RouteType.ACTIVITY, ActSignCodeAct.class, "/course/signcode", "course", null, -1, Integer.MIN_VALUE));
  }
}
