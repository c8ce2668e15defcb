/*
 * Activity showing one note, either read-only as a posted note or editable as a local note.
 * onCreate chooses by the EXTRA_TYPE extra; for a local note the parsed Note, or a new one when
 * EXTRA_INFO is empty, is kept in the note field, which fillNote, storeNote and the post reply all
 * use. Save stores and closes at once; post stores only after the NOTE_POST_01 reply succeeds,
 * then closes.
 */
package com.misavia.saipustu.hom.e_zoe.zone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xKeyB;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.db.Note;
import com.misavia.saipustu.model.req.PostNoteQ;
import com.misavia.saipustu.model.rsp.Post;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RouteNav;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
 * 笔记：INFO 为本地笔记（Note）时可编辑、保存、发布；TYPE 为 post 时 INFO 是已发布的笔记（Post），只读。
 * 也是 /zoe/noteupdate（课程详情里记笔记）的页面。
 */
@Route(path = "/zoe/noteinfo")
@ContentView(R.layout.la_noteinfo)
public class NoteInfoAct extends AbActWthBar {

	public static final String TYPE_POST = "post";

	@ViewInject(R.id.note_course)
	TextView courseText;
	@ViewInject(R.id.note_title)
	EditText titleInput;
	@ViewInject(R.id.note_content)
	EditText contentInput;
	/**
	 * Set only by showNote; stays null on the read-only post path.
	 */
	private Note note = null;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String info = getIntent().getStringExtra(RouteNav.EXTRA_INFO);
		if (TYPE_POST.equals(getIntent().getStringExtra(RouteNav.EXTRA_TYPE))) {
			// A posted note is parsed as Post, not Note, and is never kept, so nothing here writes
			// it back.
			showPost(JSON.parseObject(info, Post.class));
		} else {
			// An empty EXTRA_INFO starts a fresh Note with id 0, which storeNote later inserts.
			showNote(xStr.isEmpty(info) ? new Note() : JSON.parseObject(info, Note.class));
		}
	}

	private void showPost(Post post) {
		setToolbarTitle("笔记详情");
		// Hiding op_lay and disabling both inputs makes the page view-only.
		findViewById(R.id.op_lay).setVisibility(View.GONE);
		titleInput.setEnabled(false);
		contentInput.setEnabled(false);
		// A null post leaves the course, title and content empty.
		if (post == null) return;
		courseText.setText(post.getCou_title());
		titleInput.setText(post.getN_tl());
		contentInput.setText(post.getN_ct());
	}

	private void showNote(Note note) {
		this.note = note;
		setToolbarTitle("笔记");
		courseText.setText(note.getCourseTitle());
		titleInput.setText(note.getTitle());
		contentInput.setText(note.getContent());
		// A posted note is not posted again.
		if ("1".equals(note.getPostret())) findViewById(R.id.btn_post).setVisibility(View.GONE);
	}

	/*
	 * 把输入填入笔记；没有标题时提示并返回 false
	 */
	private boolean fillNote() {
		xKeyB.closeKeybord(titleInput);
		String title = titleInput.getText().toString().trim();
		if (xStr.isEmpty(title)) {
			xToa.show("请输入标题");
			return false;
		}
		note.setTitle(title);
		// Content is stored untrimmed and may be empty; only the title is required.
		note.setContent(contentInput.getText().toString());
		// The creation date is set once, on the first successful fill, and kept on later edits.
		if (note.getcDate() == null) note.setcDate(new Date());
		return true;
	}

	private void storeNote() {
		// A note read from the database has its id; a new one (id 0) is inserted.
		if (note.getId() == 0) AbDaoUtil.saveNote(note);
		else AbDaoUtil.updateNote(note);
	}

	@Event(R.id.btn_save)
	private void onSaveClick(View v) {
		if (!fillNote()) return;
		storeNote();
		xToa.show("保存成功");
		finish();
	}

	@Event(R.id.btn_post)
	private void onPostClick(View v) {
		// fillNote runs first so the request sends the edited text, and it updates the note object
		// that the reply later stores.
		if (!fillNote()) return;
		PostNoteQ mPostNoteQ = new PostNoteQ();
		mPostNoteQ.comBuild();
		if (!xStr.isEmpty(LocalStore.getToken2())) mPostNoteQ.setToken(LocalStore.getToken2());
		mPostNoteQ.setCouid(note.getCourseId());
		mPostNoteQ.setN_tl(note.getTitle());
		mPostNoteQ.setN_ct(note.getContent());
		MobileApi.postUpCtrbu("NOTE_POST_01", ApiConfig.toJson(mPostNoteQ));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPostResult(xNtRsp xNtRsp) {
		if (xStr.isNull(xNtRsp)) return;
		switch (xNtRsp.getWhat()) {
			case "NOTE_POST_01":
				Result<Post> mResult = JSON.parseObject(xNtRsp.getMsg(), new NoteInfoTypeRef(this));
				if (ApiConfig.handleResult(mResult)) {
					// postret is set before storeNote, so a new note is inserted already marked
					// posted and hides its post button when opened again.
					note.setPostret("1");
					storeNote();
					xToa.show("发布成功");
					finish();
				}
				break;
		}
	}

}
