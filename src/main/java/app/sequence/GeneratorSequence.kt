package app.sequence

import java.util.NoSuchElementException

/**
 * A sequence whose first value comes from an initial function and each further value from [step]
 * applied to the previous one; it ends at the first null.
 */
class GeneratorSequence<T : Any>(private val step : (T) -> T?, initialValue: () -> T? = EmptyInitial.value) : Sequence<T> {
    /**
     * The start value comes from the constructor's initial function; EmptyInitial (the default) gives none.
     */
    private val initial: () -> T? = initialValue
    override fun iterator() = object : Iterator<T> {
        var nextValue: T? = null

        var state = EMPTY_STATE

        fun computeNext() {
            // nextValue is non-null here, because the state only leaves EMPTY_STATE after a
            // non-null value.
            val out = if (state == EMPTY_STATE) initial() else step(nextValue!!)
            nextValue = out
            state = if ( out == null) NO_MORE_VALUE else HAS_VALUE
        }

        override fun next(): T {
            // A negative state means the next element is not computed yet, so it is computed
            // lazily, once per element.
            if (state < 0) {
                computeNext()
            }
            if (state == NO_MORE_VALUE) throw NoSuchElementException()
            val result = nextValue as T
            // Keep nextValue: the following step is computed from it
            state = UNKNOWN_STATE
            return result
        }

        override fun hasNext(): Boolean {
            if (state < 0) {
                computeNext()
            }
            return state == HAS_VALUE
        }
    }

    companion object {
        /**
         * Below zero means pending, zero is final (hasNext false, next throws), and one means a
         * value is ready.
         */
        private const val EMPTY_STATE = -2
        private const val NO_MORE_VALUE = 0
        private const val UNKNOWN_STATE = -1
        private const val HAS_VALUE = 1
    }
}
