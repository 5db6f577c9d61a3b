package unnamed;

/** Hears a click on an item, as Kotlin's (P) -> R. */
public interface ItemClickListener<P, R> {
    /**
     * Called with the clicked item; what the result means is up to the caller.
     */
    R invoke(P item);
}
