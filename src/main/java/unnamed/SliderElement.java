package unnamed;

import com.zk.adengine.lk_view.GroupElement;

/** A slider control of a widget; its group shows and hides it with visibility commands. */
public class SliderElement extends GroupElement {
    /**
     * Only hands the shared widget context to GroupElement.
     */
    public SliderElement(WidgetContext engineUtil) {
        super(engineUtil);
    }
}
