package lineheader

import be.evletor.mivb.mobile.line.LineDataSource

/** The line source of the disruption detail's section headers: a header names a section, no line. */
class DIA : LineDataSource
