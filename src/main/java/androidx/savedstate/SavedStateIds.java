/*
 * Exposes one resource id constant through a nested Id class; both classes have private
 * constructors and serve only as constant holders.
 */
package androidx.savedstate;

public final class SavedStateIds {

    public static final class Id {
        /**
         * Constant resource id; it must match the id in the packaged resources.
         */
        public static final int view_tree_saved_state_registry_owner = 2131363611;

        private Id() {
        }
    }

    private SavedStateIds() {
    }
}
