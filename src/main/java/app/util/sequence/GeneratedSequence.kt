/*
 * A lazy sequence whose first item comes from initialValueProvider and each later item from
 * getNextValue applied to the previous one; the first null ends it. Each iterator() call starts
 * over, and an iterator computes at most one item ahead, so hasNext and next can be called in any
 * mix.
 */
package app.util.sequence

class GeneratedSequence<T : Any>(
    private val initialValueProvider: () -> T?,
    private val getNextValue: (T) -> T?
) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var nextItem: T? = null
        // Example: a provider returning 1 and a step of x+1 while x<3 (null after) yields 1, 2, 3,
        // then state 0.
        var state: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue

        fun calcNext() {
            // Only state -2 uses the provider; a -1 state always follows a returned item, so
            // nextItem is non-null there.
            nextItem = if (state == -2) initialValueProvider() else getNextValue(nextItem!!)
            state = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            if (state < 0) {
                calcNext()
            }
            if (state == 0) {
                throw NoSuchElementException()
            }
            val result = nextItem as T
            // nextItem is kept, it seeds the following getNextValue call
            state = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (state < 0) {
                calcNext()
            }
            return state == 1
        }
    }
}
