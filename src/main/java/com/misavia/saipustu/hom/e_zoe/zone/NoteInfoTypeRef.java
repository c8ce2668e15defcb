/*
 * Subclassing pins Result<Post> as the generic type, so fastjson can read it at runtime when
 * parsing a reply.
 */
package com.misavia.saipustu.hom.e_zoe.zone;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Post;
import com.misavia.saipustu.model.rsp.Result;

class NoteInfoTypeRef extends TypeReference<Result<Post>> {

	final NoteInfoAct act;
	NoteInfoTypeRef(NoteInfoAct act) {this.act = act;}

}
