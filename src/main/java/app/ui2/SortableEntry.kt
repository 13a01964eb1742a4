package app.ui2

/**
 * An entry ordered by its sort key (SortComparator case 12).
 */
class SortableEntry(@JvmField val sortKey: Comparable<*>?)
