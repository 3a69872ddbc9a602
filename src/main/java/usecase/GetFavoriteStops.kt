package usecase

import repository.StopsRepository

/**
 * Gives the stops view model the repository whose favourite stops it collects.
 */
class GetFavoriteStops(val stopsRepository: StopsRepository)
