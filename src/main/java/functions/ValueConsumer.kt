package functions

import java.util.function.Consumer

/** A callback that is handed one value of any type. */
interface ValueConsumer : Consumer<Any?>
