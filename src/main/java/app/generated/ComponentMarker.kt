package app.generated

/** Marks a generated DI component. */
interface ComponentMarker
