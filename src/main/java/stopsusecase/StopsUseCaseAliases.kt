package stopsusecase

/** The stops tab's use cases under the names ViewModelFactory imports. */
typealias GetFavoriteStops = usecase.GetFavoriteStops
typealias GetNearbyStops = usecase.GetNearbyStops
