/*
 * Tells ARouter which class loads each route group. The key is the group name, the first segment
 * of a path such as /zoe/msg, and the value is the group class whose loadInto fills that group's
 * routes. Only the classes are registered here, so a group's routes are loaded when it is first
 * used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of the app, as ARouter's compiler writes them.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("access", ARouter$$Group$$access.class);
    routes.put("action", ARouter$$Group$$action.class);
    routes.put("apy", ARouter$$Group$$apy.class);
    routes.put("course", ARouter$$Group$$course.class);
    routes.put("discover", ARouter$$Group$$discover.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("mch", ARouter$$Group$$mch.class);
    routes.put("setting", ARouter$$Group$$setting.class);
    routes.put("sign", ARouter$$Group$$sign.class);
    routes.put("test", ARouter$$Group$$test.class);
    routes.put("zoe", ARouter$$Group$$zoe.class);
  }
}
