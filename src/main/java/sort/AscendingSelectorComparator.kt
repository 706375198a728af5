/*
 * Orders items by the selector's value, smallest first. Selector results must be mutually
 * comparable.
 */
package sort

class AscendingSelectorComparator<T>(
    private val selector: (T) -> Comparable<*>
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(selector(a), selector(b))
    }
}
