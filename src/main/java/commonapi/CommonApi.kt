package commonapi

/** Retrofit interface of AppComponentImpl id 19; nothing calls a member yet. */
interface CommonApi
