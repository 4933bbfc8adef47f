/*
 * Lazily splits input into the ranges that lie between matches found by nextFunction, starting
 * from start. When limit is positive, at most limit ranges are produced. Each iterator keeps its
 * own cursor, and hasNext computes the next range ahead of time for next to consume.
 */
package app.text

/**
 * nextFunction receives the input and a search position and returns the match's index and length,
 * or null when no match is left.
 */
class RangeSequence(val input: CharSequence, val start: Int, val limit: Int, val nextFunction: (CharSequence, Int) -> Pair<Int, Int>?) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = RangeIterator()

    inner class RangeIterator : Iterator<IntRange> {

        // -1 means not yet computed, 1 means an item is ready, and 0 means exhausted.
        private var state              = -1
        private var nextItem           : IntRange? = null
        private var count           = 0
        // Start is clamped into 0..input.length: -3 becomes 0, and 99 on a length of 5 becomes 5.
        private var matchEnd        = if (start > input.length) input.length else if (start>=0) start else 0
        private var nextIndex = matchEnd

        // Finds the range up to the next match; the rest of the input once no match or limit is left
        private fun calculateNext() {
            when {
                nextIndex < 0                   -> { state = 0; nextItem = null; return }
                // With limit 2, the first call counts 1 and searches, and the second call counts 2
                // and yields the rest, giving exactly two ranges.
                limit > 0 && ++count >= limit   -> { nextItem = matchEnd..input.lastIndex; nextIndex = -1 }
                nextIndex > input.length        -> { nextItem = matchEnd..input.lastIndex; nextIndex = -1 }
                else                            -> {
                    val match = nextFunction(input, nextIndex)
                    if (match == null) {
                        nextItem = matchEnd..input.lastIndex
                        nextIndex = -1
                    }else {
                        val (index, length) = match
                        // For "a,b" with a match at (1, 1), this yields 0 until 1 ("a") and moves
                        // matchEnd to 2; the next call finds no match and yields 2..2 ("b").
                        nextItem    = matchEnd until index
                        matchEnd    = index + length
                        // An empty match moves the search one character forward, so the same
                        // position is not matched forever.
                        nextIndex   = matchEnd + if (length == 0) 1 else 0
                    }
                }
            }
            state = 1
        }

        override fun hasNext(): Boolean {
            if (state == -1)
                calculateNext()
            return state == 1
        }

        override fun next(): IntRange {
            if (state == -1)
                calculateNext()
            if (state == 0)
                throw NoSuchElementException()
            val result = nextItem!!
            // Clear the yielded item
            nextItem = null
            state = -1
            return result
        }
    }
}
