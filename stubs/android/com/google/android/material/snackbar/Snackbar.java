// Stand-in for the Material Snackbar: a message bar that SnackbarManager shows at the bottom of the screen for a while.
package com.google.android.material.snackbar;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Appears and leaves without animation or swipe, and tapping the action does not dismiss it; the
 * Material Snackbar animates, can be swiped away and dismisses after its action runs.
 */
public class Snackbar {
    public static final int LENGTH_LONG = 0;

    /** The snackbar's view; child 0 is its SnackbarContentLayout. */
    private final ViewGroup view;
    private final SnackbarContentLayout content;
    /** What the manager shows and dismisses. */
    private final SnackbarManager.Callback managerCallback;
    private final int duration;

    private Snackbar(final FrameLayout parent, CharSequence text, int duration) {
        this.duration = duration;
        content = new SnackbarContentLayout(parent.getContext());
        content.getMessageView().setText(text);
        view = new FrameLayout(parent.getContext());
        view.setBackgroundColor(0xFF323232);
        view.addView(content);
        managerCallback = new SnackbarManager.Callback() {
            @Override
            public void show() {
                if (view.getParent() == null) {
                    parent.addView(view, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                }
            }

            @Override
            public void dismiss() {
                parent.removeView(view);
            }
        };
    }

    /** A snackbar shown in the screen's content frame (else the outermost FrameLayout above view). */
    public static Snackbar make(View view, CharSequence text, int duration) {
        FrameLayout parent = null;
        // Never stops at a CoordinatorLayout, which Material prefers.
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

    /** The action button shows the text and calls the listener; no text or no listener hides it. */
    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        Button actionView = content.getActionView();
        if (TextUtils.isEmpty(text) || listener == null) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
        } else {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(text);
            actionView.setOnClickListener(listener);
        }
        return this;
    }

    public void show() {
        SnackbarManager.getInstance().show(duration, managerCallback);
    }
}
