/*
 * Builds a row of equal-width text tabs from a ViewPager's adapter and keeps it in step with the
 * pager. setViewPager creates the tabs and a page listener. Both that listener and the first call
 * go through select, which recolours the tabs, scrolls the chosen one toward the middle and asks
 * for a redraw. onDraw then paints a 2dp orange bar under the tab at currentPosition, the state
 * that select and onDraw share. A tab click only moves the pager, and the highlight follows
 * through the page listener.
 */
package com.jalvevex.ant_nest_machinery.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tabs for a ViewPager: one text tab per page, titled by the adapter's page titles. The current
 * page's tab is coloured and underlined, and a tap on a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int COLOR_SELECTED = 0xFFF08519;
    private static final int COLOR_NORMAL = 0xFF333333;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    /**
     * Null until setViewPager runs; the tab click listeners read it through the outer instance.
     */
    private ViewPager pager;
    /**
     * Index of the underlined tab, written by select and read by onDraw.
     */
    private int currentPosition = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to at least the strip's width, so weighted tabs that fit share the
        // whole width.
        setFillViewport(true);
        // A scroll view skips onDraw by default, and then no underline would appear.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setBackgroundColor(Color.WHITE);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 2dp in pixels, for example 4px at a density of 2.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    /**
     * Builds the tabs from the pager's adapter and follows the pager from now on. The pager must
     * already have its adapter.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Clears the tabs from an earlier call so they are not added twice.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only moves the pager; the new highlight arrives through onPageSelected.
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // No selection callback comes for the page already showing, so the start page is
        // highlighted here.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        currentPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setSelected(i == position);
        }
        // getChildAt gives null for an index outside the tabs, which leaves the scroll alone.
        // Otherwise the tab is centred: in a 1080px strip, a 300px tab at left 1200 scrolls to
        // 1200 - 390 = 810.
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            // Runs from the tab's left edge to its right edge across the bottom indicatorHeight
            // pixels. Container coordinates fit here because the canvas already follows the
            // scroll.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
