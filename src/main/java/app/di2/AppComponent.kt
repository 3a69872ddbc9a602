package app.di2

/** The app-wide component, as the application sees it (AppComponentImpl is the one there is). */
interface AppComponent
