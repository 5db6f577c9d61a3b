package com.quavafen.stepaward.business.ab.floatwindow;

/** The float-window experiment: whether this user is in it and how many times it shows. */
public class FloatWindowABBean {
    /**
     * Off and 0 when the answer leaves them out.
     */
    private boolean enabled;
    private int times;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
