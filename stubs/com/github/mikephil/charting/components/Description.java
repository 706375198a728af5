// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the chart's description text (this stand-in draws none; callers only switch it off).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
