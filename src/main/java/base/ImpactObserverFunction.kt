package base

/** Base of the celebration screens shown after a purchase: an injected fragment like [BaseFragment]. */
abstract class ImpactObserverFunction(injectionId: Int) : BaseFragment(injectionId)
