/*
 * Runs many small, unrelated callbacks through one ActionCallback type, with the integer index
 * choosing the behaviour. Each instance is built with an index and two untyped arguments, and
 * invoke() casts payload and extra to the types that index expects before running the matching
 * branch. Branches that produce a value return it directly, and every other branch ends in Unit.
 * Instances share no state, so the only contract is that the index and the argument types agree.
 */
package app.compose.tools

import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.textclassifier.TextClassification
import androidx.compose.foundation.text.p_2
import androidx.compose.ui.layout.g1_2
import androidx.compose.ui.layout.z_2
import androidx.compose.ui.node.e0_2
import androidx.compose.ui.text.a1_2
import androidx.compose.ui.text.input.k0_2
import androidx.lifecycle.i1_2
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.account.LogOut
import app.galvinor.callbacks.GalvinorWalletToTicketDetailArgs
import app.core.common.AnalyticsEvents
import app.itinerary2.ComposableSingletons
import app.lifecycle.FlowHolder
import app.payment.events.ClearErrors
import app.payment.events.Logout
import app.payment.events.OperatorPickerState
import app.util2.SizeRounding
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.presentation.EditIdentityViewModel
import be.evletor.mivb.mobile.core.util.LocationTracker
import be.evletor.mivb.mobile.dashboard.DefaultPanelFragment
import be.evletor.mivb.mobile.itinerary.StepOverviewFragment
import be.evletor.mivb.mobile.stop.domain.model.Stop
import channels.EventSink
import collectionutils.CollectionUtils2
import com.google.accompanist.permissions.MutableMultiplePermissionsState
import composecollections.ScopeSet
import composeruntime.ComposeState
import composeruntime.GroupLayout
import composeruntime.ObservingComposition
import composeruntime.ObservingCompositionImpl
import composeruntime.PendingInsert
import composeruntime.ValueHolder
import composeunit.PackedSize
import dashboard.actions.ActionDashboardToFavoritesFragment
import functions.ActionCallback
import functions.CardActions
import functions.SuspendFunction2
import java.util.HashMap
import kotlin.jvm.internal.Ref
import layoutnode.PositionedNode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.ws.RealWebSocket
import outline.OutlineNode
import permissions.PermissionState
import textedit.TextTransformScope
import textmenu.MenuItemAction

/**
 * Argument types are fixed per index, so a mismatched payload or extra fails with
 * ClassCastException when invoke runs. Any index above 28 takes the else branch, which expects a
 * ScopeSet and an ObservingComposition.
 */
class ActionDispatcher(val index: Int, val payload: Any?, val extra: Any?) : ActionCallback {
    override fun invoke(): Any? {
        when(index) {
            0 -> {
                val error = payload as CompositionErrorContext
                val composition = error.composition
                val table = composition.c
                // Without composition.C no table lookup is attempted, and the same check guards
                // the ancestor walk below.
                if (!composition.C) return emptyList<Any?>()
                var location: GroupLocation? = null
                // The reader is closed in finally, so a cast or index failure during the scan does
                // not leave it open.
                val reader = table.openReader()
                try {
                    var group = 0
                    // Find the first group whose data or slots hold the given value
                    search@ while (group < table.groupsSize) {
                        // Group data is checked before slots, so a match in group data records a
                        // null slot while a slot match records its offset. Either the value itself
                        // or a ValueHolder wrapping it counts as a match.
                        if (reader.hasGroupData(group)) {
                            val data = reader.groupData(group)
                            if (data === extra || (data as? ValueHolder)?.value === extra) {
                                location = GroupLocation(group, null)
                                break
                            }
                        }
                        val slotStart = GroupLayout.slotAnchor(reader.groups, group)
                        val next = group + 1
                        // A group's slots run from its anchor to the next group's recorded start,
                        // or to slotsSize for the last group; for example, anchors 10 and 14 give
                        // slots 0 to 3.
                        val slotCount =
                            (if (next < reader.groupsSize) reader.groups[next * 5 + 4] else reader.slotsSize) - slotStart
                        for (slot in 0 until slotCount) {
                            val value = reader.groupSlot(group, slot)
                            if (value === extra || (value as? ValueHolder)?.value === extra) {
                                location = GroupLocation(group, slot)
                                break@search
                            }
                        }
                        group++
                    }
                } finally {
                    reader.close()
                }
                // When the value is found nowhere in the table, an empty list is returned and not
                // even composition.E() is included.
                if (location == null) return emptyList<Any?>()
                // The result is composition.E() followed by the ancestor chain of the matched
                // group, with the slot offset used as the first level's hash. A fresh reader is
                // opened because the first one is already closed.
                return CollectionUtils2.concat(composition.E(), if (!composition.C) emptyList() else {
                    val ancestorReader = table.openReader()
                    try {
                        GroupTreeUtils.collectAncestors(ancestorReader, location.group, location.slot)
                    } finally {
                        ancestorReader.close()
                    }
                })
            }

            1 -> {
                val new = payload as k0_2
                val state = extra as ComposeState

                // The state is written only when a1_2.b reports differing b fields or the c fields
                // differ, so an equal value is not assigned again.
                if(!a1_2.b(new.b, (state.value as k0_2).b) || new.c != (state.value as k0_2).c) {
                    state.value = new
                }
            }

            2 -> {
                val heldState = payload as p_2?
                val newState = extra as androidx.compose.ui.text.c_2
                if (heldState != null) {
                    val forLayoutD = heldState.c
                    // The functions in c run in order against one TextTransformScope seeded with
                    // the held text, and an empty list keeps the held text as it is. The outcome
                    // is stored back into b, and a null outcome falls back to newState.
                    val newApplier =
                        if (forLayoutD.isEmpty()) heldState.b else {
                            val applier = TextTransformScope(heldState.b)
                            for(i in 0 until forLayoutD.size) {
                                forLayoutD[i](applier)
                            }
                            applier.text
                        }
                    heldState.b = newApplier
                    return newApplier ?: newState
                }
                return newState
            }

            3 -> {
                (payload as CardActions)(extra as Stop)
            }

            4 -> {
                val orderBy = payload as Ref.ObjectRef<Any?>
                // The callback's result goes back through the shared ObjectRef instead of being
                // returned, so the caller reads element afterwards.
                orderBy.element = (extra as ActionCallback)()
            }

            5 -> {
                // The size from sizeOf goes through SizeRounding.round before it is packed, and
                // the PackedSize is what invoke returns.
                val unparsedParamName = (payload as PositionedNode).sizeOf((extra as ActionCallback)() as z_2)
                return PackedSize(SizeRounding.round(unparsedParamName))
            }

            6 -> {
                payload as MenuItemAction
                extra as androidx.compose.foundation.text.contextmenu.provider.a_2.a_3
                payload.onClick(extra)
            }

            7 -> {
                val context = payload as Context
                val classification = extra as TextClassification
                // The request code is the hash of the classified text, or 0 when there is no text,
                // so different texts get distinct PendingIntents. FLAG_UPDATE_CURRENT refreshes a
                // matching PendingIntent that already exists.
                val pendingIntent = PendingIntent.getActivity(
                        context,
                        classification.text?.hashCode() ?: 0,
                        classification.intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                    )
                // From Android 14 (UPSIDE_DOWN_CAKE) the intent is passed to c_2.v instead of
                // being sent with send().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    androidx.compose.ui.text.input.c_2.v(pendingIntent)
                } else {
                    pendingIntent.send()
                }
            }

            8 -> {
                val operatorPickerState = payload as OperatorPickerState
                val onClick = extra as SuspendFunction2
                // Nothing happens until an operator is selected, and the ticket count is passed
                // along with it.
                if (operatorPickerState.selectedOperator != null) {
                    onClick(operatorPickerState.numberOfTicket, operatorPickerState.selectedOperator)
                }
            }

            9 -> {
                val updatePermission = payload as i1_2
                val state = extra as ComposeState
                updatePermission(state.value as Boolean)
            }

            10 -> {
                val viewModel = payload as EditIdentityViewModel
                val dismiss = extra as ActionCallback
                viewModel.onEvent(ClearErrors)
                dismiss()
            }

            11 -> {
                val view = payload as View
                val context = extra as Context
                view.announceForAccessibility(context.getString(R.string.ALT_Wal_ActivateTicket_Camera))
            }

            12 -> {
                val onDismiss = payload as ActionCallback
                val openDialog = extra as ComposeState

                // onDismiss runs before the flag flips. A null flag becomes true and any other
                // value is negated, so true becomes false.
                onDismiss()
                val value = openDialog.value as Boolean?
                openDialog.value = if (value != null) !value else true
            }

            13 -> {
                val dialogState = payload as CardActions
                val navActions = extra as CardActions
                dialogState(Logout)
                navActions(LogOut)
            }

            14 -> {
                val withTicket = payload as Ticket
                val controller = extra as NavController?
                val args = GalvinorWalletToTicketDetailArgs(
                    ticketNumber = withTicket.serialNumber,
                    busType = withTicket.operator?.name ?: "STIB",
                )
                // A missing operator falls back to a fixed default name, and a null controller
                // means no navigation happens.
                controller?.q(args)
            }

            15 -> {
                val viewModel = payload as CardActions
                viewModel(extra as Ticket)
            }

            16 -> {
                val permissionsState = payload as PermissionState
                val showPermissionDialog = extra as ComposeState
                // The dialog flag is cleared before c is called. The cast fails for any
                // PermissionState that is not a MutableMultiplePermissionsState.
                showPermissionDialog.value = false
                (permissionsState as MutableMultiplePermissionsState).c()
            }

            17 -> {
                val permissionsState = payload as ComposeState
                val showPermissionRationaleDialog = extra as ComposeState
                permissionsState.value = false
                showPermissionRationaleDialog.value = false
            }

            18 -> (payload as EventSink).send(extra)

            19 -> {
                val tncUrl = payload as String

                (extra as Context).startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(tncUrl)),
                )
            }

            // Stops the location updates that were registered with the FlowHolder passed as extra.
            20 -> (payload as LocationTracker).fusedLocationClient.removeLocationUpdates(extra as FlowHolder)

            21 -> {
                val fragment = payload as StepOverviewFragment
                val localContext = extra as ContextWrapper
                val rootView = fragment.binding.composeView
                // The compose view gets fixed content and loading is switched off before the app's
                // system settings page is opened. If q() returns null, no settings screen opens.
                rootView.setContent(ComposableSingletons.ComposableLambda1997)
                fragment.isLoading.m(false)
                fragment.q()?.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", localContext.getPackageName(), null),
                    ),
                )
            }

            22 -> {
                val modifier = payload as OutlineNode
                val coordinates = extra as e0_2
                // The outline is rebuilt from the shape using the size from coordinates.a.g(), the
                // layout direction and the coordinates object itself.
                modifier.outline = modifier.shape.createOutline(coordinates.a.g(), coordinates.layoutDirection, coordinates)
            }

            23 -> {
                val thenBy = payload as Ref.ObjectRef<Any?>
                // The result of n_2.h is handed back through the ObjectRef, as in case 4.
                val then = androidx.compose.ui.node.n_2.h(extra as androidx.compose.foundation.j_2, g1_2.a)
                thenBy.element = then
            }

            24 -> {
                val refid = payload as DefaultPanelFragment
                val addresses = extra as RecyclerView

                // The favourites destination opens on its addresses tab, and an analytics event is
                // then logged with the RecyclerView's context.
                refid.onNavigationRequest(ActionDashboardToFavoritesFragment().also {
                    it.arguments.put("displayAddressesTab", true)
                })
                AnalyticsEvents.sendEvent(
                    addresses.context,
                    "Favourite_Address",
                    HashMap<String, String>().apply {
                        put("Screenname", "Iti_Itinerary")
                        put("AddressType", "ManageAddresses")
                    },
                )
            }

            // Cases 25 to 27 only pass their two arguments on to static helpers and return
            // whatever those helpers produce.
            25 -> return Http2Connection.ReaderRunnable.c(payload as Http2Connection, extra as Http2Stream)

            26 -> return Http2Connection.ReaderRunnable.b(payload as Http2Connection, extra as Ref.ObjectRef<Any?>)

            27 -> return RealWebSocket.d(payload as Ref.ObjectRef<Any?>, extra as Ref.ObjectRef<Any?>)

            28 -> {
                val composedModifier = payload as androidx.compose.runtime.a_2
                val scheme = extra as PendingInsert

                // Passes the pending insert's content, locals and parameter to C on the
                // composition.
                composedModifier.C(scheme.content, scheme.locals, scheme.parameter)
            }
            else -> {
                val observedScopes = payload as ScopeSet
                val id = extra as ObservingComposition

                // elements holds the scopes and histogramBins holds the metadata words, with one
                // word for each eight entries of elements.
                val elements = observedScopes.b
                val histogramBins = observedScopes.a
                // Only words 0 through size - 2 are visited, so a set with fewer than two words
                // leaves nothing to do.
                val lastIndex = histogramBins.size - 2

                // Each metadata word describes eight slots; a control byte below 128 marks a full slot
                if (lastIndex >= 0) {
                    var chunkIndex = 0
                    while (true) {
                        var chunk = histogramBins[chunkIndex]
                        // The mask test lets a word with nothing to visit be skipped whole. Other
                        // words are scanned one control byte at a time, starting from the low end.
                        if (chunk.inv() shl 7 and chunk and -9187201950435737472L != -9187201950435737472L) {
                            // Each word before the last scans 8 bytes. For example, with lastIndex
                            // 3 and chunkIndex 3 the expression gives 8 - 1 = 7, after which the
                            // method returns.
                            val slotCount = 8 - ((chunkIndex - lastIndex).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A full slot at byte b of word w maps to elements[w * 8 + b], so
                                // word 2, byte 5 is element 21, and that scope is forgotten on the
                                // composition.
                                if (chunk and 0xffL < 128L) {
                                    (id as ObservingCompositionImpl).forgetScope(elements[(chunkIndex shl 3) + slot])
                                }
                                chunk = chunk shr 8
                            }
                            // A short scan only happens on the last word, so it ends the walk.
                            if (slotCount != 8) return Unit
                        }
                        if (chunkIndex == lastIndex) return Unit
                        chunkIndex++
                    }
                }
            }
        }
        return Unit
    }
}
