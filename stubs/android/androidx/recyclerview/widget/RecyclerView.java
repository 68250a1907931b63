// Stand-in for the AndroidX RecyclerView: a vertical LinearLayout holding one view holder per adapter item (no recycling).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    public static final int NO_POSITION = -1;

    /** The adapter: makes and binds the holders. */
    public abstract static class g {
        /** Creates a holder. */
        public abstract d0 b(ViewGroup parent, int viewType);

        /** Binds the item at position to the holder. */
        public abstract void b(d0 holder, int position);

        /** Number of items. */
        public abstract int a();
    }

    /** A view holder. */
    public abstract static class d0 {
        public final View itemView;
        private int position = NO_POSITION;

        public d0(View itemView) {
            this.itemView = itemView;
        }

        /** The holder's adapter position, or NO_POSITION. */
        public final int c() {
            return position;
        }
    }

    private final List<d0> holders = new ArrayList<>();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows one holder per item of the adapter, in place of the ones shown before. */
    public void setAdapter(g adapter) {
        for (d0 holder : holders) {
            holder.position = NO_POSITION;
        }
        holders.clear();
        removeAllViews();
        for (int i = 0; i < adapter.a(); i++) {
            d0 holder = adapter.b(this, 0);
            holder.position = i;
            adapter.b(holder, i);
            holders.add(holder);
            addView(holder.itemView);
        }
    }
}
