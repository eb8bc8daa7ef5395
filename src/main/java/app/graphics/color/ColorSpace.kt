/*
 * Abstract base for color spaces identified by a non-empty name, a model value and an id from -1
 * to 63. Subclasses supply the per-component bounds and the packing, combining and converting of
 * component values, while equality, hashing and the text form are built here from the three shared
 * fields.
 */
package app.graphics.color

abstract class ColorSpace(
    @JvmField val name: String,
    @JvmField val model: Long,
    @JvmField val id: Int
) {

    init {
        if (name.length == 0) {
            throw IllegalArgumentException("The name of a color space cannot be null and must contain at least 1 character")
        }

        // The range is inclusive, so both -1 and 63 are accepted and 64 is rejected.
        if (id < -1 || id > 63) {
            throw IllegalArgumentException("The id must be between -1 and 63")
        }
    }

    abstract fun lowerBound(component: Int): Float

    abstract fun packValues(v: Float, v2: Float, v3: Float): Long

    abstract fun upperBound(component: Int): Float

    abstract fun combineValues(v: Float, v2: Float, v3: Float): Float

    abstract fun convertValues(v: Float, v2: Float, v3: Float, v4: Float, colorSpace: ColorSpace): Long

    open fun isSpecial(): Boolean {
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Instances must share the exact runtime class, so two different subclasses never compare
        // equal even with matching fields.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ColorSpace
        if (this.id != that.id) return false
        if (name != that.name) return false
        // The model is compared through ImpactObserverFunction.modelEquals rather than with ==.
        return ImpactObserverFunction.modelEquals(model, that.model)
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier mix of the name, the model and the id.
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + id
        return result
    }

    final override fun toString(): String {
        return name + " (id=" + id + ", model=" + ImpactObserverFunction.modelToString(model) + ")"
    }
}
