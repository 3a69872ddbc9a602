package favoritestops

/** The name AppModule gives the favourite stops DAO of the app database. */
typealias FavoriteStopsDaoOld = favorites.db.FavoriteStopDao
