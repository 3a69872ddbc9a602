package app.di2

/** Injector of the application (marker: InjectingApplication injects ApplicationController itself). */
interface AppInjector
