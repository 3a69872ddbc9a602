package app.graphics

import kotlin.jvm.internal.DefaultConstructorMarker

/** Holds no state; it is only built through the default-constructor marker. */
class SyntheticCtorMarkerA(@Suppress("unused") marker: DefaultConstructorMarker?)
