/*
 * Lists downloaded files recorded in the local database and lets the user open or delete them.
 * There is no network step: onRefresh reads all records from AbDaoUtil and always binds them as a
 * first page, and pull-to-refresh repeats that read. Deleting removes the file, then its record,
 * then the row.
 */
package com.misavia.saipustu.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.misavia.saipustu.R;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.ElcInfoAdapter;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.db.ElcInfo;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.io.File;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 * 我的下载：打开、删除已下载的文件
 */
@Route(path = "/zoe/download")
@ContentView(R.layout.la_absimrecycleview)
public class DownloadList extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener {

	@ViewInject(R.id.ab_recycle)
	RecyclerView recyclerView;
	@ViewInject(R.id.ab_swipe_fresh)
	SwipeRefreshLayout swipeRefresh;
	private ElcInfoAdapter adapter = null;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle("我的下载");
		swipeRefresh.setOnRefreshListener(this);
		adapter = new ElcInfoAdapter(new ArrayList<ElcInfo>());
		// Opens the tapped row's local path as a PDF.
		adapter.setOpenListener(position -> PairUtil.openPdf(this, ((ElcInfo) adapter.getItem(position)).getLocal_path()));
		adapter.setDeleteListener(this::deleteElcInfo);
		RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
		onRefresh();
	}

	@Override
	public void onRefresh() {
		// Passing true rebinds the full record set on every refresh, since this list has no
		// paging.
		RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, true, AbDaoUtil.getElcInfos());
	}

	/*
	 * 删除本地文件及其下载记录
	 */
	private void deleteElcInfo(int position) {
		ElcInfo elcInfo = (ElcInfo) adapter.getItem(position);
		if (elcInfo == null) return;
		// A record without a path skips the file step but is still removed from the database and
		// the list.
		if (elcInfo.getLocal_path() != null) new File(elcInfo.getLocal_path()).delete();
		AbDaoUtil.delElcInfo(elcInfo);
		// Removing by position from the adapter's own data keeps the rows in step with the deleted
		// record without reading the database again.
		adapter.getData().remove(position);
		adapter.notifyDataSetChanged();
	}

}
