/*
 * Shows a ticket's details in Compose. The root composable connects the view models, keeps the
 * display on, sends resume and free-travel events, and passes state down to a stateless scaffold.
 * The ticket's code card draws each traveller's code with rememberCodeBitmap. For SNCB that code
 * is a base64 image that gets decoded. STIB gets an Aztec code from ZXing and the other operators
 * get a QR code. Under the code, one of several half-and-half label/value blocks lists the
 * details. A pager-driven navigator moves between travellers. A bottom sheet lets the user pick
 * the transfer operator, reports the choice and then dismisses itself.
 */
package be.evletor.mivb.mobile.galvinor.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import util.findActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.banner2.Banner
import app.banner2.BannerData
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.presentation.ActivationEvent
import be.evletor.mivb.mobile.galvinor.presentation.TicketDetailViewModel
import app.lifecycle.LifecycleEffect
import app.util.datetime.formatDateTime
import app.util.datetime.timeWithDateFormat
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import be.evletor.mivb.mobile.core.ui.BannerType
import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent
import be.evletor.mivb.mobile.line.domain.Operator
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.aztec.AztecWriter
import com.google.zxing.common.BitMatrix
import kotlinx.coroutines.flow.Flow
import theme.AppTypography
import theme.AppColors as Colors
import app.payment.events.TicketDetailState
import app.account.UserState

/**
 * The sheet reads the view model's state through getUiState() on every recomposition. Dismissing
 * it by swipe or by tapping outside calls only onDismissed, so onTransferValidated fires only from
 * the Validate button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TransferValidationSheet(
    model: TicketDetailViewModel = hiltViewModel(),
    onTransferValidated: (Operator) -> Unit,
    onDismissed: () -> Unit
) {
    // Setting skipPartiallyExpanded means the sheet opens straight to full height and has no
    // half-open resting state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = { onDismissed() },
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        // onDismissed is passed as the section's onBack. The Validate button therefore reports the
        // chosen operator first and then closes the sheet.
        ConnectionSection(model.getUiState(), onDismissed, onTransferValidated)
    }
}

/**
 * Builds five label/value rows for one traveller of the ticket. The index must be a valid position
 * in ticket.travelers, or the ticket-number row throws. A null label becomes an empty value cell.
 */
@Composable
fun TicketSummaryDetails(
    ticket: Ticket,
    label: String?,
    index: Int
) {
    val travelers = ticket.travelers
    // Each row splits its width 0.5/0.5 between the grey label and the bold value. The values are
    // end-aligned, so they line up along the right edge.
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row {
            Text(
                stringResource(R.string.Gen_TravellerName),
                Modifier.weight(0.5f),
                color = Colors.TextSecondary,
                fontWeight = FontWeight.Medium,
                style = AppTypography().bodyMedium
            )
            Text(
                label ?: "",
                Modifier.weight(0.5f),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                style = AppTypography().bodyMedium
            )
        }
        Row {
            Text(
                stringResource(R.string.Gen_CreatedThe),
                Modifier.weight(0.5f),
                color = Colors.TextSecondary,
                fontWeight = FontWeight.Medium,
                style = AppTypography().bodyMedium
            )
            // When activationDate is null the row stays, but its value cell is empty.
            Text(
                ticket.activationDate?.formatDateTime() ?: "",
                Modifier.weight(0.5f),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                style = AppTypography().bodyMedium
            )
        }
        Row {
            Text(
                stringResource(R.string.Gen_ValidFor),
                Modifier.weight(0.5f),
                color = Colors.TextSecondary,
                fontWeight = FontWeight.Medium,
                style = AppTypography().bodyMedium
            )
            Text(
                ticket.validityDate?.formatDateTime() ?: "",
                Modifier.weight(0.5f),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                style = AppTypography().bodyMedium
            )
        }
        Row {
            Text(
                stringResource(R.string.Gen_TicketNumber),
                Modifier.weight(0.5f),
                color = Colors.TextSecondary,
                fontWeight = FontWeight.Medium,
                style = AppTypography().bodyMedium
            )
            // travelers[index] throws IndexOutOfBoundsException for an index outside the list. A
            // null ticketNumber shows as empty.
            Text(
                travelers[index].ticketNumber ?: "",
                Modifier.weight(0.5f),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                style = AppTypography().bodyMedium
            )
        }
        Row {
            Text(
                stringResource(R.string.Gen_NumberOfTraveller_Label),
                Modifier.weight(0.5f),
                color = Colors.TextSecondary,
                fontWeight = FontWeight.Medium,
                style = AppTypography().bodyMedium
            )
            // This row counts the whole travelers list, whichever traveller the index picks. For
            // example, three travellers show "3" on every page.
            Text(
                travelers.size.toString(),
                Modifier.weight(0.5f),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                style = AppTypography().bodyMedium
            )
        }
    }
}

/**
 * Shows a warning row that can be dismissed. The close button only hides it locally and tells no
 * caller.
 */
@Composable
internal fun SoonExpiredWarning(modifier: Modifier) {
    // The flag is held with plain remember. Once this composable leaves composition, or the
    // activity is recreated, the flag resets to true and the warning shows again.
    var visible by remember { mutableStateOf(true) }
    if (visible) {
        Row(
            modifier = modifier
                .background(Colors.WarningBackground, RoundedCornerShape(4.dp))
                .padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.ico_warning_filled),
                contentDescription = null,
                tint = Colors.Warning
            )
            // The weighted text column takes all the width left over, so the close button stays at
            // the end edge however long the text is.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    stringResource(R.string.Wal_TicketDetails_SoonExpired_Message_Title),
                    fontWeight = FontWeight.Bold,
                    style = AppTypography().bodyLarge
                )
                Text(
                    stringResource(R.string.Wal_TicketDetails_SoonExpired_Message_Subtitle),
                    style = AppTypography().bodyMedium
                )
            }
            // Setting visible to false removes the whole row, together with the caller's modifier,
            // its background and its padding.
            IconButton(onClick = { visible = false }) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
    }
}

/**
 * Holds the operator choice locally and hands it to onAction only when the user confirms.
 */
@Composable
private fun ConnectionSection(
    state: TicketDetailState,
    onBack: () -> Unit,
    onAction: (Operator) -> Unit
) {
    // The first selection is the ticket's operator, or STIB when there is no ticket or no
    // operator. remember has no keys, so a later change of state.ticket does not reset a choice
    // the user has made.
    var selectedOperator by remember { mutableStateOf(state.ticket?.operator ?: Operator.STIB) }
    Column(
        modifier = Modifier
            .padding(24.dp)
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.Gen_Connection),
            color = Colors.TextPrimary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = AppTypography().titleLarge
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            stringResource(R.string.Mod_Connection_Subtitle),
            color = Colors.TextSecondary,
            textAlign = TextAlign.Center,
            style = AppTypography().bodyMedium
        )
        Spacer(modifier = Modifier.height(24.dp))
        // On free-travel days the banner adds its own 24 dp spacer. Together with the
        // unconditional one below, the gap before the selector is 48 dp on those days and 24 dp on
        // other days.
        if (state.isFreeDayTravel) {
            Banner(
                bannerData = BannerData(
                    BannerType.INFO,
                    R.string.Wal_MobileTickets_ActiveTickets_Info_FreeTicketTitle,
                    R.string.Wal_MobileTickets_ActiveTickets_Info_FreeTicket
                )
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The selector owns no state. It shows selectedOperator and writes each tap back through
        // onCheckChange into this section's state.
        OperatorSelector(
            selectedOperator = selectedOperator,
            isFreeDayTravel = state.isFreeDayTravel,
            onCheckChange = { selectedOperator = it }
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The button is disabled while no ticket is loaded.
        Button(
            onClick = {
                onAction(selectedOperator)
                onBack()
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = state.ticket != null
        ) { Text(stringResource(R.string.Gen_Validate)) }
    }
}

/**
 * Draws one operator as a radio-style card: logo, name and a check circle. Tapping calls
 * onCheckChange with the negated selection. A disabled card ignores taps and is drawn at half
 * opacity.
 */
@Composable
fun OperatorOption(
    operator: Operator,
    selected: Boolean,
    enabled: Boolean,
    onCheckChange: (Boolean) -> Unit,
    modifier: Modifier
) {
    // selectable comes before alpha, border and padding. The whole bordered area is therefore the
    // tap target, and the border is drawn outside the 16 dp vertical padding.
    Column(
        modifier = modifier
            .selectable(
                selected = selected,
                enabled = enabled,
                role = Role.RadioButton,
                onClick = { onCheckChange(!selected) }
            )
            .alpha(if (enabled) 1f else 0.5f)
            .border(1.dp, if (selected) Colors.Primary else Colors.Border, RoundedCornerShape(8.dp))
            .padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(operatorIcon(operator)),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )
        // The two weighted spacers (each at least 8 dp) share out any extra height equally. In a
        // row of cards with equal heights, the logos stay at the top and the check circles at the
        // bottom, even when a name wraps onto more lines.
        Spacer(modifier = Modifier.heightIn(min = 8.dp).weight(1f))
        Text(
            stringResource(operatorName(operator)),
            color = if (selected) Colors.TextPrimary else Colors.TextSecondary,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = AppTypography().bodyLarge
        )
        Spacer(modifier = Modifier.heightIn(min = 8.dp).weight(1f))
        // The check circle is always laid out and only made transparent when unselected. Selecting
        // a card therefore never changes its size.
        Icon(
            painter = painterResource(R.drawable.ico_check),
            contentDescription = null,
            modifier = Modifier
                .background(if (selected) Colors.Primary else Color.Transparent, CircleShape)
                .border(1.dp, if (selected) Color.Transparent else Colors.Border, CircleShape)
                .size(24.dp)
                .padding(4.dp),
            tint = if (selected) Color.White else Color.Transparent
        )
    }
}

/**
 * Lays out one card for each Operator entry, in declaration order, and reports the operator whose
 * card was tapped.
 */
@Composable
fun OperatorSelector(
    selectedOperator: Operator,
    isFreeDayTravel: Boolean,
    onCheckChange: (Operator) -> Unit
) {
    // selectableGroup exposes the cards as one radio group to accessibility services.
    // IntrinsicSize.Max makes every card as tall as the tallest one.
    Row(
        modifier = Modifier.selectableGroup().height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        for (operator in Operator.entries) {
            // Each card gets weight 1, so four operators share the width equally. The Boolean from
            // OperatorOption is ignored and the card's own operator is reported, so tapping the
            // selected card keeps it selected. Only STIB is ever disabled, and only when
            // isFreeDayTravel is true.
            OperatorOption(
                operator = operator,
                selected = operator == selectedOperator,
                enabled = !(operator == Operator.STIB && isFreeDayTravel),
                onCheckChange = { onCheckChange(operator) },
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Steps a PagerState one traveller at a time with previous and next buttons. The label and dots
 * between them show the position.
 */
@Composable
internal fun TravellerNavigation(
    modifier: Modifier = Modifier,
    pagerState: PagerState
) {
    // context is captured so the semantics block below can format the string, since stringResource
    // cannot be called inside that non-composable lambda.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = modifier.semantics { isTraversalGroup = true },
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // requestScrollToPage jumps without animation. The button is disabled on page 0, so it
        // never asks for page -1.
        OutlinedIconButton(
            onClick = { pagerState.requestScrollToPage(pagerState.currentPage - 1) },
            enabled = pagerState.currentPage != 0,
            colors = IconButtonDefaults.outlinedIconButtonColors(
                Color.White,
                Colors.Primary,
                Color.White.copy(alpha = 0.38f),
                Colors.Primary.copy(alpha = 0.38f)
            ),
            border = BorderStroke(
                2.dp,
                if (pagerState.currentPage == 0) Colors.Primary.copy(alpha = 0.38f) else Colors.Primary
            )
        ) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
        }
        // fill = false lets the centre column take only the width its text needs, while the weight
        // still stops it from pushing the buttons off the row.
        Column(
            modifier = Modifier.weight(1f, fill = false),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Pages count from zero in the pager but from one in the label. Page 0 of 3 reads "1 /
            // 3".
            Text(
                stringResource(
                    R.string.Wal_TicketDetails_TravellerNumber,
                    "${pagerState.currentPage + 1} / ${pagerState.pageCount}"
                ),
                modifier = Modifier.semantics {
                    contentDescription = context.getString(
                        R.string.Wal_TicketDetails_TravellerNumber,
                        "${pagerState.currentPage + 1} / ${pagerState.pageCount}"
                    )
                },
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                style = AppTypography().bodyLarge
            )
            PagerDots(pagerState.pageCount, pagerState.currentPage)
        }
        // This button mirrors the previous one. It is disabled on the last page, where its border
        // also drops to the same 0.38 alpha as the disabled content colour.
        OutlinedIconButton(
            onClick = { pagerState.requestScrollToPage(pagerState.currentPage + 1) },
            enabled = pagerState.currentPage != pagerState.pageCount - 1,
            colors = IconButtonDefaults.outlinedIconButtonColors(
                Color.White,
                Colors.Primary,
                Color.White.copy(alpha = 0.38f),
                Colors.Primary.copy(alpha = 0.38f)
            ),
            border = BorderStroke(
                2.dp,
                if (pagerState.currentPage == pagerState.pageCount - 1) Colors.Primary.copy(alpha = 0.38f) else Colors.Primary
            )
        ) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
        }
    }
}

/**
 * Has the same layout as TicketSummaryDetails, except that the traveller-count row is replaced by
 * a product-code row before the ticket number.
 */
@Composable
fun TicketProductDetails(
    ticket: Ticket,
    label: String?,
    index: Int
) {
    val travelers = ticket.travelers
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row {
            Text(
                stringResource(R.string.Gen_TravellerName),
                Modifier.weight(0.5f),
                color = Colors.TextSecondary,
                fontWeight = FontWeight.Medium,
                style = AppTypography().bodyMedium
            )
            Text(
                label ?: "",
                Modifier.weight(0.5f),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                style = AppTypography().bodyMedium
            )
        }
        Row {
            Text(
                stringResource(R.string.Gen_CreatedThe),
                Modifier.weight(0.5f),
                color = Colors.TextSecondary,
                fontWeight = FontWeight.Medium,
                style = AppTypography().bodyMedium
            )
            Text(
                ticket.activationDate?.formatDateTime() ?: "",
                Modifier.weight(0.5f),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                style = AppTypography().bodyMedium
            )
        }
        Row {
            Text(
                stringResource(R.string.Gen_ValidFor),
                Modifier.weight(0.5f),
                color = Colors.TextSecondary,
                fontWeight = FontWeight.Medium,
                style = AppTypography().bodyMedium
            )
            Text(
                ticket.validityDate?.formatDateTime() ?: "",
                Modifier.weight(0.5f),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                style = AppTypography().bodyMedium
            )
        }
        Row {
            Text(
                stringResource(R.string.Gen_ProductCode),
                Modifier.weight(0.5f),
                color = Colors.TextSecondary,
                fontWeight = FontWeight.Medium,
                style = AppTypography().bodyMedium
            )
            // The product code comes from the traveller at index, not from any productId the card
            // was given. The card uses its own productId only to choose this layout.
            Text(
                travelers[index].productId ?: "",
                Modifier.weight(0.5f),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                style = AppTypography().bodyMedium
            )
        }
        Row {
            Text(
                stringResource(R.string.Gen_TicketNumber),
                Modifier.weight(0.5f),
                color = Colors.TextSecondary,
                fontWeight = FontWeight.Medium,
                style = AppTypography().bodyMedium
            )
            Text(
                travelers[index].ticketNumber ?: "",
                Modifier.weight(0.5f),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                style = AppTypography().bodyMedium
            )
        }
    }
}

/**
 * Shows details for the ticket as a whole rather than for one traveller. The name row always shows
 * a fixed resource string, and the ticket-number row shows ticket.serialNumber.
 */
@Composable
fun WalletDetails(
    ticket: Ticket,
    walletId: String?
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row {
            Text(
                stringResource(R.string.Gen_TravellerName),
                Modifier.weight(0.5f),
                color = Colors.TextSecondary,
                fontWeight = FontWeight.Medium,
                style = AppTypography().bodyMedium
            )
            Text(
                stringResource(R.string.wal_control_stib_na_label),
                Modifier.weight(0.5f),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                style = AppTypography().bodyMedium
            )
        }
        Row {
            Text(
                stringResource(R.string.Gen_CreatedThe),
                Modifier.weight(0.5f),
                color = Colors.TextSecondary,
                fontWeight = FontWeight.Medium,
                style = AppTypography().bodyMedium
            )
            Text(
                ticket.activationDate?.formatDateTime() ?: "",
                Modifier.weight(0.5f),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                style = AppTypography().bodyMedium
            )
        }
        Row {
            Text(
                stringResource(R.string.Gen_WalletId),
                Modifier.weight(0.5f),
                color = Colors.TextSecondary,
                fontWeight = FontWeight.Medium,
                style = AppTypography().bodyMedium
            )
            // A null walletId shows an empty value. The value is marked as its own traversal group
            // for screen readers.
            Text(
                walletId ?: "",
                Modifier.weight(0.5f).semantics { isTraversalGroup = true },
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                style = AppTypography().bodyMedium
            )
        }
        Row {
            Text(
                stringResource(R.string.Gen_TicketNumber),
                Modifier.weight(0.5f),
                color = Colors.TextSecondary,
                fontWeight = FontWeight.Medium,
                style = AppTypography().bodyMedium
            )
            // serialNumber is passed straight to Text, which only accepts a String, so it cannot
            // be null here.
            Text(
                ticket.serialNumber,
                Modifier.weight(0.5f),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                style = AppTypography().bodyMedium
            )
        }
    }
}

/**
 * Lists when validation started, the boarding zone and how many travellers the ticket covers.
 */
@Composable
fun ValidityDetails(
    ticket: Ticket
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row {
            Text(
                stringResource(R.string.Gen_ValidedSince),
                Modifier.weight(0.5f),
                color = Colors.TextSecondary,
                fontWeight = FontWeight.Medium,
                style = AppTypography().bodyMedium
            )
            // This row formats the time with the shared timeWithDateFormat formatter instead of
            // formatDateTime, which the other blocks use for their dates.
            Text(
                ticket.activationDate?.let { timeWithDateFormat.format(it) } ?: "",
                Modifier.weight(0.5f),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                style = AppTypography().bodyMedium
            )
        }
        Row {
            Text(
                stringResource(R.string.Gen_EntranceArea),
                Modifier.weight(0.5f),
                color = Colors.TextSecondary,
                fontWeight = FontWeight.Medium,
                style = AppTypography().bodyMedium
            )
            Text(
                ticket.boardingZone ?: "",
                Modifier.weight(0.5f),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                style = AppTypography().bodyMedium
            )
        }
        Row {
            Text(
                stringResource(R.string.Gen_NumberOfTraveller_Label),
                Modifier.weight(0.5f),
                color = Colors.TextSecondary,
                fontWeight = FontWeight.Medium,
                style = AppTypography().bodyMedium
            )
            Text(
                ticket.travelers.size.toString(),
                Modifier.weight(0.5f),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                style = AppTypography().bodyMedium
            )
        }
    }
}

/**
 * Stateless screen: it renders the given states and passes user actions up through the two event
 * callbacks. Navigation goes through navController.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TicketDetailScreen(
    ticketDetailState: TicketDetailState,
    userState: UserState,
    onTicketDetailEvent: (ActivationEvent) -> Unit,
    onUserEvent: (LoginSignupEvent) -> Unit,
    ticketDetailUiEvents: Flow<TicketDetailViewModel.Effect>,
    navController: NavController
) {
    val context = LocalContext.current
    // The pinned behaviour keeps the app bar in place. Wiring its connection into the Scaffold
    // lets the bar react when the content underneath scrolls.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // The host is remembered, so snackbars that are queued or showing survive recompositions of
    // this screen.
    val snackbarHostState = remember { SnackbarHostState() }
    // The view model's effects (activation errors) are shown one at a time as snackbars.
    TicketDetailScreenEffect(ticketDetailUiEvents, snackbarHostState, context)
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.Gen_TicketNumber)) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // The back arrow pops the navigation back stack.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                // The how-to button: the info icon opens the ticket tutorial.
                actions = {
                    IconButton(onClick = { navController.navigate(R.id.action_ticketDetailFragment_to_galvinorTutorialFragment) }) {
                        Icon(painterResource(R.drawable.ico_info), contentDescription = stringResource(R.string.Wal_TicketDetails_How_Subtitle))
                    }
                },
                scrollBehavior = scrollBehavior
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = Colors.Background,
        content = { padding ->
            TicketDetailScreenContent(
                context,
                ticketDetailState,
                userState,
                onTicketDetailEvent,
                onUserEvent,
                navController
            )(padding)
        }
    )
}

/**
 * Connects the view models to the stateless screen. The user view model is scoped to the hosting
 * MainActivity, so it is shared with other screens. The cast throws if the context does not lead
 * to a MainActivity.
 */
@Composable
fun TicketDetailScreenRoot(
    viewModel: TicketDetailViewModel = hiltViewModel(),
    userViewModel: UserViewModel = hiltViewModel(LocalContext.current.findActivity() as MainActivity),
    navController: NavController
) {
    // Keeps the display on for as long as this root is in composition.
    KeepScreenOn()
    // The returned handler takes ActivationEvents. The lifecycle hooks, the free-travel check and
    // the screen itself all share it.
    val onEvent = TicketDetailScreenRootEventHandler(viewModel)
    // Back on the screen (after the camera or another app) the scanner closes and the countdown
    // restarts; the view model has nothing to do on pause.
    LifecycleEffect(
        onResume = { onEvent(ActivationEvent.OnResume) },
        onPause = {}
    )
    // Whether today is a free-travel day decides which operators a transfer offers.
    LaunchedEffect(Unit) { onEvent(ActivationEvent.CheckFreeTravel) }
    // The view model's state is read again on every recomposition of the root, and its effect flow
    // is passed down for the snackbar effect.
    TicketDetailScreen(
        ticketDetailState = viewModel.getUiState(),
        userState = userViewModel.state,
        onTicketDetailEvent = onEvent,
        onUserEvent = TicketDetailScreenRootUserEventHandler(userViewModel),
        ticketDetailUiEvents = viewModel.events,
        navController = navController
    )
}

/** Keeps the display on while the ticket (and its code for inspection) is shown. */
@Composable
private fun KeepScreenOn() {
    // Keyed on the view: if the view changes, the old view's flag is cleared and the new view's
    // flag is set. Leaving composition clears it.
    val view = LocalView.current
    DisposableEffect(view) {
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }
}

/** One dot a traveller, the current one filled. */
@Composable
private fun PagerDots(pageCount: Int, currentPage: Int) {
    // With 3 pages and currentPage 1, the second dot is drawn in the primary colour and the others
    // in the border colour.
    Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        repeat(pageCount) {
            Box(Modifier.size(8.dp).background(if (it == currentPage) Colors.Primary else Colors.Border, CircleShape))
        }
    }
}

/**
 * This when is exhaustive and used as an expression. Adding an Operator entry stops compilation
 * until it is given a logo here.
 */
internal fun operatorIcon(operator: Operator): Int = when (operator) {
    Operator.STIB -> R.drawable.ico_stib
    Operator.DELIJN -> R.drawable.ico_logo_de_lijn
    Operator.TEC -> R.drawable.ico_logo_tec
    Operator.SNCB -> R.drawable.ico_logo_nmbs
}

/**
 * Like operatorIcon, this returns a string resource id for each of the four operators and must be
 * extended with any new entry.
 */
internal fun operatorName(operator: Operator): Int = when (operator) {
    Operator.STIB -> R.string.Gen_STIB
    Operator.DELIJN -> R.string.Gen_DeLijn
    Operator.TEC -> R.string.Gen_TEC
    Operator.SNCB -> R.string.Gen_SNCB
}

/**
 * Shows the code card in a dialog for the traveller on the pager's current page, or for the first
 * traveller when pagerState is null. onDismiss is also the card's click handler, so tapping the
 * code closes the dialog.
 */
@Composable
fun TicketQrCodeDialog(
    ticket: Ticket,
    travellerName: String?,
    productId: String?,
    pagerState: PagerState?,
    onDismiss: () -> Unit
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = true)
    ) {
        TicketQrCodeCard(Modifier, ticket, travellerName, productId, pagerState?.currentPage ?: 0, onDismiss)
    }
}

/**
 * mergeDescendants makes screen readers treat the whole card, code and rows together, as one
 * element.
 */
@Composable
fun TicketQrCodeCard(
    modifier: Modifier,
    ticket: Ticket,
    travellerName: String?,
    productId: String?,
    index: Int,
    onQRCodeClick: () -> Unit
) {
    // The card: the code on top, the detail rows below.
    Column(
        modifier.padding(bottom = 16.dp).semantics(mergeDescendants = true) {}
            .background(Color.White, RoundedCornerShape(8.dp)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        run {
            // ticket.travelers[index] must exist, so the pager's page count has to match
            // travelers.size or this throws. The code drawn is the traveller's barcode the view
            // model loads (qrCode), not the ticket number shown in the rows below.
            val codePainter = rememberCodeBitmap(
                ticket.travelers[index].qrCode,
                ticket.operator ?: Operator.STIB,
                172.dp
            )
            // The painter is null only when decoding the SNCB code fails. In that case the card
            // shows the detail rows with no image above them.
            if (codePainter != null) {
                Image(
                    painter = codePainter,
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = onQRCodeClick)
                )
            }
        }
        run {
            // A null productId selects the summary layout, which shows a traveller-count row.
            // Otherwise a product-code row takes its place. In both cases travellerName is passed
            // through as the traveller-name label.
            if (productId == null) {
                TicketSummaryDetails(ticket, travellerName, index)
            } else {
                TicketProductDetails(ticket, travellerName, index)
            }
        }
    }
}

/**
 * Turns a code string into a square painter of the given size. The SNCB path returns null on
 * failure. The other operators always get a bitmap, which is blank white if encoding fails.
 */
@Composable
fun rememberCodeBitmap(qrCode: String?, operator: Operator, size: Dp): BitmapPainter? {
    // 172.dp at a density of 3.0 gives 516 pixels per side.
    val sizePx = LocalDensity.current.run { size.roundToPx() }
    // Only this state is keyed on qrCode: the non-SNCB branch encodes and paints the bitmap once
    // per code and keeps it here.
    var bitmap: Bitmap? by remember(qrCode) { mutableStateOf(null) }
    // Because the key is only qrCode, a new operator or size with the same code keeps the cached
    // bitmap.
    val image: Bitmap?
    if (operator == Operator.SNCB) {
        // SNCB delivers the code as a base64-encoded image
        image = try {
            // This branch is not cached: the base64 image is decoded and rescaled on every
            // recomposition. A null or malformed string throws, and the catch turns that into
            // null.
            val data = Base64.decode(qrCode, Base64.DEFAULT)
            // filter = false uses nearest-neighbour scaling, which keeps the module edges hard.
            // The image is forced to a square of sizePx on each side, whatever its original
            // proportions.
            Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(data, 0, data.size), sizePx, sizePx, false)
        } catch (_: Exception) {
            null
        }
    } else if (bitmap != null) {
        // Already painted: writing the state again on each recomposition would recompose
        // without end.
        image = bitmap
    } else {
        // 0.dp always rounds to 0 px, so the MARGIN hint asks ZXing for no quiet zone around the
        // code.
        val marginSize = LocalDensity.current.run { 0.dp.roundToPx() }
        val hints = mutableMapOf<EncodeHintType, Any>()
        hints[EncodeHintType.MARGIN] = marginSize
        // Encoding throws for content it cannot encode, such as a null qrCode. The catch turns any
        // exception into a null matrix.
        val bitMatrix: BitMatrix? = try {
            val format: BarcodeFormat
            // Only STIB uses Aztec, through AztecWriter directly. This branch is reached only for
            // non-SNCB operators, so DELIJN and TEC get a QR code.
            if (operator == Operator.STIB) {
                format = BarcodeFormat.AZTEC
                AztecWriter().encode(qrCode, format, sizePx, sizePx, hints)
            } else {
                format = BarcodeFormat.QR_CODE
                MultiFormatWriter().encode(qrCode, format, sizePx, sizePx, hints)
            }
        } catch (_: Exception) {
            null
        }
        // Without a matrix, the size falls back to sizePx. Every pixel below then tests false and
        // is painted white, so a failed encode caches a blank square, for example 516 by 516 white
        // pixels.
        val width = bitMatrix?.width ?: sizePx
        val height = bitMatrix?.height ?: sizePx
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The bitmap is filled one pixel at a time, which is 266,256 setPixel calls at 516 px.
        // That is why the result is cached per code.
        for (x in 0 until width) {
            for (y in 0 until height) {
                bmp.setPixel(x, y, if (bitMatrix?.get(x, y) == true) Color.Black.toArgb() else Color.White.toArgb())
            }
        }
        // Writing the remembered state triggers one more recomposition, which takes the cached
        // branch above instead of encoding again.
        bitmap = bmp
        image = bitmap ?: Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.Transparent.toArgb()) }
    }
    // A new BitmapPainter wraps the bitmap on each call. A null bitmap gives a null painter.
    return image?.let { BitmapPainter(it.asImageBitmap()) }
}
