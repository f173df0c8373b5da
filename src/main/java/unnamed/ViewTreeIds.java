/*
 * Groups one integer id constant under a nested Id class; neither class can be instantiated.
 */
package unnamed;

public final class ViewTreeIds {
    private ViewTreeIds() {
    }

    public static final class Id {
        public static final int view_tree_lifecycle_owner = 2131363610;

        private Id() {
        }
    }
}
