package com.velsavex.bussiness.utils;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Holds the home screen's line chart.
 */
public class LineChartManager {
    private LineChart lineChart;

    public LineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;
    }
}
