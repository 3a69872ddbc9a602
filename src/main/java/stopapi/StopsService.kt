package stopapi

/** The DI's name of the stops service (ViewModelFactory), handed to StopRepository as a response.model.StopsService. */
interface StopsService : response.model.StopsService
