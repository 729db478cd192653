/*
 * Image view that keeps the width its parent measures and derives its height from the stored ratio
 * in integer arithmetic; setRatio changes the ratio and requests a new layout so that it takes
 * effect.
 */
package com.dm.wallpaper.board.utils.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image whose height follows its width by the ratio set, 2:1 until one is set.
 */
public class HeaderView extends AppCompatImageView {

    private int width = 2;
    private int height = 1;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(int width, int height) {
        this.width = width;
        this.height = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        // At 1080 pixels wide, 2:1 gives 540, and 16:9 gives 1080*9/16 = 607 after rounding down;
        // the ratio's width must not be 0 because it is the divisor.
        setMeasuredDimension(measuredWidth, measuredWidth * height / width);
    }
}
