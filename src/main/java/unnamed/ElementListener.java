package unnamed;

/**
 * What a widget element hears from the group that holds it: property changes, commands, and the
 * extra position, alpha and rotation that animations add.
 */
public interface ElementListener {
    void onChanged(String prop);

    /**
     * The extra scale, position, alpha and rotations come on top of the element's own values.
     */
    void setExtraScale(float scaleX, float scaleY);

    void onVisibilityCommand(String action);

    void onAnimationCommand(String action);

    void playAnimations();

    void stopAnimations();

    void startAnimations();

    void setActive(float val);

    void offsetPosition(float offsetX, float offsetY);

    void animatePosition(float animatedX, float animatedY);

    void setExtraAlpha(float extraAlpha);

    void setExtraRotation(float extraRotation);

    void setExtraRotationX(float extraRotationX);

    void setExtraRotationY(float extraRotationY);

    WidgetContext getEngineUtil();

    String getName();

    /**
     * Visibility comes as a float, like other values evaluated from expressions.
     */
    void setVisibility(float visibility);
}
