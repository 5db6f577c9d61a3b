package unnamed;

import com.zk.adengine.lk_view.GroupElement;

/** Key frames that turn the group by angle degrees. */
public class RotationAnimation extends Animation {
    public RotationAnimation(GroupElement group) {
        super(group);
    }

    @Override
    protected String[] attributes() {
        return new String[]{"angle"};
    }

    @Override
    protected void apply(float[] values) {
        // The only value, at index 0, is the angle.
        group.setExtraRotation(values[0]);
    }
}
