/*
 * Fills the caller's route map with ten activity routes in the "setting" group, covering mobile
 * and password change, feedback, an invite code, a work setting and résumé editing. The résumé
 * screens come in pairs, a list route and an edit route for education and for work. The list
 * classes come from the list package and the editors from home.setting. Every key equals its
 * stored path and is lower case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.misavia.saipustu.home.setting.ChangeMobileAct;
import com.misavia.saipustu.home.setting.FeedBackAct;
import com.misavia.saipustu.home.setting.RsmAddEdu;
import com.misavia.saipustu.home.setting.RsmAddWok;
import com.misavia.saipustu.home.setting.SetInvCodeAct;
import com.misavia.saipustu.home.setting.SetPswAct;
import com.misavia.saipustu.home.setting.SetRsmAct;
import com.misavia.saipustu.home.setting.SetWorkAssit;
import com.misavia.saipustu.list.RsmEduList;
import com.misavia.saipustu.list.RsmWorkList;

import java.util.Map;

public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // put replaces any entry already under the same key. If another loader wrote one of these
    // paths into the same map, the class loaded last wins. Each key is unique within this group.
    atlas.put("/setting/changemobile", RouteMeta.build(RouteType.ACTIVITY, ChangeMobileAct.class, "/setting/changemobile", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/changepsw", RouteMeta.build(RouteType.ACTIVITY, SetPswAct.class, "/setting/changepsw", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedBackAct.class, "/setting/feedback", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/invor", RouteMeta.build(RouteType.ACTIVITY, SetInvCodeAct.class, "/setting/invor", "setting", null, -1, Integer.MIN_VALUE));
    // "rsmeduedt" opens the education editor RsmAddEdu, whereas "rsmsetedu" below opens the
    // education list RsmEduList. "rsmworkedt" and "rsmsetwork" follow the same pattern for work
    // entries.
    atlas.put("/setting/rsmeduedt", RouteMeta.build(RouteType.ACTIVITY, RsmAddEdu.class, "/setting/rsmeduedt", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/rsmset", RouteMeta.build(RouteType.ACTIVITY, SetRsmAct.class, "/setting/rsmset", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/rsmsetedu", RouteMeta.build(RouteType.ACTIVITY, RsmEduList.class, "/setting/rsmsetedu", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/rsmsetwork", RouteMeta.build(RouteType.ACTIVITY, RsmWorkList.class, "/setting/rsmsetwork", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/rsmworkedt", RouteMeta.build(RouteType.ACTIVITY, RsmAddWok.class, "/setting/rsmworkedt", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/work", RouteMeta.build(RouteType.ACTIVITY, SetWorkAssit.class, "/setting/work", "setting", null, -1, Integer.MIN_VALUE));
  }
}
