package app.generated

import dagger.hilt.internal.GeneratedComponent

/** Marks a generated DI component (Hilt's EntryPoints accept it as a component). */
interface ComponentMarker : GeneratedComponent
