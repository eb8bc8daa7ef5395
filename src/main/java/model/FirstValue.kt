package model

/** The first of the two values that a ValuePair holds. */
class FirstValue
