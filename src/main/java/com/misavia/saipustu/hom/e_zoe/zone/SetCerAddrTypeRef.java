/*
 * Subclassing pins Result<String> as the generic type, so fastjson can read it at runtime when
 * parsing the address reply.
 */
package com.misavia.saipustu.hom.e_zoe.zone;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

class SetCerAddrTypeRef extends TypeReference<Result<String>> {

	final SetCerAddrAct act;
	SetCerAddrTypeRef(SetCerAddrAct act) {this.act = act;}

}
