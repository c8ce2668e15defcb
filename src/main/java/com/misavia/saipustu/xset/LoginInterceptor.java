/*
 * Guards ARouter navigation behind a stored login. For each route, process asks needsLogin whether
 * the path is protected, either by containing /setting or by exactly matching an entry of
 * guardedPaths; if it is and LocalStore holds no user info, it starts the /access/login route and
 * interrupts the original one, otherwise it lets the route continue. isBypassPath is a separate
 * static check against bypassPaths that process does not call.
 */
package com.misavia.saipustu.xset;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.att.amzlibra.util.xL;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.tool.util.LocalStore;

/**
 * The priority value sets this interceptor's place among other ARouter interceptors.
 */
@Interceptor(priority = 1)
public class LoginInterceptor implements IInterceptor {
    private Context context;

    // 需要登录的请求路径
    private static final String[] guardedPaths = {"/sign/self",  "/sign/dis", "/course/c_qaqaddd",
            "/zoe/noteupdate","/course/c_qaqdtl", "/course/c_qaalist", "/zoe/abtab","/zoe/agent","/zoe/addagent",
            "/zoe/updateintroinfo","/zoe/info","/zoe/noteupdate","/zoe/noteinfo","/action/activitysign","/action/complain",
            "/action/courseschu","/action/saipueva","/action/eva","/test/testlist", "/apy/list"
    };

    // 需要跳过校验直接请求的路径
    private static final String[] bypassPaths = {"/zoe/agent","/zoe/addagent","/sign/self","/setting/invor", "/discover/club"};

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        xL.e(postcard.getPath() + "");
        if (needsLogin(postcard.getPath())) { // 请求路径需要登录处理
            if (LocalStore.getUserInfo() == null) { // 本地存储中无登录用户信息，视为未登录，跳转到登录页面
                ARouter.getInstance().build("/access/login").navigation();
                // Nothing here re-runs the requested route after login, so the user has to
                // navigate to it again.
                callback.onInterrupt(null);
            } else { // 本地存储中有登录用户信息，直接继续路由请求
                callback.onContinue(postcard);
            }
        } else { // 请求路径无需登录处理
            callback.onContinue(postcard);
        }
	}

    @Override
    public void init(Context context) {
	    this.context = context;
    }

    /**
     * 请求路径是否需要进行登录处理
     */
    private boolean needsLogin(String path) {
        if(xStr.isEmpty(path)) {
            return false;
        }

        // 配置了登录权限校验的模块
        if (path.contains("/setting")) {
            return true;
        }

        // 配置了登录权限校验的请求路径
        for (String guardedPath : guardedPaths) {
            // Exact equality: a trailing slash or extra text keeps a guarded path from matching.
            if (path.equals(guardedPath)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 跳过校验的路径处理
     */
    public static boolean isBypassPath(String path) {
        if(xStr.isEmpty(path)) {
            return false;
        }

        // 跳过校验的路径
        for(String bypassPath : bypassPaths) {
            if(path.equals(bypassPath)) {
                return true;
            }
        }

        return false;
    }

}
