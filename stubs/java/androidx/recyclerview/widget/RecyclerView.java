// Stands in for androidx.recyclerview.widget.RecyclerView: makes a holder per item through its
// adapter, binds it, and lets its layout manager place the item views.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    private final ArrayList<g1.i1_2> holders = new ArrayList<>();
    private g1.n0_2 adapter;
    private LayoutManager layout;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layout = layoutManager;
        requestLayout();
    }

    public void setAdapter(g1.n0_2 adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(this);
        }
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observers.add(this);
        }
        bindAll();
    }

    /** Rebinds every item, making or dropping holders so there is one per item. */
    public void bindAll() {
        int count = adapter == null ? 0 : adapter.a();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            removeViewAt(holders.size());
        }
        for (int position = 0; position < count; position++) {
            if (position == holders.size()) {
                g1.i1_2 holder = adapter.c(this);
                holders.add(holder);
                addView(holder.a);
            }
            adapter.b(holders.get(position), position);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = layout == null ? 0 : layout.measure(this, widthSpec) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (layout != null) {
            layout.layout(this);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }

    /** Places the item views of a RecyclerView: one vertical column. */
    public abstract static class LayoutManager {
        int measure(RecyclerView parent, int widthSpec) {
            int height = 0;
            for (int i = 0; i < parent.getChildCount(); i++) {
                android.view.View child = parent.getChildAt(i);
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                child.measure(
                        getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight()
                                + params.leftMargin + params.rightMargin, params.width),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.height));
                height += child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            }
            return height;
        }

        void layout(RecyclerView parent) {
            int top = parent.getPaddingTop();
            for (int i = 0; i < parent.getChildCount(); i++) {
                android.view.View child = parent.getChildAt(i);
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                int left = parent.getPaddingLeft() + params.leftMargin;
                top += params.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                top += child.getMeasuredHeight() + params.bottomMargin;
            }
        }
    }
}
