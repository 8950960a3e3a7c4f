package listitems

/** One row of a list adapter: its [data] (null for rows without one) and the row's [viewType]. */
data class ListItem<T>(val data: T?, val viewType: Int)
