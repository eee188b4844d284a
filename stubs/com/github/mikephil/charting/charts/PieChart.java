// Stand-in for MPAndroidChart's PieChart view (com.github.mikephil.charting, not served here): a plain
// view that layouts and bindings can hold; the chart renderer is not rebuilt, so it draws nothing. The tree
// holds the library's pie data (unnamed/PieChartView, PieDataSet) but no pie renderer, and no caller hands
// this view any data (the channel-composition card lists its slices in its own rows).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PieChart extends View {

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
