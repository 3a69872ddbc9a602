package app.departures

/**
 * Helper of the other operators' screens; the station mapping only creates one, it calls no member
 * of it.
 */
class OperatorHelper
