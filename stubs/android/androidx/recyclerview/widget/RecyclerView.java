// Stand-in for the AndroidX RecyclerView: a vertical LinearLayout holding one view holder per adapter item (no recycling).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes and binds a holder for every item at once in setAdapter, and neither scrolls nor recycles;
 * AndroidX binds only the rows in view.
 */
public class RecyclerView extends LinearLayout {
    public static final int NO_POSITION = -1;

    /** The adapter: makes and binds the holders. */
    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The holder's adapter position, or NO_POSITION. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    private final List<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows one holder per item of the adapter, in place of the ones shown before. */
    public <VH extends ViewHolder> void setAdapter(Adapter<VH> adapter) {
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
        }
        holders.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // View type is always 0, unlike AndroidX's getItemViewType.
            VH holder = adapter.onCreateViewHolder(this, 0);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
            addView(holder.itemView);
        }
    }
}
