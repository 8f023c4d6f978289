package com.renlatec.qurandeaf.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose content is clipped to a diamond (a square turned 45 degrees) touching the
 * middle of each side. The background is not clipped.
 */
public class MyDiamondImageView extends ImageView {
    private final Path diamond = new Path();

    public MyDiamondImageView(Context context) {
        super(context);
    }

    public MyDiamondImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reset is needed because this runs on every size change; without it the old diamond would
        // stay in the path as an extra subpath.
        diamond.reset();
        // For a 100 x 60 view the corners are (50,0), (100,30), (50,60) and (0,30).
        diamond.moveTo(w / 2f, 0f);
        diamond.lineTo(w, h / 2f);
        diamond.lineTo(w / 2f, h);
        diamond.lineTo(0f, h / 2f);
        diamond.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring to the saved count removes the clip before onDraw returns.
        int saved = canvas.save();
        canvas.clipPath(diamond);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
