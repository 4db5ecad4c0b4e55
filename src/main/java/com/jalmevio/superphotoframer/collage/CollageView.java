/*
 * Relative layout that stacks card views. addCard wraps a bitmap in a new card at the bitmap's
 * intrinsic size and either centres it or places it at a random offset. The offset is drawn from
 * the size onMeasure last recorded. Cards are also kept in a list in the order they were added, so
 * removeLastCard can take off the newest one and isEmpty reports whether any remain.
 */
package com.jalmevio.superphotoframer.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.LinkedList;
import java.util.Random;

public class CollageView extends RelativeLayout {
    public final Random random = new Random();
    public LinkedList<CardView> cards;
    public int viewWidth, viewHeight;

    public CollageView(Context context) {
        super(context);
        cards = new LinkedList<CardView>();
        // Lets separate touches reach different cards at once, so two cards can be dragged with
        // two fingers.
        setMotionEventSplittingEnabled(true);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cards = new LinkedList<CardView>();
        setMotionEventSplittingEnabled(true);
    }

    public CollageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cards = new LinkedList<CardView>();
        setMotionEventSplittingEnabled(true);
    }

    public final void addCard(Bitmap bitmap, boolean stroked) {
        // A null bitmap adds nothing.
        if (null == bitmap) {
            return;
        }
        try {
            CardView newCard = new CardView(getContext(), stroked);
            newCard.setImageBitmap(bitmap);
            cards.add(newCard);
            LayoutParams params = new LayoutParams(newCard.getDrawable()
                    .getIntrinsicWidth(), newCard.getDrawable()
                    .getIntrinsicHeight());

            // nextInt(viewWidth) gives 0..viewWidth-1, minus a quarter. With viewWidth 400, difX
            // ranges from -100 to 299. Negated right and bottom margins keep the laid-out size.
            // Before the first measure the size is 0, and the card lands at the top left.
            if (stroked) {
                int difX = random.nextInt(Math.max(viewWidth, 1)) - viewWidth / 4;
                int difY = random.nextInt(Math.max(viewHeight, 1)) - viewHeight / 4;
                params.leftMargin = difX;
                params.topMargin = difY;
                params.rightMargin = -difX;
                params.bottomMargin = -difY;
            } else {
                // Unstroked cards sit centred, with no random offset.
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            addView(newCard, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeLastCard() {
        try {
            if (cards.isEmpty()) {
                return;
            }
            // The index comes from the child count. addCard puts each card into both the list and
            // the layout, so when every child is a card, the last child index is the last list
            // index.
            int ix = getChildCount() - 1;
            CardView view = cards.remove(ix);
            if (null != view)
                removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are stored before children are measured so the next addCard can scatter within
        // them; they are the spec sizes, not the final measured size.
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean isEmpty() {
        return cards.isEmpty();
    }
}
