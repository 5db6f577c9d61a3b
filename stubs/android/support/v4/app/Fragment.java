/*
 * Stand-in for the old support library's Fragment (not on the registries here), which ARouter's
 * route processor looks up by name while it builds the route tables; nothing in the app uses it.
 */
package android.support.v4.app;

public class Fragment {
}
