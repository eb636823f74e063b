package core.design.resources;

import com.valrebex.live.R;

/**
 * Resource ids of the model selector's shared design elements.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /**
     * Icons of renderable types that have no asset category of their own.
     */
    public static final class Type {
        public static final int ANY_CHOSEN = R.drawable.any_chosen;

        private Type() {
        }
    }
}
