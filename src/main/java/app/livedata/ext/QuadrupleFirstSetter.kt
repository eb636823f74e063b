/*
 * Replaces first with any by copying, which leaves the input untouched; a null quadruple yields
 * (any, null, null, null).
 */
package app.livedata.ext

object QuadrupleFirstSetter {
    operator fun invoke(
        quadruple: Quadruple<Any?, Any?, Any?, Any?>?,
        any: Any?
    ): Quadruple<Any?, Any?, Any?, Any?> {
        return if (quadruple == null) {
            Quadruple(any, null, null, null)
        } else {
            quadruple.copy(first = any)
        }
    }
}
