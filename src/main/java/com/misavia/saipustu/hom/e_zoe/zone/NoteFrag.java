/*
 * Fragment listing notes from the local database with open, delete and post actions per row. The
 * list is always read whole from AbDaoUtil: on creation, on pull-to-refresh and on an app message.
 * Deleting removes the row from both database and adapter. Posting sends the note to the server
 * and remembers it in postingNote; the POST_02 reply marks it posted and updates it in the
 * database.
 */
package com.misavia.saipustu.hom.e_zoe.zone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.BaseFrag;
import com.misavia.saipustu.list.adapter.NoteAdapter;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.db.Note;
import com.misavia.saipustu.model.req.PostNoteQ;
import com.misavia.saipustu.model.rsp.Post;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.tool.util.RouteNav;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 本地笔记：打开、删除、发布
 */
public class NoteFrag extends BaseFrag implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.ab_recycle)
    RecyclerView recyclerView;
    @ViewInject(R.id.ab_swipe_fresh)
    SwipeRefreshLayout swipeRefresh;
    private NoteAdapter adapter = null;
    /** The note whose post request is under way. */
    private Note postingNote = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bdl) {
        View view = inflater.inflate(R.layout.fr_simrecycleview, container, false);
        x.view().inject(this, view);
        swipeRefresh.setOnRefreshListener(this);
        adapter = new NoteAdapter(new ArrayList<>());
        // The note goes to NoteInfoAct as JSON in EXTRA_INFO; that page parses it back into a Note
        // and updates rather than inserts when the parsed id is non-zero.
        adapter.setItemClickListener(position -> ARouter.getInstance().build(RouteNav.ZOE_NOTE_INFO)
                .withString(RouteNav.EXTRA_INFO, JSON.toJSONString(adapter.getItem(position)))
                .navigation());
        adapter.setDeleteListener(this::deleteNote);
        adapter.setPostListener(position -> postNote(adapter.getItem(position)));
        RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
        onRefresh();
        return view;
    }

    @Override
    public void onRefresh() {
        // Always passes true, so the adapter data is replaced by the full database list; there is
        // no paging.
        RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, true, AbDaoUtil.getNotes());
    }

    /**
     * The database row goes first, then the same position leaves the adapter's list;
     * notifyDataSetChanged redraws every row.
     */
    private void deleteNote(int position) {
        Note note = adapter.getItem(position);
        if (note == null) return;
        AbDaoUtil.delNote(note);
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
    }

    /*
     * 发布笔记
     */
    private void postNote(Note note) {
        if (note == null) return;
        // Holds a single note; starting another post replaces it, so the next POST_02 reply
        // applies to the most recent one.
        postingNote = note;
        PostNoteQ mPostNoteQ = new PostNoteQ();
        mPostNoteQ.comBuild();
        if (!xStr.isEmpty(LocalStore.getToken2())) mPostNoteQ.setToken(LocalStore.getToken2());
        mPostNoteQ.setCouid(note.getCourseId());
        mPostNoteQ.setN_tl(note.getTitle());
        mPostNoteQ.setN_ct(note.getContent());
        // Tagged "POST_02", the tag onPostResult matches.
        MobileApi.postUpCtrbu("POST_02", ApiConfig.toJson(mPostNoteQ));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppMsg(xAppMsg ms) {
        if (xStr.isNull(ms)) return;
        // Posted by AbDaoUtil whenever a note is saved or updated.
        if ("UPDATE_NOTE_01".equals(ms.getMsgWhat()) && adapter != null) onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostResult(xNtRsp xNtRsp) {
        if (xStr.isNull(xNtRsp)) return;
        switch (xNtRsp.getWhat()) {
            case "POST_02":
                Result<Post> mResult = JSON.parseObject(xNtRsp.getMsg(), new NoteFragTypeRef(this));
                // On success the note is stored with postret "1", which NoteInfoAct reads to hide
                // its post button.
                if (ApiConfig.handleResult(mResult) && postingNote != null) {
                    xToa.show("发布成功");
                    postingNote.setPostret("1");
                    AbDaoUtil.updateNote(postingNote);
                }
                // Cleared whether or not the post succeeded, so after a failed reply the note
                // stays unposted and can be posted again.
                postingNote = null;
                break;
        }
    }
}
