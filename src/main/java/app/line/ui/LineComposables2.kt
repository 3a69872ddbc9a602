/*
 * Renders transit lines as Compose UI: a tappable row that pairs a line's mode and number with its
 * two terminal names, and a list that groups line number badges by mode. LineDirectionRow builds
 * on LineModeRow, which places an optional TransportModeLabel before a LineNumberBadge, and
 * LinesByModeList reuses LineNumberBadge on its own for each grouped line. No state is held
 * between calls: each composable reads only the Line passed in, plus shared colors from Colors and
 * text styles from Typography.
 */
package app.line.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.line.domain.Direction
import be.evletor.mivb.mobile.line.domain.Line
import be.evletor.mivb.mobile.line.domain.TransportMode
import app.theme.Colors
import app.theme.Typography

/**
 * Because clickable comes after padding in the modifier chain, only the area inside the 16dp/8dp
 * padding responds to taps.
 */
@Composable
fun LineDirectionRow(line: Line, onClick: () -> Unit) = Row(
    modifier = Modifier
        .padding(horizontal = 16.dp, vertical = 8.dp)
        .fillMaxWidth()
        .clickable(onClick = onClick),
    verticalAlignment = Alignment.CenterVertically
) {
    LineModeRow(line)

    Spacer(modifier = Modifier.width(16.dp))
    Image(
        painterResource(id = R.drawable.ico_line_direction),
        null
    )
    Spacer(modifier = Modifier.width(8.dp))

    // The two terminals swap with direction: for TERMINAL_B, terminalA is on top and terminalB
    // below, and for any other direction terminalB is on top and terminalA below. A null terminal
    // shows as an empty text, so the column keeps both lines.
    Column {
        Text(
            text = (if (line.direction == Direction.TERMINAL_B) line.terminalA else line.terminalB) ?: "",
            color = Color(Colors.colorZ.toULong()),
            style = Typography().textMd
        )
        Text(
            text = (if (line.direction == Direction.TERMINAL_B) line.terminalB else line.terminalA) ?: "",
            color = Color(Colors.colorZ.toULong()),
            style = Typography().textMd
        )
    }
}

@Composable
fun LineModeRow(line: Line) = Row(
    modifier = Modifier.padding(4.dp),
    verticalAlignment = Alignment.CenterVertically
) {
    // The mode label and its 4dp spacer are both skipped when transportMode is null, so the badge
    // then starts at the row's inner padding.
    line.transportMode?.let {
        TransportModeLabel(transportMode = it)
        Spacer(modifier = Modifier.width(4.dp))
    }
    LineNumberBadge(line = line)
}

/**
 * Draws the line id as bold, centered text in a 32dp square, with wrapContentHeight after the
 * fixed size centering it vertically. backgroundColor and textColor must be strings that
 * android.graphics.Color.parseColor accepts, such as "#RRGGBB". They fall back to black and white
 * when null, and a null id gives an empty badge.
 */
@Composable
fun LineNumberBadge(line: Line) {
    Text(
        text = line.id ?: "",
        modifier = Modifier
            .size(32.dp, 32.dp)
            .background(
                line.backgroundColor?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color.Black,
                RoundedCornerShape(4.dp)
            )
            .wrapContentHeight(),
        color = line.textColor?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color.White,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        style = Typography().displayLg
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LinesByModeList(lines: List<Line>) {
    // Lines go into three buckets in input order. Lines whose mode is TRAIN or null match no
    // bucket and are not shown.
    val metroLines = mutableListOf<Line>()
    val tramLines = mutableListOf<Line>()
    val busLines = mutableListOf<Line>()
    lines.forEach { line ->
        when (line.transportMode) {
            TransportMode.METRO -> metroLines.add(line)
            TransportMode.TRAM -> tramLines.add(line)
            TransportMode.BUS -> busLines.add(line)
            else -> {}
        }
    }

    // Example: [BUS "1", METRO "2", TRAIN "3"] gives a metro row with "2", no tram row, then a
    // 12dp gap and a bus row with "1".
    val linesByMode = mapOf(
        TransportMode.METRO to metroLines,
        TransportMode.TRAM to tramLines,
        TransportMode.BUS to busLines
    )

    // The metro group is always shown; tram and bus groups only when they have lines
    Column {
        FlowRow {
            linesByMode[TransportMode.METRO]?.forEach { LineNumberBadge(line = it) }
        }
        // The map above always has a non-null tram entry, so the !! below holds. The isNotEmpty
        // check alone decides whether this group and its spacer appear.
        if (linesByMode[TransportMode.TRAM]?.isNotEmpty() == true) {
            Spacer(modifier = Modifier.height(12.dp))
            FlowRow {
                linesByMode[TransportMode.TRAM]!!.forEach { LineNumberBadge(line = it) }
            }
        }
        if (linesByMode[TransportMode.BUS]?.isNotEmpty() == true) {
            Spacer(modifier = Modifier.height(12.dp))
            FlowRow {
                linesByMode[TransportMode.BUS]!!.forEach { LineNumberBadge(line = it) }
            }
        }
    }
}

/**
 * Shows a one-letter mode marker in a 32dp circle filled with Colors.colorD. TRAM and TRAIN both
 * display "T", so the localized label set as contentDescription is what tells them apart for
 * accessibility services.
 */
@Composable
fun TransportModeLabel(transportMode: TransportMode, modifier: Modifier = Modifier) {
    // Both when expressions list every TransportMode constant with no else branch, so adding a
    // mode fails compilation until it gets both a label and a letter.
    var label: String = when (transportMode) {
        TransportMode.METRO -> stringResource(R.string.mode_metro)
        TransportMode.TRAM -> stringResource(R.string.mode_tram)
        TransportMode.TRAIN -> stringResource(R.string.mode_train)
        TransportMode.BUS -> stringResource(R.string.mode_bus)
    }
    var text = when (transportMode) {
        TransportMode.METRO -> "M"
        TransportMode.TRAM -> "T"
        TransportMode.TRAIN -> "T"
        TransportMode.BUS -> "B"
    }

    Text(
        text,
        modifier
            .semantics { contentDescription = label }
            .size(32.dp, 32.dp)
            .background(Color(Colors.colorD.toULong()), CircleShape)
            .wrapContentSize(),
        color = Color.White,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        style = Typography().displayLg
    )
}
