/*
 * Stand-in for com.zhpan.indicator.option.IndicatorOptions of the ViewPagerIndicator library
 * (zhpan), which no registry serves. Only the options the app sets: page count, slider sizes, gap.
 */
package com.zhpan.indicator.option;

public class IndicatorOptions {
    private int pageSize;
    private int currentPosition;
    private float normalSliderWidth;
    private float checkedSliderWidth;
    private float sliderHeight;
    private float sliderGap;

    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public int getCurrentPosition() { return currentPosition; }
    public void setCurrentPosition(int currentPosition) { this.currentPosition = currentPosition; }
    public float getNormalSliderWidth() { return normalSliderWidth; }
    public void setNormalSliderWidth(float width) { this.normalSliderWidth = width; }
    public float getCheckedSliderWidth() { return checkedSliderWidth; }
    public void setCheckedSliderWidth(float width) { this.checkedSliderWidth = width; }
    public float getSliderHeight() { return sliderHeight; }
    public void setSliderHeight(float height) { this.sliderHeight = height; }
    public float getSliderGap() { return sliderGap; }
    public void setSliderGap(float gap) { this.sliderGap = gap; }
}
