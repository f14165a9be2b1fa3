// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x): Description, a text in the lower right
// corner of a chart.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
