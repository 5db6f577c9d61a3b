package unnamed;

import android.graphics.RectF;

import com.zk.adengine.lk_view.GroupElement;

import org.xmlpull.v1.XmlPullParser;

/**
 * A button control of a widget. It keeps the screen area it covers, which its group refreshes
 * whenever the group moves.
 */
public class ButtonElement extends GroupElement {
    private final RectF bounds = new RectF();

    public ButtonElement(WidgetContext engineUtil) {
        super(engineUtil);
    }

    @Override
    public void setParentGroup(GroupElement parentGroup) {
        super.setParentGroup(parentGroup);
        // Registers with the new parent so the parent can refresh these bounds when it moves; a
        // null parent throws here.
        parentGroup.addButton(this);
    }

    @Override
    public boolean parseAttributes(XmlPullParser parser, String terminator) {
        boolean parsed = super.parseAttributes(parser, terminator);
        if (parsed) {
            // The bounds stay empty until a parse succeeds.
            refresh();
        }
        return parsed;
    }

    public void refresh() {
        // Right and bottom are the position plus the size.
        bounds.set(getX(), getY(), getX() + getWidth(), getY() + getHeight());
    }

    public RectF getBounds() {
        return bounds;
    }
}
