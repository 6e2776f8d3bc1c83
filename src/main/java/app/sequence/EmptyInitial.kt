package app.sequence

/**
 * The default initial-value function of [GeneratorSequence]: it gives no start value.
 */
object EmptyInitial {
    val value: () -> Nothing? = { null }
}
