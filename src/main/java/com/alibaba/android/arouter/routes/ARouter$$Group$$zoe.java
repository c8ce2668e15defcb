/*
 * Fills ARouter's route table for the zoe group. Each put maps a path to a RouteMeta that names an
 * activity, repeats the same path and names the group. The group string must match the first path
 * segment and the key under which ARouter$$Root$$app registers this class. The router calls
 * loadInto when a path of this group is first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.misavia.saipustu.hom.contract_sign.ActCASign;
import com.misavia.saipustu.hom.contract_sign.ActContractBill;
import com.misavia.saipustu.hom.e_zoe.AbTabAct;
import com.misavia.saipustu.hom.e_zoe.zone.NoteInfoAct;
import com.misavia.saipustu.hom.e_zoe.zone.SetCerAddrAct;
import com.misavia.saipustu.list.BillList;
import com.misavia.saipustu.list.DownloadList;
import com.misavia.saipustu.list.IntroListAct;
import com.misavia.saipustu.list.MsgListAct;
import com.misavia.saipustu.list.MsgTypeListAct;
import com.misavia.saipustu.list.ResTurnList;

import java.util.Map;

/**
 * Routes for the "zoe" group (the Me tab's screens).
 */
public class ARouter$$Group$$zoe implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments after the class are the path, the group, no parameter map, priority -1 and
    // extra Integer.MIN_VALUE; every entry here uses the same last four.
    atlas.put("/zoe/abtab", RouteMeta.build(RouteType.ACTIVITY, AbTabAct.class, "/zoe/abtab", "zoe", null, -1, Integer.MIN_VALUE));
    // The path name differs from the class here: /zoe/agent opens IntroListAct.
    atlas.put("/zoe/agent", RouteMeta.build(RouteType.ACTIVITY, IntroListAct.class, "/zoe/agent", "zoe", null, -1, Integer.MIN_VALUE));
    atlas.put("/zoe/billlist", RouteMeta.build(RouteType.ACTIVITY, BillList.class, "/zoe/billlist", "zoe", null, -1, Integer.MIN_VALUE));
    atlas.put("/zoe/ceraddr", RouteMeta.build(RouteType.ACTIVITY, SetCerAddrAct.class, "/zoe/ceraddr", "zoe", null, -1, Integer.MIN_VALUE));
    atlas.put("/zoe/contractbill", RouteMeta.build(RouteType.ACTIVITY, ActContractBill.class, "/zoe/contractbill", "zoe", null, -1, Integer.MIN_VALUE));
    atlas.put("/zoe/download", RouteMeta.build(RouteType.ACTIVITY, DownloadList.class, "/zoe/download", "zoe", null, -1, Integer.MIN_VALUE));
    atlas.put("/zoe/msg", RouteMeta.build(RouteType.ACTIVITY, MsgListAct.class, "/zoe/msg", "zoe", null, -1, Integer.MIN_VALUE));
    atlas.put("/zoe/msgtype", RouteMeta.build(RouteType.ACTIVITY, MsgTypeListAct.class, "/zoe/msgtype", "zoe", null, -1, Integer.MIN_VALUE));
    atlas.put("/zoe/noteinfo", RouteMeta.build(RouteType.ACTIVITY, NoteInfoAct.class, "/zoe/noteinfo", "zoe", null, -1, Integer.MIN_VALUE));
    // noteinfo and noteupdate both open NoteInfoAct; their map keys differ, so neither entry
    // replaces the other.
    atlas.put("/zoe/noteupdate", RouteMeta.build(RouteType.ACTIVITY, NoteInfoAct.class, "/zoe/noteupdate", "zoe", null, -1, Integer.MIN_VALUE));
    atlas.put("/zoe/sign", RouteMeta.build(RouteType.ACTIVITY, ActCASign.class, "/zoe/sign", "zoe", null, -1, Integer.MIN_VALUE));
    atlas.put("/zoe/turnresource", RouteMeta.build(RouteType.ACTIVITY, ResTurnList.class, "/zoe/turnresource", "zoe", null, -1, Integer.MIN_VALUE));
  }
}
