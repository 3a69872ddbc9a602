/*
 * Performs one of twenty-one unrelated actions from a single function object: the constructor
 * stores three untyped captures and a case number, and invoke casts the captures to the types that
 * case needs. Most cases update screen state, send events or navigate, then return Unit. Cases 12
 * to 15, 17 and 18 return a value built from their captures, and case 16 updates WorkManager
 * progress in the database and returns null. A capture of the wrong type, or a null where a
 * non-null type is expected, fails at its cast.
 */
package app.screens

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import androidx.compose.material3.x3_2
import androidx.compose.material3.z3_2
import androidx.compose.ui.node.NodeCoordinator
import androidx.navigation.NavController
import androidx.room.RoomDatabase
import androidx.work.WorkInfo
import androidx.work.impl.WorkDatabase
import app.account.OnBoardingSeen
import app.account.OnCloseEvent
import app.core.common.AnalyticsEvents
import app.login.state.LoginState
import app.payment.events.CloseQrScan
import app.payment.events.TicketDetailState
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.presentation.EmailConfirmationViewModel
import be.evletor.mivb.mobile.core.presentation.LoginSignupEvent
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionEvent
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionViewModel
import be.evletor.mivb.mobile.line.domain.Operator
import be.evletor.mivb.mobile.line.presentation.LinesEvent
import be.evletor.mivb.mobile.onboarding.presentation.ButtonType
import be.evletor.mivb.mobile.onboarding.presentation.OnBoardingEvent
import be.evletor.mivb.mobile.setting.presentation.MyProfileState
import be.evletor.mivb.mobile.setting.presentation.SubmitClicked
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import p2.i2_2
import p2.t2_2
import tensor.UrlOpener
import java.util.UUID

// Runs one of several captured actions, selected by [caseIndex].
class SwitchLambda(
            val firstCapture: Any?,
            val secondCapture: Any?,
            val thirdCapture: Any?,
            val caseIndex: Int
        ) : () -> Any? {

            /**
             * Each branch returns directly, so exactly one case runs per call; any caseIndex
             * outside 0 to 19, negatives included, takes the else branch.
             */
            @Suppress("UNCHECKED_CAST")
            override fun invoke(): Any? {
                when(caseIndex){
                    0 -> {
                        val linkScope = firstCapture as androidx.compose.foundation.text.p_2
                        val range = secondCapture as androidx.compose.ui.text.c_2.c_3
                        val uriHandler = thirdCapture as y3.e0_2
                        val link = range.a as androidx.compose.ui.text.p_2
                        // Only links of the p_2.b_2 subtype reach uriHandler.a, with their a
                        // value, and other kinds are ignored; an IllegalArgumentException from
                        // that call is swallowed, so the click ends quietly.
                        if (link is androidx.compose.ui.text.p_2.b_2) {
                            try {
                                uriHandler.a(link.a)
                            } catch (_: IllegalArgumentException) {
                            }
                        }
                        return Unit
                    }
                    1 -> {
                        val visible = firstCapture as p2.j1_2
                        val onConfirm = secondCapture as (Any?) -> Any?
                        val pickerState = thirdCapture as x3_2
                        // The holder is set to false before onConfirm runs, so the callback
                        // already sees it hidden when it gets the value read from pickerState.
                        visible.value = false
                        onConfirm.invoke((pickerState as z3_2).b())
                        return Unit
                    }
                    2 -> {
                        val state = firstCapture as MyProfileState
                        val onEvent = secondCapture as (Any?) -> Any?
                        val showDialog = thirdCapture as p2.j1_2
                        // Equal saved and edited values send SubmitClicked at once; any difference
                        // only sets showDialog to true and sends no event.
                        if (state.savedValue == state.editedValue) {
                            onEvent.invoke(SubmitClicked)
                        } else {
                            showDialog.value = true
                        }
                        return Unit
                    }
                    3 -> {
                        val controller = firstCapture as NavController
                        val onEvent = secondCapture as (Any?) -> Any?
                        val onFinished = thirdCapture as (Any?) -> Any?
                        controller.s()
                        // This runs after controller.s(); the deny-button event is sent before
                        // OnBoardingSeen reaches onFinished.
                        val type = ButtonType.LOCATION_REQUEST_DENY
                        onEvent.invoke(OnBoardingEvent.ButtonClickedEvent(type))
                        onFinished.invoke(OnBoardingSeen)
                        return Unit
                    }
                    4 -> {
                        val renderer = firstCapture as ScreenRenderer
                        val firstText: t2_2 = secondCapture as p2.j1_2
                        val secondText: t2_2 = thirdCapture as p2.j1_2
                        // Both holders are read at invoke time and must hold String values; a null
                        // or any other type fails at the cast.
                        renderer.invoke(firstText.value as String, secondText.value as String)
                        return Unit
                    }
                    5 -> {
                        val onOperatorSelected = firstCapture as (Any?) -> Any?
                        val onDismiss = secondCapture as () -> Any?
                        onOperatorSelected.invoke((thirdCapture as p2.j1_2).value as Operator)
                        // onDismiss runs only after onOperatorSelected returns normally.
                        onDismiss.invoke()
                        return Unit
                    }
                    6 -> {
                        val state = firstCapture as TicketDetailState
                        val onEvent = secondCapture as (Any?) -> Any?
                        val controller = thirdCapture as NavController
                        // Only one of the two happens per call: a scan in progress takes
                        // precedence over controller.s().
                        if (state.isScanning) {
                            onEvent.invoke(CloseQrScan)
                        } else {
                            controller.s()
                        }
                        return Unit
                    }
                    7 -> {
                        val onDismiss = firstCapture as () -> Any?
                        val model = secondCapture as EmailConfirmationViewModel
                        (thirdCapture as p2.j1_2).value = false
                        // The holder is cleared first, then onDismiss runs, then the model gets
                        // OnCloseEvent; an exception in onDismiss would skip the event.
                        onDismiss.invoke()
                        model.onEvent(OnCloseEvent)
                        return Unit
                    }
                    8 -> {
                        val context = firstCapture as Context
                        val firstDialog = secondCapture as p2.j1_2
                        val secondDialog = thirdCapture as p2.j1_2
                        // The settings screen opens only when findMainActivity returns an
                        // activity; the intent carries a package URI built from this app's own
                        // package name, that is "package:" followed by context.packageName.
                        val activity: Context? = UrlOpener.findMainActivity(context)
                        if (activity != null) {
                            val uri = Uri.fromParts("package", context.packageName, null)
                            activity.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri))
                        }
                        // Both dialog holders are cleared whether or not the settings screen was
                        // started.
                        firstDialog.value = false
                        secondDialog.value = false
                        return Unit
                    }
                    9 -> {
                        val url = firstCapture as String?
                        val onEvent = secondCapture as (Any?) -> Any?
                        val context = thirdCapture as Context
                        // A null url sends nothing and opens nothing; for a real url the
                        // NewsClicked event goes out before the page is opened.
                        if (url != null) {
                            onEvent.invoke(LinesEvent.NewsClicked(url))
                            UrlOpener.openUrl(context, url)
                        }
                        return Unit
                    }
                    10 -> {
                        val node = firstCapture as androidx.compose.foundation.gestures.b_2
                        val target = secondCapture as androidx.compose.foundation.gestures.w_2
                        val argument = thirdCapture as o1.d_2
                        // Each pass reads the last element of node.s; while its bounds provider
                        // returns null or bounds for which U0 holds with node.w, the continuation
                        // of the element returned by l for index c - 1 is resumed with Unit. The
                        // loop ends only at the first break: an empty vector or bounds that fail
                        // U0.
                        val requests = node.s
                        while (true) {
                            val vector = requests.a
                            var size = vector.c
                            if (size == 0) {
                                break
                            }
                            if (size == 0) {
                                throw NoSuchElementException("MutableVector is empty.")
                            }
                            size--
                            val bounds = (vector.a[size] as androidx.compose.foundation.gestures.b_2.a_2).a.invoke() as g3.f_2?
                            if (bounds != null && !node.U0(bounds, node.w)) {
                                break
                            }
                            val current = requests.a
                            val continuation = (current.l(current.c - 1) as androidx.compose.foundation.gestures.b_2.a_2).b
                            continuation.resumeWith(Result.success(Unit))
                        }
                        // The u flag is cleared only when T0 returns bounds for which U0 also
                        // holds; null bounds leave it set.
                        if (node.u) {
                            val bounds = node.T0()
                            if (bounds != null && node.U0(bounds, node.w)) {
                                node.u = false
                            }
                        }
                        // target.e is assigned on every call, whatever the loop above did.
                        target.e = androidx.compose.foundation.gestures.b_2.S0(node, argument)
                        return Unit
                    }
                    11 -> {
                        val state = firstCapture as LoginState
                        val loading = secondCapture as p2.j1_2
                        val onEvent = thirdCapture as (Any?) -> Any?
                        loading.value = true
                        val username = state.username
                        val password = state.password
                        if (username != null && password != null) {
                            onEvent.invoke(LoginSignupEvent.LoginAttempt(username, password))
                        }
                        return Unit
                    }
                    12 -> {
                        // Cases 12 and 13 only cast the captures in order and return the static
                        // call's result unchanged.
                        return CertificatePinner.a(firstCapture as CertificatePinner, secondCapture as List<*>, thirdCapture as String)
                    }
                    13 -> {
                        return ConnectPlan.a(firstCapture as CertificatePinner, secondCapture as Handshake, thirdCapture as Address)
                    }
                    14 -> {
                        val anchor = firstCapture as p2.b_2?
                        val reader = secondCapture as i2_2
                        val frameSource = thirdCapture as q2.o0_2
                        // With an anchor, reader.a receives reader.c of the anchor minus reader.t;
                        // a null anchor skips this step.
                        if (anchor != null) {
                            reader.a(reader.c(anchor) - reader.t)
                        }
                        val frames = a3.a_2.a(reader, null, reader.t, null)
                        val frame = qv.g0_2.J(frames) as a3.b_2?
                        var groupOffset: Int? = null
                        if (frame != null) {
                            groupOffset = frame.b
                        }
                        var parentFrames = frameSource.g(groupOffset)
                        // With an offset and a non-empty parent list, the element from C is
                        // rebuilt as a new a3.b_2 that keeps its sourceInfo but carries the
                        // current groupOffset, and M joins it with the list that y(1, ...) yields.
                        if (groupOffset != null && !parentFrames.isEmpty()) {
                            val replaced = qv.g0_2.C(parentFrames) as a3.b_2
                            val rest = qv.g0_2.y(1, parentFrames)
                            val sourceInfo = replaced.a
                            parentFrames = qv.g0_2.M(rest, qv.w_2.c(a3.b_2(sourceInfo, groupOffset)))
                        }
                        // The result joins parentFrames and frames through M, in that order.
                        return qv.g0_2.M(parentFrames, frames)
                    }
                    15 -> {
                        val contentState = firstCapture as p2.g0_2
                        val listState = secondCapture as androidx.compose.foundation.lazy.c_2
                        val scope = thirdCapture as u1.b_2
                        // Content and range are read from their state holders at invoke time, so
                        // each call builds keyIndexMap from the latest values before constructing
                        // u1.m_2.
                        val content = contentState.value as u1.i_2
                        val range = listState.e.e.value as jw.h_2
                        val keyIndexMap = androidx.compose.foundation.lazy.layout.k(range, content)
                        return u1.m_2(listState, content, scope, keyIndexMap)
                    }
                    16 -> {
                        val updater = firstCapture as w8.q_2
                        val id = secondCapture as UUID
                        val progress = thirdCapture as androidx.work.b_2
                        // The string form of the UUID serves both as the lookup key and as the id
                        // of the new progress entry.
                        val workSpecId = id.toString()
                        val tag = w8.q_2.c
                        m8.r_2.e().a(tag, "Updating progress for $id ($progress)")
                        val database: WorkDatabase = updater.a
                        // Everything below runs in one WorkDatabase transaction;
                        // setTransactionSuccessful is reached only when nothing throws, and
                        // endTransaction in finally closes the transaction either way.
                        database.beginTransaction()
                        try {
                            val workSpec = (database.s() as v8.r_2).h(workSpecId)
                            // A missing work spec throws, and the catch below reports that
                            // exception and rethrows it.
                            if (workSpec == null) {
                                throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                            }
                            // Progress is stored only while the spec is RUNNING; any other state
                            // is reported and ignored, yet the outer transaction is still marked
                            // successful.
                            if (workSpec.b == WorkInfo.State.RUNNING) {
                                val progressEntry = v8.m_2(workSpecId, progress)
                                val progressDao = database.r()
                                val roomDatabase: RoomDatabase = progressDao.a
                                // The progress DAO's RoomDatabase opens its own nested
                                // transaction; assertNotSuspendingTransaction first checks that
                                // this thread is not inside a suspending Room transaction.
                                roomDatabase.assertNotSuspendingTransaction()
                                roomDatabase.beginTransaction()
                                try {
                                    progressDao.b.e(progressEntry)
                                    roomDatabase.setTransactionSuccessful()
                                } finally {
                                    roomDatabase.endTransaction()
                                }
                            } else {
                                m8.r_2.e().h(tag, "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state.")
                            }
                            database.setTransactionSuccessful()
                        } catch (e: Throwable) {
                            m8.r_2.e().d(tag, "Error updating Worker progress", e)
                            throw e
                        } finally {
                            database.endTransaction()
                        }
                        return null
                    }
                    17 -> {
                        val firstState: t2_2 = firstCapture as p2.j1_2
                        val secondState: t2_2 = secondCapture as p2.j1_2
                        val countProvider = thirdCapture as () -> Any?
                        val content = firstState.value as dw.g_2
                        val callback = secondState.value as (Any?) -> Any?
                        val count = (countProvider.invoke() as Number).toInt()
                        return x1.k(content, callback, count)
                    }
                    18 -> {
                        val requesterNode = firstCapture as androidx.compose.foundation.relocation.c_2
                        // When S0 yields null, this case returns null without reading the node.
                        val bounds = androidx.compose.foundation.relocation.c_2.S0(requesterNode, secondCapture as NodeCoordinator, thirdCapture as () -> Any?)
                        var result: Any? = null
                        if (bounds != null) {
                            val node = requesterNode.o as androidx.compose.foundation.gestures.b_2
                            val size = node.w
                            // A size equal to 0L, as compared by r4.r_2.a, leads to the r1.d_2.c
                            // call with the placement message.
                            if (r4.r_2.a(size, 0L)) {
                                r1.d_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                            }
                            // The xor flips bit 63 and bit 31 of the value from W0, the top bit of
                            // each 32-bit half; e.g. 0x0000000100000002 becomes
                            // 0x8000000180000002.
                            val offset = node.W0(bounds, node.w) xor 0x8000000080000000uL.toLong()
                            result = bounds.i(offset)
                        }
                        return result
                    }
                    19 -> {
                        val context = firstCapture as Context
                        val place = secondCapture as Place?
                        val model = thirdCapture as PlaceSelectionViewModel
                        // SetCurrentLocation is sent only when the main activity, its
                        // navigationLiveDataAlias and the value from d() are all non-null, and it
                        // is labelled with the form_current_location string.
                        val activity: MainActivity? = UrlOpener.findMainActivity(context)
                        if (activity != null) {
                            val liveData = activity.navigationLiveDataAlias
                            if (liveData != null) {
                                val location = liveData.d() as Location?
                                if (location != null) {
                                    val label = context.getString(R.string.form_current_location)
                                    model.onEvent(PlaceSelectionEvent.SetCurrentLocation(label, location, confirmed = true))
                                }
                            }
                        }
                        // This check does not depend on the one above, so one call can send
                        // SetCurrentLocation and then SelectPlace, in that order.
                        if (place != null) {
                            model.onEvent(PlaceSelectionEvent.SelectPlace(place, true))
                        }
                        return Unit
                    }
                    else -> {
                        // onSwitch runs before the SwitchDirection event is logged and before the
                        // Boolean holder is toggled; a null or non-Boolean value fails at the
                        // cast.
                        val onSwitch = firstCapture as () -> Any?
                        val context = secondCapture as Context
                        val switched = thirdCapture as p2.j1_2
                        onSwitch.invoke()
                        AnalyticsEvents.logEvent(context, "SwitchDirection", null)
                        switched.value = !(switched.value as Boolean)
                        return Unit
                    }
                }
            }
        }
