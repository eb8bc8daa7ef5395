package itemmodules

/** The owner of the item info module (the item screen), handed to it when an item is bound. */
interface ImpactObserverFunction
