/*
 * Reverses the ascending order by passing b's selected value first.
 */
package sort

class DescendingSelectorComparator<T>(
    private val selector: (T) -> Comparable<*>
) : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues(selector(b), selector(a))
}
