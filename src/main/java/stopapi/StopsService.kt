package stopapi

/** Retrofit interface of the stop screens; its callers hold it and call no member yet. */
interface StopsService
