/*
 * Stand-in for the chart library's BarChart, which no registry here serves. It keeps its data and
 * draws it: a legend of the sets, then one bar per entry with the sets side by side at each x
 * index, each in its set's colour, heights scaled to the largest value, and the x labels below.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends View {

    BarData data;
    String description = "";
    // share of each bar's height drawn so far, raised by animateY
    float phaseY = 1f;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float text = paint.getTextSize();
        paint.setColor(Color.WHITE);
        canvas.drawText(description, text, text * 1.5f, paint);
        if (data == null) {
            return;
        }
        List<BarDataSet> sets = data.getDataSets();
        List<String> xVals = data.getXVals();
        float max = 0;
        int count = xVals.size();
        for (BarDataSet set : sets) {
            for (BarEntry entry : set.getYVals()) {
                max = Math.max(max, entry.getVal());
                count = Math.max(count, entry.getXIndex() + 1);
            }
        }
        float top = text * 4, base = getHeight() * 2 / 3f;
        float groupWidth = getWidth() / (float) Math.max(count, 1);
        float barWidth = groupWidth * 0.8f / Math.max(sets.size(), 1);
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            paint.setColor(set.getColor());
            float legendX = text + s * getWidth() / (float) sets.size();
            canvas.drawRect(legendX, text * 2.2f, legendX + text, text * 3.2f, paint);
            canvas.drawText(set.getLabel(), legendX + text * 1.5f, text * 3.1f, paint);
            for (BarEntry entry : set.getYVals()) {
                float left = entry.getXIndex() * groupWidth + groupWidth * 0.1f + s * barWidth;
                float height = max > 0 ? (base - top) * entry.getVal() / max * phaseY : 0;
                canvas.drawRect(left, base - height, left + barWidth, base, paint);
            }
        }
        paint.setColor(Color.WHITE);
        for (int i = 0; i < xVals.size(); i++) {
            float x = i * groupWidth + groupWidth / 2;
            canvas.save();
            canvas.rotate(90, x, base + text / 2);
            canvas.drawText(xVals.get(i), x, base + text / 2, paint);
            canvas.restore();
        }
    }
}
