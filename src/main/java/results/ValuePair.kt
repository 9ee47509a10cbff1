package results

data class ValuePair<A, B>(val first: A, val second: B)
