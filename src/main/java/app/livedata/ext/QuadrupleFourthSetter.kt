/*
 * Replaces fourth with any by copying, which leaves the input untouched; a null quadruple yields
 * (null, null, null, any).
 */
package app.livedata.ext

object QuadrupleFourthSetter {
    operator fun invoke(
        quadruple: Quadruple<Any?, Any?, Any?, Any?>?,
        any: Any?
    ): Quadruple<Any?, Any?, Any?, Any?> {
        return if (quadruple == null) {
            Quadruple(null, null, null, any)
        } else {
            quadruple.copy(fourth = any)
        }
    }
}
