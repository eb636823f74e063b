/*
 * Holds one resource id constant in a nested class that cannot be instantiated.
 */
package app.resources;

public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class ResourceIdGroup {
        public static final int resourceId = 0x7f110021;

        private ResourceIdGroup() {
        }
    }
}
