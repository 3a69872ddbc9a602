package callback

/** Told when a favourite line has been removed on the device, before the profile is updated. */
interface FavoriteRemovalListener {
    fun onFavoriteRemoved()
}
