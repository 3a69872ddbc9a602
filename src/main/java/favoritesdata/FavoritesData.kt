package favoritesdata

/*
 * The names AppModule and the stop view model give to the favourites' data classes:
 * the favourites REST service, the favourite lines DAO and the favourites mapper.
 */
typealias FavoritesService = app.favorite.FavoriteApi
typealias FavoriteLinesDaoOld = app.favorite.FavoritesDao
typealias FacilityMapper = app.favorite.FavoriteMapper
