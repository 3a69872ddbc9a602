package brupassapi

/** The DI's name of the order service (AppComponentImpl id 17), handed to GalvinorRepositoryImpl as a shop.order.GalvinorApi. */
interface GalvinorApi : shop.order.GalvinorApi
