/*
 * Groups the raw resource ids of the GLSL shader sources in one nested holder, each field copying
 * its R.raw id under a fixed name; there is one vertex source and nine fragment sources.
 */
package app.camera;

import com.valrebex.live.R;

/**
 * Constants of the camera pipeline.
 */
public final class AppConstants {

    /**
     * The class holds only static members, and the private constructor keeps it from being
     * instantiated.
     */
    private AppConstants() {
    }

    /**
     * The GLSL shader sources in res/raw that the camera filters are built from.
     */
    public static final class ResourceIds {
        public static final int GLSL_VERTEX = R.raw.glsl_vertex;
        public static final int GLSL_FRAGMENT_PREFIX = R.raw.glsl_fragment_prefix;
        public static final int GLSL_FRAGMENT_BASIC = R.raw.glsl_fragment_basic;
        public static final int GLSL_FRAGMENT_BW = R.raw.glsl_fragment_bw;
        public static final int GLSL_FRAGMENT_WARM = R.raw.glsl_fragment_warm;
        public static final int GLSL_FRAGMENT_COOL = R.raw.glsl_fragment_cool;
        public static final int GLSL_FRAGMENT_NOIR = R.raw.glsl_fragment_noir;
        public static final int GLSL_FRAGMENT_ROSY = R.raw.glsl_fragment_rosy;
        public static final int GLSL_FRAGMENT_BOOST = R.raw.glsl_fragment_boost;
        public static final int GLSL_FRAGMENT_FORTY_FIVE = R.raw.glsl_fragment_forty_five;

        /**
         * The nested holder is closed to instances in the same way.
         */
        private ResourceIds() {
        }
    }
}
