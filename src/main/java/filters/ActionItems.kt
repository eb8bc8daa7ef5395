package filters

// Click targets of ViewClickAdapter kinds 0, 1, 2, 4 and 5; kinds 3 and 6 are the retry states
// state.ActionItemFour and state.ActionItemSeven.

interface ActionItemOne {
    fun onClick()
}

interface ActionItemTwo {
    fun onClick()
}

interface ActionItemThree {
    fun onClick()
}

interface ActionItemFive {
    fun onClick()
}

interface ActionItemSix {
    fun onClick()
}
