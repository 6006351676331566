package com.ralsaria.wzc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText with a clear button at its right end, shown while it has focus and text; a tap on
 * the button empties the field. The button is a grey dot drawn in code.
 */
public class EditTextWithDel extends AppCompatEditText {
    private GradientDrawable delDrawable;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        delDrawable = new GradientDrawable();
        delDrawable.setShape(GradientDrawable.OVAL);
        delDrawable.setColor(Color.parseColor("#BBBBBB"));
        delDrawable.setSize(size, size);
        delDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDelButton();
            }
        });
        updateDelButton();
    }

    private void updateDelButton() {
        boolean show = isFocused() && length() > 0;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                show ? delDrawable : null, getCompoundDrawables()[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDelButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int buttonLeft = getWidth() - getPaddingRight() - delDrawable.getBounds().width();
            if (event.getX() >= buttonLeft) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
