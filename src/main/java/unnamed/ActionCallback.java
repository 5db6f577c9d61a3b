package unnamed;

/** An action with no argument, as Kotlin's () -> Any?. */
public interface ActionCallback {
    /**
     * The result may be null, as Kotlin's Any? allows.
     */
    Object invoke();
}
