// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH 2.x), which Maven Central does not serve:
// a RecyclerView.Adapter that inflates one item layout per row and binds it in convert(), with an
// empty view, a load-more footer that asks its listener for the next page, and an item animation.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** The view type of the empty view's row. */
    public static final int EMPTY_VIEW = 0x555;
    private static final int FOOTER_VIEW = 0x222;

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;

    private View emptyView;
    private boolean useEmpty = true;

    private LoadMoreView loadMoreView;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean ended;
    private boolean endGone;
    private int preload = 1;

    private int animationType;
    private int lastAnimated = -1;

    private RecyclerView recyclerView;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** New rows (a first page): more may be loaded again. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loading = false;
        ended = false;
        lastAnimated = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        if (start == 0) notifyDataSetChanged();
        else notifyItemRangeInserted(start, newData.size());
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void isUseEmpty(boolean isUseEmpty) {
        this.useEmpty = isUseEmpty;
    }

    private boolean showsEmpty() {
        return useEmpty && emptyView != null && data.isEmpty();
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** Asks for the next page once a row this close to the end is shown (at least the footer). */
    public void setAutoLoadMoreSize(int preLoadNumber) {
        this.preload = Math.max(1, preLoadNumber);
    }

    /** The page asked for has come: the footer may ask for the next one. */
    public void loadMoreComplete() {
        loading = false;
        if (hasFooter()) notifyItemChanged(data.size());
    }

    /** There are no more pages: the footer says so, or goes if gone. */
    public void loadMoreEnd(boolean gone) {
        loading = false;
        ended = true;
        endGone = gone;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return loadMoreListener != null && loadMoreView != null && !data.isEmpty() && !(ended && endGone);
    }

    /** 3 slides each new row up into place, any other type fades it in. */
    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        int type = holder.getItemViewType();
        if (animationType == 0 || type == EMPTY_VIEW || type == FOOTER_VIEW || position <= lastAnimated) return;
        lastAnimated = position;
        View view = holder.itemView;
        // In this stub, only type 3 gets its own animation, and every other type fades in.
        // BaseQuickAdapter instead gives its scale-in type and its slide-in-from-left and
        // slide-in-from-right types their own scale or horizontal slide.
        ObjectAnimator animator = animationType == 3
                ? ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0)
                : ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(300).start();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // the empty view and the footer take a whole row of a grid
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == EMPTY_VIEW || type == FOOTER_VIEW ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) return 1;
        return data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) return EMPTY_VIEW;
        return position < data.size() ? 0 : FOOTER_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            if (emptyView.getParent() != null) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return plainHolder(emptyView);
        }
        if (viewType == FOOTER_VIEW) return plainHolder(inflate(loadMoreView.getLayoutId(), parent));
        return createHolder(inflate(layoutResId, parent));
    }

    @SuppressWarnings("unchecked")
    private K plainHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    protected View inflate(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == EMPTY_VIEW) return;
        if (type == FOOTER_VIEW) {
            loadMoreView.convert(holder, ended);
        } else {
            convert(holder, data.get(position));
        }
        if (hasFooter() && !ended && !loading && position >= getItemCount() - preload) {
            loading = true;
            // not while the list is laying out its rows
            recyclerView.post(() -> loadMoreListener.onLoadMoreRequested());
        }
    }

    /** A holder of the type K that the subclass names (e.g. a holder that finds its own views). */
    @SuppressWarnings("unchecked")
    protected K createHolder(View view) {
        for (Class<?> c = getClass(); c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        Constructor<?> ctor = ((Class<?>) arg).getDeclaredConstructor(View.class);
                        ctor.setAccessible(true);
                        return (K) ctor.newInstance(view);
                    } catch (ReflectiveOperationException e) {
                        // This stub throws when the holder class has no constructor taking a
                        // single View, as with a non-static inner class. BaseQuickAdapter instead
                        // also tries the inner-class constructor and falls back to a plain
                        // BaseViewHolder when creation fails.
                        throw new IllegalStateException("cannot make a " + arg, e);
                    }
                }
            }
        }
        return plainHolder(view);
    }
}
