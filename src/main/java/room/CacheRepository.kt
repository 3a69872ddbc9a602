package room

/** The links between lines and stops (table LinesStops); RoomCacheRepository is its Room implementation. */
interface CacheRepository
