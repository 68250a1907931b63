// Stand-in for the Material NavigationView: one clickable row per item of the menu resource given by app:menu.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Shows only top-level menu items as plain black title rows, with no icons, header or submenu
 * entries, and marks the checked row in bold; the Material view also shows icons, a header and
 * submenus.
 */
public class NavigationView extends LinearLayout {

    /** Told when an item is tapped. */
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int menuAttr = getResources().getIdentifier("menu", "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {menuAttr});
        int menuRes = a.getResourceId(0, 0);
        a.recycle();
        menu = new PopupMenu(context, this).getMenu();
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setPadding(pad, pad, pad, pad);
            row.setTag(item);
            row.setTextColor(Color.BLACK);
            addView(row);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && listener.onNavigationItemSelected(item) && item.isCheckable()) {
                        setCheckedItem(item.getItemId());
                    }
                }
            });
        }
    }

    /** Marks the item checked (shown in bold). */
    public void setCheckedItem(int id) {
        MenuItem item = menu.findItem(id);
        if (item == null) {
            return;
        }
        item.setChecked(true);
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            if (row instanceof TextView && row.getTag() instanceof MenuItem) {
                boolean checked = ((MenuItem) row.getTag()).getItemId() == id;
                ((TextView) row).setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}
