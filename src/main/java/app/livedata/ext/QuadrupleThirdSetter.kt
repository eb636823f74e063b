/*
 * Replaces third with any by copying, which leaves the input untouched; a null quadruple yields
 * (null, null, any, null).
 */
package app.livedata.ext

object QuadrupleThirdSetter {
    operator fun invoke(
        quadruple: Quadruple<Any?, Any?, Any?, Any?>?,
        any: Any?
    ): Quadruple<Any?, Any?, Any?, Any?> {
        return if (quadruple == null) {
            Quadruple(null, null, any, null)
        } else {
            quadruple.copy(third = any)
        }
    }
}
