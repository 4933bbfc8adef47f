/*
 * Stand-in for com.zhpan.indicator.IndicatorView of the ViewPagerIndicator library (zhpan), which
 * no registry serves. Draws one slider per page (the current one in the checked colour) and follows
 * a ViewPager2; only the members the app calls.
 */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.option.IndicatorOptions;

public class IndicatorView extends View {
    private IndicatorOptions mIndicatorOptions = new IndicatorOptions();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = 0xFFBDBDBD;
    private int checkedColor = 0xFF1E88E5;

    public IndicatorView(Context context) { this(context, null); }
    public IndicatorView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mIndicatorOptions.setNormalSliderWidth(8 * density);
        mIndicatorOptions.setCheckedSliderWidth(8 * density);
        mIndicatorOptions.setSliderHeight(8 * density);
        mIndicatorOptions.setSliderGap(8 * density);
    }

    public IndicatorOptions getMIndicatorOptions() { return mIndicatorOptions; }
    public void setMIndicatorOptions(IndicatorOptions options) { mIndicatorOptions = options; invalidate(); }

    public void setupWithViewPager(ViewPager2 viewPager) {
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        if (adapter != null) mIndicatorOptions.setPageSize(adapter.getItemCount());
        mIndicatorOptions.setCurrentPosition(viewPager.getCurrentItem());
        // Only selection redraws the sliders; the library also follows onPageScrolled to move the
        // checked slider during a swipe.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mIndicatorOptions.setCurrentPosition(position);
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    public void setupWithViewPager(androidx.viewpager.widget.ViewPager viewPager) {
        androidx.viewpager.widget.PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) mIndicatorOptions.setPageSize(adapter.getCount());
        mIndicatorOptions.setCurrentPosition(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicatorOptions.setCurrentPosition(position);
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    public void setPageSize(int pageSize) { mIndicatorOptions.setPageSize(pageSize); requestLayout(); }
    public void setSliderWidth(float width) { setSliderWidth(width, width); }
    public void setSliderWidth(float normalWidth, float checkedWidth) {
        mIndicatorOptions.setNormalSliderWidth(normalWidth);
        mIndicatorOptions.setCheckedSliderWidth(checkedWidth);
        requestLayout();
    }
    public void setSliderHeight(float height) { mIndicatorOptions.setSliderHeight(height); requestLayout(); }
    public void setSliderGap(float gap) { mIndicatorOptions.setSliderGap(gap); requestLayout(); }
    public void setIndicatorGap(float gap) { setSliderGap(gap); }
    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IndicatorOptions o = mIndicatorOptions;
        int pages = o.getPageSize();
        float width = pages <= 0 ? 0 : (pages - 1) * (o.getNormalSliderWidth() + o.getSliderGap()) + o.getCheckedSliderWidth();
        setMeasuredDimension(resolveSize((int) Math.ceil(width), widthMeasureSpec),
                resolveSize((int) Math.ceil(o.getSliderHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        IndicatorOptions o = mIndicatorOptions;
        float x = 0;
        for (int i = 0; i < o.getPageSize(); i++) {
            boolean checked = i == o.getCurrentPosition();
            float w = checked ? o.getCheckedSliderWidth() : o.getNormalSliderWidth();
            paint.setColor(checked ? checkedColor : normalColor);
            // Sliders are drawn as plain rectangles, whereas the library's default style draws
            // circles.
            canvas.drawRect(x, 0, x + w, o.getSliderHeight(), paint);
            x += w + o.getSliderGap();
        }
    }
}
