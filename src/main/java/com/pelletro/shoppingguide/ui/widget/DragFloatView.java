/*
 * FrameLayout that moves itself by translation. Interception follows each gesture from its down
 * event and takes it over once the finger has moved past the touch slop, and from then on
 * onTouchEvent shifts the view by the finger's travel. Gestures that stay within the slop go on to
 * the children.
 */
package com.pelletro.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A float layer that the finger can drag around; a tap still reaches its children.
 */
public class DragFloatView extends FrameLayout {
    private float downX, downY, startX, startY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used because the view's own coordinates shift as it
            // moves.
            downX = ev.getRawX();
            downY = ev.getRawY();
            startX = getTranslationX();
            startY = getTranslationY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Example with a slop of 16: a 10 px move stays a tap, and a 20 px move starts the
            // drag.
            dragging = Math.abs(ev.getRawX() - downX) > slop || Math.abs(ev.getRawY() - downY) > slop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Example: start translation 0, down at raw x 100, finger at 160 gives translationX
            // 60.
            setTranslationX(startX + ev.getRawX() - downX);
            setTranslationY(startY + ev.getRawY() - downY);
        }
        return true;
    }
}
