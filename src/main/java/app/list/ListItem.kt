package app.list

/** One row of a list that mixes kinds of entries, such as help categories and issues. */
interface ListItem {
    val title: String
}
