/*
 * Static helpers that prepare RecyclerViews for BaseQuickAdapter lists. They cover null-tolerant
 * list size and lookup, and layout managers built on x.ctx() with spacing decorations. The setup
 * methods combine the refresh colour, the load-more view, the empty view, the layout manager, the
 * decoration and the adapter in one call. After setup, each page of results goes through
 * bindListData, which stops the refresh spinner, replaces or appends items and ends paging on a
 * short page. Call each setup method once per view, because each call adds another item
 * decoration.
 */
package com.misavia.saipustu.tool.util;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.att.amzlibra.app.x;
import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misavia.saipustu.R;
import com.misavia.saipustu.tool.AutoPollRecyclerView;
import com.misavia.saipustu.tool.LoadMoreView;
import com.misavia.saipustu.xset.BottomSpaceDecoration;
import com.misavia.saipustu.xset.MaxGridMang;
import com.misavia.saipustu.xset.MaxLinMang;
import com.misavia.saipustu.xset.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 一些常用的方法
 */
public class RecyclerHelper {

    /**
     * 获取条数
     */
    public static int safeSize(List<?> list) {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * 获取实体
     */
    public static Object safeGet(List<?> list, int position) {
        // Null when xStr.isEmpty reports the list empty; otherwise position must be in range,
        // because list.get throws for anything outside 0 to size-1.
        if (xStr.isEmpty(list)) {
            return null;
        }
        return list.get(position);
    }

    /**
     * 自动滚动 rv 纵向
     */
    public static void setupAutoPollVertical(AutoPollRecyclerView rv) {
        LinearLayoutManager manager = new LinearLayoutManager(x.ctx());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
    }

    /**
     * lin 横向
     *
     * @param rv rv
     */
    public static void setupHorizontalList(RecyclerView rv) {
        LinearLayoutManager manager = new LinearLayoutManager(x.ctx());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(manager);
    }

    /**
     * grid 有间距
     */
    public static void setupGrid(RecyclerView rv, int count) {
        // Spacing is fixed at 2 here; setupGridWithSpacing takes it as a parameter. Each call adds
        // another decoration, so running it twice on one view stacks the spacing.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(x.ctx(), count);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv.setLayoutManager(gridLayoutManager);
        rv.addItemDecoration(new SpaceDecoration(2));
    }

    /**
     * grid 自定义间距
     */
    public static void setupGridWithSpacing(RecyclerView rv, int column, int px) {
        GridLayoutManager manager = new GridLayoutManager(x.ctx(), column);
        manager.setAutoMeasureEnabled(true);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new SpaceDecoration(px));
    }

    /**
     * grid 横向
     */
    public static void setupHorizontalGrid(RecyclerView rv, int count) {
        // The count becomes the number of rows, and items flow sideways with spacing 3.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(x.ctx(), count);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv.setLayoutManager(gridLayoutManager);
        rv.addItemDecoration(new SpaceDecoration(3));
    }

    /**
     * 有线
     */
    public static void setupLinearWithDivider(RecyclerView rv) {
        // Plain vertical list with bottom spacing 1 under each item.
        rv.setLayoutManager(new LinearLayoutManager(x.ctx()));
        rv.addItemDecoration(new BottomSpaceDecoration(1));
    }

    /**
     * 带线 禁止嵌套滚动
     */
    public static void setupNestedLinear(RecyclerView rv) {
        // The manager from createVerticalManager already has auto-measure on. disableNestedScroll
        // then fixes the view's size and turns nested scrolling off.
        LinearLayoutManager manager = createVerticalManager();
        manager.setAutoMeasureEnabled(true);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new BottomSpaceDecoration(1));
        disableNestedScroll(rv);
    }

    /**
     * One refresh colour, RGB 21, 26, 32, is shared by every adapter setup below.
     */
    private static int defaultRefreshColor() {
        return Color.rgb(21, 26, 32);
    }

    // ========== LayoutManager 快捷创建 ==========

    public static GridLayoutManager createGridManager(int spanCount) {
        return new GridLayoutManager(x.ctx(), spanCount);
    }

    public static LinearLayoutManager createVerticalManager() {
        LinearLayoutManager manager = new LinearLayoutManager(x.ctx());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        return manager;
    }

    /**
     * Auto-measure is turned off for the MaxGridMang and MaxLinMang managers, unlike
     * createVerticalManager.
     */
    public static MaxGridMang createMaxGridManager(int spanCount) {
        MaxGridMang manager = new MaxGridMang(x.ctx(), spanCount);
        manager.setAutoMeasureEnabled(false);
        return manager;
    }

    public static MaxLinMang createMaxLinearManager() {
        MaxLinMang manager = new MaxLinMang(x.ctx());
        manager.setAutoMeasureEnabled(false);
        return manager;
    }

    // ========== New RV 通用注入方法 ==========

    /**
     * 通用的新数据注入方法
     *
     * @param srl          SwipeRefreshLayout 实例
     * @param rv           RecyclerView 实例（用于空判断）
     * @param adapter      BaseQuickAdapter 实例
     * @param isRefresh        是否为刷新操作
     * @param data        新数据
     */
    public static void bindListData(SwipeRefreshLayout srl, RecyclerView rv, BaseQuickAdapter adapter,
                                    boolean isRefresh, List<?> data) {
        // Does nothing without a view. A null adapter or refresh layout also stops applyListData
        // before any change.
        if (rv == null) return;
        applyListData(srl, adapter, isRefresh, data);
    }

    private static void applyListData(SwipeRefreshLayout srl, BaseQuickAdapter adapter,
                                      boolean isRefresh, List<?> data) {
        if (adapter == null) return;
        if (srl == null) return;
        // On refresh the old items are cleared first, so a refresh that returns null data leaves
        // an empty list instead of stale rows.
        if (isRefresh) adapter.setNewData(new ArrayList());
        // The spinner and the load-more state are reset on every call, even when data is null.
        srl.setRefreshing(false);
        adapter.loadMoreComplete();
        if (data == null) return;
        // Worked example: a refresh with 12 items replaces the list and, being under 20, ends
        // paging; a load-more page of 20 items is appended and leaves paging open.
        if (isRefresh) adapter.setNewData(data);
        else adapter.addData(data);
        // 不足一页 20 条时视为没有更多
        if (data.size() < 20) adapter.loadMoreEnd(true);
    }

    // ========== 加载 支持复用。 ==========

    /**
     * 标准 Grid Rv 配置（刷新色 + LoadMoreView + 空 View + 2列）
     */
    public static void setupGridAdapter(SwipeRefreshLayout srl, RecyclerView rv, BaseQuickAdapter adapter) {
        srl.setColorSchemeColors(new int[]{defaultRefreshColor()});
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.openLoadAnimation(3);
        // The threshold is read from the adapter's item count at setup time. A fresh adapter with
        // no items gets 0; only one already holding more than 20 gets 20.
        adapter.setAutoLoadMoreSize(adapter.getItemCount() > 20 ? 20 : 0);
        adapter.isUseEmpty(true);
        // Inflated against x.ctx() with no parent, so a new empty view is made on every call.
        adapter.setEmptyView(LayoutInflater.from(x.ctx()).inflate(R.layout.in_emptyview, null));
        // Two columns with spacing 4; setupGridAdapterNoEmpty does the same steps without the
        // empty view.
        rv.setLayoutManager(createGridManager(2));
        rv.addItemDecoration(new SpaceDecoration(4));
        rv.setAdapter(adapter);
    }

    /**
     * Grid Rv 无空 View
     */
    public static void setupGridAdapterNoEmpty(SwipeRefreshLayout srl, RecyclerView rv, BaseQuickAdapter adapter) {
        srl.setColorSchemeColors(new int[]{defaultRefreshColor()});
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.openLoadAnimation(3);
        adapter.setAutoLoadMoreSize(adapter.getItemCount() > 20 ? 20 : 0);
        rv.setLayoutManager(createGridManager(2));
        rv.addItemDecoration(new SpaceDecoration(4));
        rv.setAdapter(adapter);
    }

    /**
     * 标准 Linear Rv 配置（刷新色 + LoadMoreView + 空 View + 底间距）
     */
    public static void setupLinearAdapter(SwipeRefreshLayout srl, RecyclerView rv, BaseQuickAdapter adapter) {
        srl.setColorSchemeColors(new int[]{defaultRefreshColor()});
        adapter.setLoadMoreView(new LoadMoreView());
        // The linear setups use load animation 1 and a threshold of 10, where the grid setups use
        // 3 and 20. The three linear variants differ only in bottom spacing: 1, 10 or 20.
        adapter.openLoadAnimation(1);
        adapter.setAutoLoadMoreSize(adapter.getItemCount() > 10 ? 10 : 0);
        adapter.isUseEmpty(true);
        adapter.setEmptyView(LayoutInflater.from(x.ctx()).inflate(R.layout.in_emptyview, null));
        rv.setLayoutManager(createVerticalManager());
        rv.addItemDecoration(new BottomSpaceDecoration(1));
        rv.setAdapter(adapter);
    }

    /**
     * Linear Rv 带底部 10 间距
     */
    public static void setupLinearAdapterSpaced(SwipeRefreshLayout srl, RecyclerView rv, BaseQuickAdapter adapter) {
        srl.setColorSchemeColors(new int[]{defaultRefreshColor()});
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.openLoadAnimation(1);
        adapter.setAutoLoadMoreSize(adapter.getItemCount() > 10 ? 10 : 0);
        adapter.isUseEmpty(true);
        adapter.setEmptyView(LayoutInflater.from(x.ctx()).inflate(R.layout.in_emptyview, null));
        rv.setLayoutManager(createVerticalManager());
        rv.addItemDecoration(new BottomSpaceDecoration(10));
        rv.setAdapter(adapter);
    }

    /**
     * Linear Rv 带底部 20 间距
     */
    public static void setupLinearAdapterSpacedWide(SwipeRefreshLayout srl, RecyclerView rv, BaseQuickAdapter adapter) {
        srl.setColorSchemeColors(new int[]{defaultRefreshColor()});
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.openLoadAnimation(1);
        adapter.setAutoLoadMoreSize(adapter.getItemCount() > 10 ? 10 : 0);
        adapter.isUseEmpty(true);
        adapter.setEmptyView(LayoutInflater.from(x.ctx()).inflate(R.layout.in_emptyview, null));
        rv.setLayoutManager(createVerticalManager());
        rv.addItemDecoration(new BottomSpaceDecoration(20));
        rv.setAdapter(adapter);
    }

    // ========== RV 工具方法 ==========

    /**
     * 禁用 RecyclerView 嵌套滚动
     */
    public static void disableNestedScroll(RecyclerView rv) {
        // Null views are ignored. setHasFixedSize also tells the view that its size does not
        // change with the adapter's content.
        if (rv != null) {
            rv.setHasFixedSize(true);
            rv.setNestedScrollingEnabled(false);
        }
    }

    /**
     * 设置空 View 文本（创建 R.layout.in_mini_empty 的标准空布局）
     */
    public static void setEmptyText(BaseQuickAdapter adapter, String str) {
        // Unlike the setup methods, this uses the in_mini_empty layout and fills its emptystr
        // text, falling back to 暂无数据 when str is empty.
        adapter.isUseEmpty(true);
        View emptyView = LayoutInflater.from(x.ctx()).inflate(R.layout.in_mini_empty, null);
        TextView emptystr = (TextView) emptyView.findViewById(R.id.emptystr);
        emptystr.setText(xStr.isEmpty(str) ? "暂无数据" : str);
        adapter.setEmptyView(emptyView);
    }

    /**
     * list 为 null 时返回 0，否则返回 Integer.MAX_VALUE
     */
    public static int safeCountOrMax(List<?> list) {
        // Not a size: a list of 3 or of 300 items gives Integer.MAX_VALUE, and only null gives 0.
        return list == null ? 0 : Integer.MAX_VALUE;
    }
}
