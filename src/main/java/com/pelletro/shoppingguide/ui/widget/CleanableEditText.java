/*
 * EditText that shows a clear icon at its end whenever an edit leaves it non-empty and removes the
 * icon when it becomes empty. onTouchEvent treats a finger lift over the icon's strip as a tap
 * that empties the field, and the same watcher then hides the icon.
 */
package com.pelletro.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dataoke.shoppingguide.app405067.R;

/**
 * An EditText with a clear icon at its end while it holds text; a tap on the icon clears it.
 */
public class CleanableEditText extends AppCompatEditText {
    private final Drawable clearIcon;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_clear);
        // setCompoundDrawables draws with the drawable's own bounds, so without these the icon
        // would have no size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText("") of a tap, which hides the icon
                // again.
                showClearIcon(s.length() > 0);
            }
        });
    }

    private void showClearIcon(boolean show) {
        setCompoundDrawables(null, null, show ? clearIcon : null, null);
    }

    public boolean isClearIconShown() {
        // Index 2 of the compound drawables is the right-hand one.
        return getCompoundDrawables()[2] != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: width 500, right padding 20 and a 48 px icon mean any lift at x >= 432 clears
        // the text. Returning true keeps that lift from the EditText.
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconShown()
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
