package unnamed;

/** Binds a detail view to the list item it shows. */
public interface ItemBinding {
}
