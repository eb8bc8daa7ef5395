package model

/** The second of the two values that a ValuePair holds. */
class SecondValue
