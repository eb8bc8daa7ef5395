package mapping

/** The values of a coded enum kept as numbers: [count] values, numbered from 1. */
object ResultCodeMapper {
    @JvmStatic
    fun valuesOf(count: Int): IntArray = IntArray(count) { it + 1 }
}
