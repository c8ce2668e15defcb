/*
 * Adds the four "test" group routes to the caller's map. Each opens an activity from the
 * a_test.view package: an exam, a sign-up for a test, a survey and a test list.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.misavia.saipustu.hom.b_action.a_test.view.ActExam;
import com.misavia.saipustu.hom.b_action.a_test.view.ActSurvey;
import com.misavia.saipustu.hom.b_action.a_test.view.ActTest;
import com.misavia.saipustu.hom.b_action.a_test.view.SignForTestAct;

import java.util.Map;

public class ARouter$$Group$$test implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each RouteMeta repeats its key as the path and carries "test" as the group. null is passed
    // where parameter types would go, so these routes declare none, and put overwrites any earlier
    // entry with the same key.
    atlas.put("/test/exam", RouteMeta.build(RouteType.ACTIVITY, ActExam.class, "/test/exam", "test", null, -1, Integer.MIN_VALUE));
    atlas.put("/test/sign", RouteMeta.build(RouteType.ACTIVITY, SignForTestAct.class, "/test/sign", "test", null, -1, Integer.MIN_VALUE));
    atlas.put("/test/survey", RouteMeta.build(RouteType.ACTIVITY, ActSurvey.class, "/test/survey", "test", null, -1, Integer.MIN_VALUE));
    atlas.put("/test/testlist", RouteMeta.build(RouteType.ACTIVITY, ActTest.class, "/test/testlist", "test", null, -1, Integer.MIN_VALUE));
  }
}
