package mapfilter

// The name the DI component gives the map filter's preference mapper, which the use case and the
// store take as access.AccessHolder.
typealias MapFilterMapper = access.AccessHolder
