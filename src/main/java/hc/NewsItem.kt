package hc

/** A network news entry of the lines tab: its title, text and the page it links to. */
data class NewsItem(
    val title: String?,
    val description: String,
    val link: String?
)
