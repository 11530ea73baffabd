/*
 * Draws one dot per pager page, filling the selected page's dot, and reports page changes to a
 * listener. setViewPager reads the page count once and installs a listener that stores the new
 * page, redraws, and calls the PageNumEvent set through setActivity. That callback must therefore
 * be set before the first page change. Colors, stroke width and radius come from setters, and the
 * radius stays 0 until it is set.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View {
    public interface PageNumEvent {
        void onPagerSelectedPage(int position);
    }

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG), fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private int currentPage, pageCount;
    private PageNumEvent pageNumEvent;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setActivity(PageNumEvent activity) { pageNumEvent = activity; }
    public void setRadius(float radius) { this.radius = radius; }
    public void setFillColor(int color) { fillPaint.setColor(color); }
    public void setPageColor(int color) { pagePaint.setColor(color); }
    public void setStrokeColor(int color) { strokePaint.setColor(color); }
    public void setStrokeWidth(float width) { strokePaint.setStrokeWidth(width); }
    public int getCurrentPage() { return currentPage; }

    public void setViewPager(ViewPager pager) {
        // Without an adapter there is no page count to read.
        if (pager.getAdapter() == null)
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        pageCount = pager.getAdapter().getCount();
        // setOnPageChangeListener replaces any single listener already set on the pager.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
                pageNumEvent.onPagerSelectedPage(position);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots sit 3 radii apart and are centered as a group. With radius 10, three pages and
        // width 100, step is 30 and the dots fall at (100 - 60) / 2 = 20, then 50 and 80.
        float step = radius * 3, x = (getWidth() - step * (pageCount - 1)) / 2, y = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++, x += step) {
            canvas.drawCircle(x, y, radius, i == currentPage ? fillPaint : pagePaint);
            // The stroke ring is drawn over every dot, so each page costs two circle draws.
            canvas.drawCircle(x, y, radius, strokePaint);
        }
    }
}
