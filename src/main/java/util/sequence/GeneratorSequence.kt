package util.sequence

/**
 * Sequence that returned values of a function applied to the previous value.
 * Sequence stops at first null value.
 */
internal class GeneratorSequence<T : Any>(private val seedFunction: () -> T?, private val getNextValue: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = GeneratorIterator()

    /**
     * Iterator implementation to GeneratorSequence
     */
    private inner class GeneratorIterator : Iterator<T> {
        var nextValue: T? = null
        // -2: not started, -1: next value not computed, 0: done, 1: value ready
        var nextState: Int = -2

        /**
         * Computes next value
         */
        fun computeNext() {
            // The seed is used only on the first call; later values come from the last returned
            // one, which is non-null there.
            val newValue = if (nextState == -2) seedFunction() else getNextValue(nextValue!!)
            nextValue = newValue
            nextState = if (newValue == null) 0 else 1
        }

        override fun hasNext(): Boolean {
            // Computes at most once per element, so repeated hasNext calls don't advance.
            if (nextState < 0) computeNext()
            return nextState == 1
        }

        override fun next(): T {
            if (nextState < 0) computeNext()
            // State 0 is final; getNextValue is never called after a null.
            if (nextState == 0) throw NoSuchElementException()

            val newValue = nextValue as T
            // Marks the value as consumed so the next call derives from it.
            nextState = -1
            return newValue
        }
    }
}
