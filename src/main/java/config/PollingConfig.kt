package config

/** How often realtime data (the favourite stops' departures) is asked for again. */
object PollingConfig {
    const val refreshIntervalMillis = 10_000L
}
