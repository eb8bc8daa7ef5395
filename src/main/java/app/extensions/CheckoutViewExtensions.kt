package app.extensions

/** The opening anchor tag for this URL, to be closed with "</a>". */
fun String.toLinkStart(): String = "<a href='$this'>"
