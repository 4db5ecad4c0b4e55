/*
 * Image view for one collage card: it stretches its bitmap to fill the view, installs a drag touch
 * listener on itself, and draws a rectangle inset by the padding over the image. The paint starts
 * fully transparent. The boolean constructor can turn it into a stroke of strokeWidth.
 */
package com.jalmevio.superphotoframer.collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

import common.frame.app.touch.TouchDragListener;

public class CardView extends AppCompatImageView {
    public int padding = 8;
    public boolean stroked;
    public float strokeWidth = 8;
    public Paint paint;
    public TouchDragListener touchListener;

    /**
     * Layout-inflation constructor; stroked is false here, so the paint keeps its default fill
     * style.
     */
    public CardView(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
        setupView();
        setPadding(padding, padding, padding, padding);
    }

    public CardView(Context ctx, boolean stroked) {
        this(ctx, null, 0);
        setupView();
        setPadding(padding, padding, padding, padding);
        this.stroked = stroked;
        setupView();
        // The paint was set up before the flag was known, so the stroke is applied here.
        if (stroked) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }
    }

    public CardView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        setupView();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0x00000000);

        if (stroked) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }
    }

    /**
     * Every constructor path calls this, some more than once, and each call installs a new
     * TouchDragListener bound to this view.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupView() {
        setScaleType(ImageView.ScaleType.FIT_XY);
        touchListener = new TouchDragListener();
        setOnTouchListener(touchListener);
        touchListener.attach(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is inset by padding on every side: a 200x100 view with padding 8 gets the
        // rectangle from (8,8) to (192,92).
        canvas.drawRect(padding, padding, getWidth() - padding, getHeight() - padding, paint);
    }
}
