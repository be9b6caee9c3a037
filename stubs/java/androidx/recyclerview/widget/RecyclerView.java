// Stands in for androidx.recyclerview.widget.RecyclerView: makes a holder per item through its
// adapter, binds it, and lets its layout manager place the item views.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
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

    public void setAdapter(Adapter adapter) {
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
        // Makes and binds a holder for every item, seen or not, and never recycles; the library
        // binds only the items its layout manager shows and reuses holders through a pool.
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            removeViewAt(holders.size());
        }
        for (int position = 0; position < count; position++) {
            if (position == holders.size()) {
                // onCreateViewHolder gets no view type here; the library passes
                // getItemViewType(position).
                ViewHolder holder = adapter.onCreateViewHolder(this);
                holders.add(holder);
                addView(holder.itemView);
            }
            adapter.onBindViewHolder(holders.get(position), position);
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
        // Accepts any MarginLayoutParams; the library requires RecyclerView.LayoutParams.
        return params instanceof MarginLayoutParams;
    }

    /** Makes and binds the item views (holders are made without a view type). */
    public abstract static class Adapter {
        public final ArrayList<RecyclerView> observers = new ArrayList<>();

        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent);

        public final void notifyDataSetChanged() {
            // Rebinds every observing view at once; the library's notifyDataSetChanged marks the
            // views stale and rebinds at the next layout.
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.bindAll();
            }
        }
    }

    /** One item view. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /** Places the item views of a RecyclerView: one vertical column. */
    public abstract static class LayoutManager {
        int measure(RecyclerView parent, int widthSpec) {
            int height = 0;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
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
                View child = parent.getChildAt(i);
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                int left = parent.getPaddingLeft() + params.leftMargin;
                top += params.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                top += child.getMeasuredHeight() + params.bottomMargin;
            }
        }
    }
}
