package unnamed;

/** Parses one child tag of a widget element from the parser P, giving R. */
public interface ElementParser<P, R> {
    /**
     * Returns the R parsed from the tag the parser stands on.
     */
    R parse(P parser);
}
