package stopapi

/** The DI's name of the stops service (ViewModelFactory), handed to StopRepository as a response.model.StopsService and to StopDataBundle as a response.model.StopService. */
interface StopsService : response.model.StopsService, response.model.StopService
