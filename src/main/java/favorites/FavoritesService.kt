package favorites

/** The favourites REST service (app.favorite.FavoriteApi) under the name the DI code uses. */
typealias FavoritesService = app.favorite.FavoriteApi
