package api

/** Retrofit interface of the other operators' departures (MultiModalHolder); nothing calls a member yet. */
interface MultiModalApi
