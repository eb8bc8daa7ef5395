package listeners

/** Told each value a slider moves to. */
interface SliderValueListener<S> {
    fun onValueChange(slider: S, value: Float)
}
