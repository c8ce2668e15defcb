/*
 * Lays out one TextView per Flow in left-to-right rows that wrap when the next item would pass the
 * right padding. setFlows stores a Flow list, and addFlowViews turns it into views, directly or
 * through refreshViews, setFlowsAndRebuild or setFlowsWithIcons. Styling comes from XML attributes
 * in readAttributes or from the setItem setters, which also restyle existing children. onMeasure
 * and onLayout apply the same wrapping rule, so the measured height matches the placement. A click
 * reports the Flow's list index to an OnFlowClickListener.
 */
package com.misavia.saipustu.tool;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misavia.saipustu.R;
import com.misavia.saipustu.model.ctx.Flow;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义流式布局
 */
public class FlowView extends ViewGroup {

    /**
     * 流式布局的标签监听类
     */
    public interface OnFlowClickListener {
        /**
         * index is the position in the flows list, not the child index, since null entries create
         * no view.
         */
        void onFlowClick(int index); // 根据流式布局的索引值操作数据
    }

    //文字颜色，文字大小
    private int textColor = Color.BLACK;
    /**
     * Read as pixels, since addFlowView and setItemTextSize use COMPLEX_UNIT_PX.
     */
    private float textSize = 42.0f;
    //背景
    private int itemBackground;
    //上下左右padding
    private int itemPaddingLeft;
    private int itemPaddingTop;
    private int itemPaddingRight;
    private int itemPaddingBottom;
    //水平方向的间距
    private int horizontalSpacing;
    //垂直方向的间距
    private int verticalSpacing;

    private Context context;
    /**
     * Held by reference: setFlows and getFlows share the caller's list, and changes only reach the
     * screen after a rebuild.
     */
    private List<Flow> flows = new ArrayList<>();
    /**
     * Called without a null check from each item's click lambda, so it must be set before items
     * are tapped.
     */
    private OnFlowClickListener onFlowClickListener;        // 标签点击监听类

    /**
     * 设置监听器
     * @param onFlowClickListener
     */
    public void setOnFlowClickListener(OnFlowClickListener onFlowClickListener) {
        this.onFlowClickListener = onFlowClickListener;
    }

    public FlowView(Context context) {
        super(context);
        this.context = context;
    }

    public FlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
    }

    public FlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(context, attrs);
    }

    public List<Flow> getFlows() {
        return flows;
    }

    public void setFlows(List<Flow> flows) {
        // Stores the list without rebuilding; existing child views stay as they are until
        // addFlowViews or refreshViews runs.
        this.flows = flows;
    }

    /**
     * 重设元素并重新构造
     * @param flows
     */
    public void setFlowsAndRebuild(List<Flow> flows) {
        setFlows(flows);
        refreshViews();
    }

    /**
     * 重设元素并带图标重新构造
     * @param flows
     */
    public void setFlowsWithIcons(List<Flow> flows) {
        setFlows(flows);
        // Icons are added on this rebuild only; a later refreshViews rebuilds without them.
        addFlowViews(true);
    }


    /**
     * 尝试获取控件配置属性
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // With no attribute set, every style field keeps its initializer: black text, 42 px, and
        // zero padding and spacing.
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.labels_view);
        // getDimension returns pixels, matching the pixel unit used for text size; the 42 fallback
        // is in pixels too.
        textColor = a.getColor(R.styleable.labels_view_labelTextColor, Color.BLACK);
        textSize = a.getDimension(R.styleable.labels_view_labelTextSize, 42.0f);

        itemPaddingLeft = a.getDimensionPixelOffset(R.styleable.labels_view_labelTextPaddingLeft, 0);
        itemPaddingTop = a.getDimensionPixelOffset(R.styleable.labels_view_labelTextPaddingTop, 0);
        itemPaddingRight = a.getDimensionPixelOffset(R.styleable.labels_view_labelTextPaddingRight, 0);
        itemPaddingBottom = a.getDimensionPixelOffset(R.styleable.labels_view_labelTextPaddingBottom, 0);

        verticalSpacing = a.getDimensionPixelOffset(R.styleable.labels_view_lineMargin, 0);
        horizontalSpacing = a.getDimensionPixelOffset(R.styleable.labels_view_wordMargin, 0);

        // itemBackground stays 0 when no attributes are given, as with the one-argument
        // constructor. addFlowView then applies no background to any item, selected or not. A
        // layout without a background attribute gives -1: only selected items get one.
        itemBackground = a.getResourceId(R.styleable.labels_view_labelBackground, -1);
        // Recycling releases the TypedArray; no value is read from it afterwards.
        a.recycle();
    }

    /**
     * 测量重设大小
     * @param widthMeasureSpec widthMeasureSpec解析到size中进行使用
     * @param heightMeasureSpec heightMeasureSpec尺寸的高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int count = getChildCount();
        // margin holds the vertical gap between rows and lineSpace the horizontal gap between
        // items, the same values onLayout uses.
        int margin = verticalSpacing;
        int lineSpace = horizontalSpacing;

        // The available row width excludes horizontal padding, and childLeft counts from 0 inside
        // it.
        int w = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int childLeft = 0;
        int maxChildheight = 0;
        int h = 0;
        int childMaxw = 0;
        boolean newLine = true;
        // Example: row width 100, horizontal gap 10, three items 40 wide. The first fits at 40.
        // The second needs 40+10+40 = 90 and fits. The third needs 90+10+40 = 140 and wraps. The
        // widest row is 90, and the height is both rows plus one vertical gap.
        for (int i = 0; i != count; i++) {
            View view = getChildAt(i);
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            // 当前宽度+ 间距 + child 的宽度过长 (onLayout places the child after the spacing too)
            if (w < childLeft + (newLine ? 0 : lineSpace) + view.getMeasuredWidth()) { // 换行
                h += margin + maxChildheight;      // 高度更新为： 之前的高度+换行间距+本行的最大高度
                childMaxw = Math.max(childMaxw, childLeft);     // 最大行宽
                childLeft = 0;                                  // 回定置零宽度,开始下一行的
                maxChildheight = 0;                             // 回定置零高度, 开始下一行的
                newLine = true;
            }
            maxChildheight = Math.max(maxChildheight, view.getMeasuredHeight());
            if (!newLine) {
                childLeft += lineSpace;
            }
            newLine = false;
            childLeft += view.getMeasuredWidth();
        }
        // The last row is never closed inside the loop, so its width and height are added here;
        // with no children both stay 0 and only padding remains.
        childMaxw = Math.max(childMaxw, childLeft);
        setMeasuredDimension(resolveWidth(widthMeasureSpec, childMaxw), resolveHeight(heightMeasureSpec, h + maxChildheight));
    }

    /**
     * 重设容器宽度
     * @param widthMeasureSpec
     * @param childWMax
     * @return
     */
    private int resolveWidth(int widthMeasureSpec, int childWMax) {
        // EXACTLY uses the given size, and AT_MOST caps content plus padding at it. Content 90
        // plus padding 16 under AT_MOST 100 gives 100; UNSPECIFIED gives 106. The result never
        // drops below the suggested minimum width.
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int w2 = MeasureSpec.getSize(widthMeasureSpec);
        int w;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                w = w2;
                break;
            default:
                w = childWMax + getPaddingLeft() + getPaddingRight();
                if (mode == MeasureSpec.AT_MOST) {
                    w = Math.min(w, w2);
                }
                break;
        }
        return Math.max(w, getSuggestedMinimumWidth());
    }

    /**
     * 重设容器高度
     * @param heightMeasureSpec heightMeasureSpec尺寸的高度
     * @param childHMax 子元素内容总高度
     * @return 出参数最大高度配置
     */
    private int resolveHeight(int heightMeasureSpec, int childHMax) {
        // Same rules as resolveWidth, applied to the total row height plus vertical padding.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int h2 = MeasureSpec.getSize(heightMeasureSpec);
        int h;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                h = h2;
                break;
            default:
                h = childHMax + getPaddingTop() + getPaddingBottom();
                if (mode == MeasureSpec.AT_MOST) {
                    h = Math.min(h, h2);
                }
                break;
        }
        return Math.max(h, getSuggestedMinimumHeight());
    }

    /**
     * 布局
     * 重写onLayout方法实现布局
     * @param changed
     * @param l
     * @param t
     * @param r
     * @param b
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Coordinates are relative to this view, so the row bound is the width minus right
        // padding.
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        // Here childLeft starts at the left padding and already includes the spacing after the
        // previous child. The check is against the width less the right padding, as in onMeasure.
        final int w = r - l - getPaddingRight();
        final int count = getChildCount();
        int maxChildheight = 0;
        for (int i = 0; i != count; i++) {
            View v = getChildAt(i);
            // Wraps when the item would end past the right bound; the new row starts below the
            // tallest item of the previous row plus verticalSpacing.
            if (w < childLeft + v.getMeasuredWidth()) {
                childLeft = getPaddingLeft();
                childTop += verticalSpacing + maxChildheight;
                maxChildheight = 0;
            }
            v.layout(childLeft, childTop, childLeft + v.getMeasuredWidth(), childTop + v.getMeasuredHeight());
            // Advancing by width plus gap here is why the fit test above needs no separate spacing
            // term.
            childLeft += v.getMeasuredWidth() + horizontalSpacing;
            maxChildheight = Math.max(maxChildheight, v.getMeasuredHeight());
        }
    }

    /**
     * 刷新视图
     */
    public void refreshViews() {
        removeAllViews();
        // Rebuilds without icons, even if the last build used setFlowsWithIcons.
        addFlowViews(false);
    }

    /**
     * 加入流式视图
     */
    public void addFlowViews(boolean hasIcon) {
        // Old children are removed first, so an empty list leaves the view blank.
        removeAllViews();
        int flowsSize = flows.size();
        if (flowsSize == 0) {
            return;
        }
        for (int i = 0; i != flowsSize; i++) {
            // Indices run over the whole list, so a null Flow is skipped without shifting the
            // indices of later ones.
            addFlowView(i, hasIcon);
        }
    }

    /**
     * 加入View到流式布局中
     * @param index
     */
    private void addFlowView(final int index, boolean hasIcon) {
        Flow flow = flows.get(index);
        if (flow == null) {
            return;
        }
        TextView textView = new TextView(context);
        if (hasIcon) {
            // The same mipmap is placed at the right of every item.
            Drawable drawable =  getResources().getDrawable(R.mipmap.ic_st_min);
            // setCompoundDrawables uses the bounds as set, so without this the icon would keep
            // empty bounds and not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //使用代码设置图片
            textView.setCompoundDrawables(null, null, drawable, null);//只放右边
        }

        textView.setPadding(itemPaddingLeft, itemPaddingTop, itemPaddingRight, itemPaddingBottom);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        textView.setText(flow.getName());
        // Selected items use flowbak_sel and the others use itemBackground (none for -1).
        if (itemBackground != 0 ) {
            textView.setBackgroundResource(flow.isSelect() ?  R.drawable.flowbak_sel : Math.max(itemBackground, 0));
        }
        // Selected items show white text; the others use textColor.
        textView.setTextColor(flow.isSelect() ? getResources().getColor(R.color.white) : textColor);
        textView.setOnClickListener(view -> {
            // index is captured for each view, so each item reports its own list position.
            onFlowClickListener.onFlowClick(index);                // 回调时要进行索引传递
        });
        addView(textView);
    }



    /**
     * Applies the new resource to every child, selected ones included, so it replaces flowbak_sel
     * until the next rebuild. Each child is cast to TextView, as addFlowView creates.
     */
    public void setItemBackground(int background) {
        if (itemBackground != background) {
            itemBackground = background;
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                TextView tv = (TextView) getChildAt(i);
                tv.setBackgroundResource(background);
            }
        }
    }

    /**
     * Stores the padding for later builds and applies it to the current children at once.
     */
    public void setItemPadding(int left, int top, int right, int bottom) {
        if (itemPaddingLeft != left || itemPaddingTop != top || itemPaddingRight != right || itemPaddingBottom != bottom) {
            itemPaddingLeft = left;
            itemPaddingTop = top;
            itemPaddingRight = right;
            itemPaddingBottom = bottom;
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                TextView tv = (TextView) getChildAt(i);
                tv.setPadding(left, top, right, bottom);
            }
        }
    }

    /**
     * size is in pixels and is compared with the stored float, so 42 matches the default 42.0f.
     */
    public void setItemTextSize(int size) {
        if (textSize != size) {
            textSize = size;
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                TextView tv = (TextView) getChildAt(i);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }

    /**
     * Existing children, selected ones included, take the new color; a rebuild makes selected
     * items white again.
     */
    public void setItemTextColor(int color) {
        if (textColor != color) {
            textColor = color;
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                TextView tv = (TextView) getChildAt(i);
                tv.setTextColor(color);
            }
        }
    }

    public void setVerticalSpacing(int margin) {
        if (verticalSpacing != margin) {
            verticalSpacing = margin;
            // Spacing affects only measurement and placement, so a layout request is enough and
            // the children are kept.
            requestLayout();
        }
    }

    public void setHorizontalSpacing(int lineSpacing) {
        if (horizontalSpacing != lineSpacing) {
            horizontalSpacing = lineSpacing;
            requestLayout();
        }
    }

}
