/*
 * Holds either a success value or a Failure in one untyped field and tells them apart only by
 * whether that field is a Failure instance. Instances come only from success, failure or unit.
 * Check isFailure before reading error or getValue, because each throws IllegalStateException on
 * the wrong case.
 */
package app.live.util

/**
 * Result holding either a success value or a [Failure].
 *
 * @param <T> the type of result data
 * @param <E> the type of the failure error
 */
class Result<T, E> private constructor(
    private val value: Any?
) {

    /**
     * The cast to E is unchecked because E is erased, so the stored error is returned as it is.
     */
    val error: E
        get() {
            if (value is Failure<*>) {
                @Suppress("UNCHECKED_CAST")
                return (value as Failure<E>).error
            }
            throw IllegalStateException("There is no failure value in Result")
        }

    val isSuccess: Boolean
        get() = !isFailure

    val isFailure: Boolean
        get() = value is Failure<*>

    fun getValue(): T {
        if (isFailure) {
            throw IllegalStateException("uploadMediaClips: Success with")
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    /**
     * Only the wrapped values are compared, so success(1) equals success(1) whatever the declared
     * type parameters.
     */
    override fun equals(other: Any?): Boolean {
        return other is Result<*, *> && value == other.value
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return if (isSuccess) {
            "Success with [$value]"
        } else value.toString()
    }


    class Failure<E>(val error: E) {
        override fun equals(other: Any?) = other is Failure<*> && error == other.error

        override fun hashCode(): Int {
            return error?.hashCode() ?: 0
        }

        override fun toString() = "Failure with [$error]"
    }

    companion object {
        /**
         * unit() returns this one shared instance, so every call gives the same object.
         */
        private val UNIT_SUCCESS = Result<Any, Any>(Unit)
        fun <T, E> success(result: T): Result<T, E> {
            return Result(result)
        }

        fun <T, E> failure(error: E): Result<T, E> {
            return Result(Failure(error))
        }

        /**
         * @return success with [Unit]
         */
        fun unit() = UNIT_SUCCESS
    }
}
