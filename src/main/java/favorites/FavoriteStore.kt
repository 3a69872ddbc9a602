package favorites

/** The name the view-model factory gives the favourites repository (FavoritesRepositoryImpl). */
typealias FavoriteStore = FavoritesRepository
