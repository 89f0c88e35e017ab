/*
 * Stand-in for WaveSideBar (com.gjiazhe.wavesidebar), which no registry serves here: a column of
 * index letters; touching one reports it.
 */
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WaveSideBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] indexItems = new String[0];
    private OnSelectIndexItemListener onSelectIndexItemListener;

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    /**
     * The layout's attributes are not read here, unlike the library, which styles the text and the
     * wave effect from them, so the text is always gray at 12sp.
     */
    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexItems(String... indexItems) {
        this.indexItems = indexItems;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener onSelectIndexItemListener) {
        this.onSelectIndexItemListener = onSelectIndexItemListener;
    }

    private float itemHeight() {
        return (float) getHeight() / Math.max(1, indexItems.length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < indexItems.length; i++) {
            canvas.drawText(indexItems[i], getWidth() / 2f, itemHeight() * (i + 0.7f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexItems.length == 0) {
            return false;
        }
        int index = Math.max(0, Math.min(indexItems.length - 1, (int) (event.getY() / itemHeight())));
        if (onSelectIndexItemListener != null && event.getActionMasked() != MotionEvent.ACTION_UP) {
            onSelectIndexItemListener.onSelectIndexItem(indexItems[index]);
        }
        return true;
    }
}
