// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (PhilJay/MPAndroidChart),
// written from its callers in this app: HomeFragment's layout holds one (R.id.lc_lineChart) and
// hands it to LineChartManager, which calls nothing on it here.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An empty view in the chart's place.
 */
public class LineChart extends View {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
