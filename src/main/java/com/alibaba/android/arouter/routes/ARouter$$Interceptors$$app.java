/*
 * Registers the app's single interceptor, LoginInterceptor, with ARouter at priority 1; the map
 * key is the priority, so another interceptor would need a different number.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.misavia.saipustu.xset.LoginInterceptor;

import java.util.Map;

/**
 * The app's route interceptors by priority, as ARouter's compiler writes them.
 */
public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, LoginInterceptor.class);
  }
}
