package be.evletor.mivb.mobile.dashboard.mapfilter.usecases

// The name the DI component gives the map filter's load use case.
typealias GetMapFilterUseCase = GetMapFilterPreferencesUseCase
