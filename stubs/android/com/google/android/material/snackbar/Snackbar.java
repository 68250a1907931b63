// Stand-in for the Material Snackbar: a message bar that c.d.b.b.g0.m shows at the bottom of the screen for a while.
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import c.d.b.b.g0.m;

public class Snackbar {
    public static final int LENGTH_LONG = 0;

    /** The snackbar's view; child 0 is its SnackbarContentLayout. */
    public final ViewGroup c_4;
    /** Has an action. */
    public boolean x;
    /** What the manager shows and dismisses. */
    public final m.Callback r;
    private final int duration;

    private Snackbar(final FrameLayout parent, CharSequence text, int duration) {
        this.duration = duration;
        SnackbarContentLayout content = new SnackbarContentLayout(parent.getContext());
        content.getMessageView().setText(text);
        c_4 = new FrameLayout(parent.getContext());
        c_4.setBackgroundColor(0xFF323232);
        c_4.addView(content);
        r = new m.Callback() {
            @Override
            public void show() {
                if (c_4.getParent() == null) {
                    parent.addView(c_4, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                }
            }

            @Override
            public void dismiss() {
                parent.removeView(c_4);
            }
        };
    }

    /** A snackbar shown in the screen's content frame (else the outermost FrameLayout above view). */
    public static Snackbar a(View view, CharSequence text, int duration) {
        FrameLayout parent = null;
        for (ViewParent p = view instanceof ViewGroup ? (ViewGroup) view : view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof FrameLayout) {
                parent = (FrameLayout) p;
                if (parent.getId() == android.R.id.content) {
                    break;
                }
            }
        }
        return new Snackbar(parent, text, duration);
    }

    /** The duration. */
    public int b() {
        return duration;
    }
}
