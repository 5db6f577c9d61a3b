/*
 * Stand-in for the accessibility guide SDK's GuideParams (com.imusic.ringshow), which no registry
 * serves: the steps of one guide, in order.
 */
package com.imusic.ringshow.accessibilitysuper.ui;

public class GuideParams {
    private final String[] steps;

    public GuideParams(String... steps) {
        this.steps = steps;
    }

    public String[] getSteps() {
        return steps;
    }
}
