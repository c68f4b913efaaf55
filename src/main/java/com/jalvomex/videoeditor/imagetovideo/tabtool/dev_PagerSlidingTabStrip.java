package com.jalvomex.videoeditor.imagetovideo.tabtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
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
 * Tab strip over a ViewPager. Its first child is a LinearLayout holding one TextView per page
 * title. The indicator under the current tab follows the pager's scroll offset, and dividers are
 * drawn between the tabs. TabClickListener and TabPageChangeListener read its fields.
 */
public class dev_PagerSlidingTabStrip extends HorizontalScrollView {

	/** Outside page listener, told of every page change; may be null. */
	ViewPager.OnPageChangeListener delegatePageListener;

	/** Listener hooked to the pager by setViewPager. */
	ViewPager.OnPageChangeListener pageListener;

	/** Container of the tabs: the strip's only child. */
	LinearLayout tabsContainer;

	/** The pager the tabs belong to. */
	ViewPager pager;

	/** Current position. */
	int currentPosition = 0;

	/** Scroll offset from the current position towards the next, 0 to 1. */
	float currentPositionOffset = 0f;

	int tabCount;
	int lastScrollX = 0;

	int indicatorColor = 0xFF666666;
	int dividerColor = 0x1A000000;
	int indicatorHeight;
	int dividerPadding;
	int dividerWidth;
	int scrollOffset;
	int tabPadding;

	Paint rectPaint;
	Paint dividerPaint;

	public dev_PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);

		indicatorHeight = dp(3);
		dividerPadding = dp(12);
		dividerWidth = dp(1);
		scrollOffset = dp(52);
		tabPadding = dp(24);

		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);

		dividerPaint = new Paint();
		dividerPaint.setAntiAlias(true);
		dividerPaint.setStrokeWidth(dividerWidth);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/**
	 * Builds one tab per page title of the pager's adapter and follows the pager's page changes.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		PagerAdapter adapter = pager.getAdapter();
		if (adapter == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		if (pageListener != null) {
			pager.removeOnPageChangeListener(pageListener);
		}
		pageListener = new TabPageChangeListener(this);
		pager.addOnPageChangeListener(pageListener);

		tabsContainer.removeAllViews();
		tabCount = adapter.getCount();
		for (int index = 0; index < tabCount; index++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(index));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tab.setTypeface(null, Typeface.BOLD);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(this, index));
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT, 1.0f));
		}
		currentPosition = pager.getCurrentItem();
		currentPositionOffset = 0f;
		invalidate();
	}

	/**
	 * Scrolls so that the tab at position, moved by offset pixels, comes into view.
	 */
	void scrollToChild(int position, int offset) {
		if (tabCount == 0) {
			return;
		}
		View tab = tabsContainer.getChildAt(position);
		if (tab == null) {
			return;
		}
		int newScrollX = tab.getLeft() + offset;
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	public void setIndicatorColorResource(int resId) {
		this.indicatorColor = getResources().getColor(resId);
		invalidate();
	}

	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		View currentTab = tabsContainer.getChildAt(currentPosition);
		if (currentTab == null) {
			return;
		}
		int height = getHeight();
		int base = tabsContainer.getLeft();

		// The indicator slides from the current tab towards the next one by the scroll offset.
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		rectPaint.setColor(indicatorColor);
		canvas.drawRect(base + lineLeft, height - indicatorHeight, base + lineRight, height, rectPaint);

		dividerPaint.setColor(dividerColor);
		for (int index = 0; index < tabCount - 1; index++) {
			View tab = tabsContainer.getChildAt(index);
			canvas.drawLine(base + tab.getRight(), dividerPadding, base + tab.getRight(),
					height - dividerPadding, dividerPaint);
		}
	}
}
