package unnamed;

import com.zk.adengine.lk_view.GroupElement;

/** Key frames that set the group's extra alpha (0 to 255) to a. */
public class AlphaAnimation extends Animation {
    public AlphaAnimation(GroupElement group) {
        super(group);
    }

    @Override
    protected String[] attributes() {
        return new String[]{"a"};
    }

    @Override
    protected void apply(float[] values) {
        // values[0] is the interpolated a; a frame without an a attribute reads as 0.
        group.setExtraAlpha(values[0]);
    }
}
