package history

/**
 * Last-in first-out history of the states a state machine went through. Repeats are kept.
 */
class HistoryStack<T> {
    private val entries = ArrayList<T>()

    val size: Int
        get() = entries.size

    fun push(item: T) {
        entries.add(item)
    }

    /** Removes and returns the newest entry, or null when the history is empty. */
    fun pop(): T? = if (entries.isEmpty()) null else entries.removeAt(entries.size - 1)

    /** The newest entry without removing it, or null when the history is empty. */
    fun peek(): T? = entries.lastOrNull()

    fun isEmpty(): Boolean = entries.isEmpty()

    fun clear() {
        entries.clear()
    }
}
