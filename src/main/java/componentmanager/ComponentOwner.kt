package componentmanager

/** Something that holds a DI component (the application or an activity) and hands it out. */
interface ComponentOwner {
    fun component(): Any
}
