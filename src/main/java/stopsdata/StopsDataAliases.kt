package stopsdata

/** The stop repositories' interfaces under the names ViewModelFactory casts to. */
typealias StopsRepository = repository.StopsRepository
typealias StopsRepositoryOld = stops.StopsRepositoryOld
