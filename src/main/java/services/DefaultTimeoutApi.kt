package services

/** Retrofit interface on the 30 s client (AppComponentImpl id 9); nothing calls a member yet. */
interface DefaultTimeoutApi
