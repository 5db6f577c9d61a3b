package unnamed;

import com.zk.adengine.lk_view.GroupElement;

/** Key frames that move the group by x and y. */
public class PositionAnimation extends Animation {
    public PositionAnimation(GroupElement group) {
        super(group);
    }

    /**
     * The order here is the order of the values that apply receives.
     */
    @Override
    protected String[] attributes() {
        return new String[]{"x", "y"};
    }

    @Override
    protected void apply(float[] values) {
        // Index 0 is x and index 1 is y, as listed in attributes().
        group.animatePosition(values[0], values[1]);
    }
}
