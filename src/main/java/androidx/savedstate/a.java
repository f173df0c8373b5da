package androidx.savedstate;

public final class a {

    public static final class a_2 {
        /**
         * Constant resource id; it must match the id in the packaged resources.
         */
        public static final int view_tree_saved_state_registry_owner = 2131363611;

        private a_2() {
        }
    }

    private a() {
    }
}
