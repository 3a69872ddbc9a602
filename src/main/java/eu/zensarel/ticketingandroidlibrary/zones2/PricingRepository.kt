package eu.zensarel.ticketingandroidlibrary.zones2

import eu.zensarel.ticketingandroidlibrary.daos.ZoneDao

/**
 * Utility class that serves as an abstraction between raw data and Zones objects.
 */
class
/**
 * Holds the purchased-history DAO passed in by the caller; declares no members.
 */
PricingRepository (val zoneDao: ZoneDao)
