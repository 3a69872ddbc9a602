package app.widget

/** Injector of the home-screen widgets (marker: the widgets cast the component to AppComponentImpl). */
interface WidgetConfigInjector
