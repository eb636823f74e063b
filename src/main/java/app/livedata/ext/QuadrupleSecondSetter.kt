/*
 * Replaces second with any by copying, which leaves the input untouched; a null quadruple yields
 * (null, any, null, null).
 */
package app.livedata.ext

object QuadrupleSecondSetter {
    operator fun invoke(
        quadruple: Quadruple<Any?, Any?, Any?, Any?>?,
        any: Any?
    ): Quadruple<Any?, Any?, Any?, Any?> {
        return if (quadruple == null) {
            Quadruple(null, any, null, null)
        } else {
            quadruple.copy(second = any)
        }
    }
}
