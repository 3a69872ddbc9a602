/*
 * Packs many unrelated callbacks into one function object: each instance stores a branch number
 * and two captured values, and every call to invoke feeds its single argument into the branch
 * chosen by that number. The branches cover Room-style database writes and queries on an
 * SQLiteConnection, Compose layout placement, link styling and clipping, semantics descriptions,
 * animation bookkeeping, a font result cache, analytics after removing a favourite, and navigation
 * after a payment status arrives. No state is shared between branches. A branch reads only the two
 * captured values and the call argument, so each instance must be built with the values that its
 * branch will cast.
 */
package app.ui.dispatch

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.g_2
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.h1_2
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.e_2
import androidx.compose.ui.text.c_2
import androidx.compose.ui.text.input.k0_2
import androidx.compose.ui.text.p0_2
import androidx.compose.ui.text.p_2
import androidx.compose.ui.text.x0_2
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.i1_2
import androidx.navigation.i_2
import androidx.sqlite.SQLiteConnection
import animationeffects.ChildTransitionDisposer
import animationeffects.DeferredAnimationDisposer
import animationeffects.InfiniteAnimationDisposer
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.models.PaymentStatus
import be.evletor.mivb.mobile.galvinor.ui.PurchaseSummaryFragment
import be.evletor.mivb.mobile.common.Status
import be.evletor.mivb.mobile.favorite.FavoritesLineStopFragment
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.LineDaoImpl
import be.evletor.mivb.mobile.beltefen.data.local.BeltefenDao_Impl
import be.evletor.mivb.mobile.beltefen.data.local.BeltefenEntity
import be.evletor.mivb.mobile.beltefen.data.local.BeltefenUpdate
import be.evletor.mivb.mobile.stop.Stop
import be.evletor.mivb.mobile.stop.presentation.StopScreenEvent
import cache.CacheDao
import app.core.common.AnalyticsEvents
import app.core.common.StatusResult
import entities.FavoriteLineEntity
import entities.RecordEntity
import eu.zensarel.ticketingandroidlibrary.contract.ContractDaoImpl
import eu.zensarel.ticketingandroidlibrary.dao.EnvironmentAndHolderDaoImpl
import app.favorite.FavoriteLineDao
import fonts.FontRequest
import fonts.FontResult
import fonts.FontResultCache
import interactions.LinkInteraction
import java.time.LocalDate
import java.time.ZoneId
import kotlin.jvm.internal.Ref
import line.entity.LineEntity
import app.payment.events.PaymentEvent
import purchaseui.PurchaseSummaryComposables
import records.RecordBatchDao
import records.RecordDao
import textlinks.ClipPathShape
import textlinks.InteractionDisposer
import textlinks.LinkMeasurePolicy
import textlinks.LinkMeasurement
import textlinks.LinkStateObserver
import textlinks.LinkStyleScope
import travellers.TravellerPagerState
import widget.update.WidgetUpdater

/**
 * Single-argument function whose behaviour is selected by [caseIndex];
 * [firstArg] and [secondArg] hold the values captured by each variant.
 */
class ActionDispatcher(val caseIndex: Int, val firstArg: Any?, val secondArg: Any?) : (Any?) -> Any? {

    /**
     * Selects branch 4 and stores the range and observer as the two captured values, matching the
     * order in which branch 4 reads them; linkScope is not stored.
     */
    constructor(linkScope: androidx.compose.foundation.text.p_2, range: c_2.c_3<*>, observer: LinkStateObserver) : this(4, range, observer)

    /**
     * Selects branch 10 and stores the id first and the birth date second, so branch 10 reads
     * firstArg as the id and secondArg as the date, not in parameter order.
     */
    constructor(birthDate: LocalDate?, id: String?) : this(10, id, birthDate)

    /**
     * The unchecked casts are to function types and generic collections, which cannot be checked
     * at runtime. A mismatch there shows up only when the value is used, while a wrong plain type
     * fails at once with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // A branch returns Unit, null, a query result or a disposer object; callers that need a
        // value must know which branch they built. Any caseIndex outside 0 to 28 falls through to
        // the else branch.
        return when (caseIndex) {
            // Binds the captured aid string to the single placeholder and runs the query on the
            // connection passed in; the result is whatever the static helper returns.
            0 -> EnvironmentAndHolderDaoImpl.getByAidWithConnection(
                "SELECT * FROM EnvironmentAndHolder where envAndHolderLinkedTransportAid == ?",
                firstArg as String?, secondArg as EnvironmentAndHolderDaoImpl?, p1 as SQLiteConnection?
            )
            // Calls the captured change callback only when the new value is not equal to the
            // current one, so passing the same value again causes no callback.
            1 -> {
                val current = firstArg as k0_2?
                val onValueChange = secondArg as (Any?) -> Any?
                val newValue = p1 as k0_2?
                if (current != newValue) {
                    onValueChange(newValue)
                }
                Unit
            }
            // A null result from measurePlaceables means nothing is placed. Otherwise each pair is
            // placed in list order, and a null offset provider places its element at
            // IntOffset.Zero.
            2 -> {
                val measurables = firstArg as List<*>?
                val policy = secondArg as LinkMeasurePolicy
                val scope = p1 as h1_2.a_2
                val placements = LinkMeasurement.measurePlaceables(measurables, policy.shouldMeasureLinks)
                if (placements != null) {
                    val size = placements.size
                    for (index in 0 until size) {
                        val (placeable, offsetProvider) = placements[index] as Pair<*, *>
                        // The provider is called here, at placement time, so the offset reflects
                        // state read during placement rather than during measurement.
                        val offset = if (offsetProvider != null) {
                            (offsetProvider as () -> Any?).invoke() as IntOffset
                        } else {
                            IntOffset.Zero
                        }
                        h1_2.a_2.h(scope, placeable as h1_2?, offset)
                    }
                }
                Unit
            }
            // Builds and returns a disposer holding the state and interaction; nothing else
            // happens on this call.
            3 -> InteractionDisposer(firstArg as MutableState<*>?, secondArg as LinkInteraction?)
            // Builds one style from up to four layers: the base style, then focused, hovered and
            // pressed, each included only when its bit is set. Each non-null accumulated layer is
            // passed to c with the next layer. For example, intValue 5 sets bits 1 and 4, so
            // hovered stays null before the merge and the pressed layer is still applied last.
            4 -> {
                val range = firstArg as c_2.c_3<*>
                val interactionState = (secondArg as LinkStateObserver).interactionState
                val scope = p1 as LinkStyleScope
                val link = range.a as p_2
                val style: p0_2? = link.a()?.a
                // Bit 1: focused, bit 2: hovered, bit 4: pressed
                var focused: p0_2? = if ((1 and interactionState.intValue) != 0) link.a()?.b else null
                if (style != null) {
                    focused = style.c(focused)
                }
                var hovered: p0_2? = if ((2 and interactionState.intValue) != 0) link.a()?.c else null
                if (focused != null) {
                    hovered = focused.c(hovered)
                }
                val pressed: p0_2? = if ((interactionState.intValue and 4) != 0) link.a()?.d else null
                val merged = if (hovered != null) hovered.c(pressed) else pressed
                // The merged style is applied through a text transform, and the result replaces
                // scope.styledText.
                scope.styledText = scope.source.transform(i1_2(Ref.BooleanRef(), range, merged, 3))
                Unit
            }
            // Clips the graphics layer to the path of the link's text range, but only when the
            // scope's text equals the text of the current layout result. Otherwise path stays null
            // and the layer is left unclipped.
            5 -> {
                val linkScope = firstArg as androidx.compose.foundation.text.p_2
                val range = secondArg as c_2.c_3<*>?
                val layerScope = p1 as GraphicsLayerScope
                val text = linkScope.b
                val layoutState = linkScope.a
                val layoutText = (layoutState.value as x0_2?)?.a?.a
                var path: Path? = null
                if (text == layoutText) {
                    val layoutResult = layoutState.value as x0_2?
                    if (layoutResult != null) {
                        val paragraph = layoutResult.b
                        // A null clipped range leaves path null, so no clip shape is set.
                        val clipped = androidx.compose.foundation.text.p_2.c(range, layoutResult)
                        if (clipped != null) {
                            val end = clipped.c
                            val start = clipped.b
                            path = layoutResult.h(start, end)
                            val firstBox = layoutResult.b(start)
                            // end is exclusive, so the last character sits at end - 1. For start 3
                            // and end 7 the boxes of characters 3 and 6 are measured.
                            val lastIndex = end - 1
                            val lastBox = layoutResult.b(lastIndex)
                            // When paragraph.d gives the same value for start and lastIndex, the
                            // path is also shifted left by the smaller left edge of the two boxes.
                            // Otherwise it is shifted only vertically, keeping x at 0.
                            val xOffset = if (paragraph.d(start) == paragraph.d(lastIndex)) Math.min(lastBox.left, firstBox.left) else 0.0f
                            val top = firstBox.top
                            // Translating by the negative origin moves the path into layer-local
                            // coordinates, with the first box's top at 0.
                            path.translate(Offset(-xOffset, -top))
                        }
                    }
                }
                if (path != null) {
                    layerScope.shape = ClipPathShape(path)
                    layerScope.clip = true
                }
                Unit
            }
            // Places two lists in order: first the pairs whose IntOffset is already fixed, then
            // the deferred pairs whose offset comes from a provider called now, with Zero when the
            // provider is null. Either list may be null and is then skipped.
            6 -> {
                val placed = firstArg as List<*>?
                val deferred = secondArg as List<*>?
                val scope = p1 as h1_2.a_2
                if (placed != null) {
                    val size = placed.size
                    for (index in 0 until size) {
                        val pair = placed[index] as Pair<*, *>
                        h1_2.a_2.h(scope, pair.component1() as h1_2?, pair.component2() as IntOffset)
                    }
                }
                if (deferred != null) {
                    val size = deferred.size
                    for (index in 0 until size) {
                        val (placeable, offsetProvider) = deferred[index] as Pair<*, *>
                        val offset = if (offsetProvider != null) {
                            (offsetProvider as () -> Any?).invoke() as IntOffset
                        } else {
                            IntOffset.Zero
                        }
                        h1_2.a_2.h(scope, placeable as h1_2?, offset)
                    }
                }
                Unit
            }
            7 -> {
                // The description is a var so that an empty string can be replaced before it is
                // set on the semantics receiver.
                var description = firstArg as String
                val context = secondArg as Context
                val receiver = p1 as SemanticsPropertyReceiver
                // An empty description falls back to the birthday placeholder string, so the
                // receiver never gets an empty one from this branch.
                if (description.length == 0) {
                    description = context.getString(R.string.ALT_Gen_Form_Birthday_Placeholder)
                }
                e_2.d(receiver, description)
                Unit
            }
            // Inserts one line entity through the DAO's insert adapter on the given connection and
            // returns null rather than Unit.
            8 -> {
                val dao = firstArg as LineDaoImpl
                val entity = secondArg as LineEntity?
                dao.insertAdapter.insert(p1 as SQLiteConnection?, entity)
                null
            }
            // The same insert for a list of line entities; it also returns null.
            9 -> {
                val dao = firstArg as LineDaoImpl
                val entities = secondArg as ArrayList<*>?
                dao.insertAdapter.insert(p1 as SQLiteConnection?, entities)
                null
            }
            // Stores the birth date as epoch milliseconds at local midnight in the device's
            // default zone. For example, a date of 1 May becomes the instant of 00:00 that day in
            // ZoneId.systemDefault(), so the stored number depends on the zone at write time.
            10 -> {
                val birthDate = secondArg as LocalDate?
                val id = firstArg as String?
                val statement = (p1 as SQLiteConnection).prepare("UPDATE Beltefen SET birthDate = ? WHERE id = ?")
                // The finally block closes the prepared statement even when binding or step
                // throws.
                try {
                    val epochMillis = birthDate?.atStartOfDay()?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli()
                    // A null date, and so null millis, is written as SQL NULL rather than skipped,
                    // which clears the column.
                    if (epochMillis == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindLong(1, epochMillis)
                    }
                    if (id == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, id)
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Hands the DAO, entity and connection to a static helper; the call returns Unit.
            11 -> {
                BeltefenDao_Impl.insertEntity(firstArg as BeltefenDao_Impl?, secondArg as BeltefenEntity?, p1 as SQLiteConnection?)
                Unit
            }
            // Runs an arbitrary statement, binding the values as text in order starting at index
            // 1. For example, values ["a", null] give bindText(1, "a") and then bindNull(2). The
            // list length must match the placeholder count in sql.
            12 -> {
                val sql = firstArg as String
                val values = secondArg as ArrayList<String?>
                val statement = (p1 as SQLiteConnection).prepare(sql)
                try {
                    var index = 1
                    for (value in values) {
                        if (value == null) {
                            statement.bindNull(index)
                        } else {
                            statement.bindText(index, value)
                        }
                        // The index advances even for null values, so positions stay aligned with
                        // the placeholders.
                        index++
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Delegates a partial update of the entity to the DAO helper on this connection.
            13 -> {
                BeltefenDao_Impl.applyUpdate(firstArg as BeltefenDao_Impl?, secondArg as BeltefenUpdate?, p1 as SQLiteConnection?)
                Unit
            }
            // Delegates a batch insert of the list to the DAO helper.
            14 -> {
                BeltefenDao_Impl.insertAll(firstArg as BeltefenDao_Impl?, secondArg as ArrayList<*>?, p1 as SQLiteConnection?)
                Unit
            }
            // Inserts one favourite line entity through the insert adapter and returns null.
            15 -> {
                val dao = firstArg as FavoriteLineDao
                val entity = secondArg as FavoriteLineEntity?
                dao.insertAdapter.insert(p1 as SQLiteConnection?, entity)
                null
            }
            // Runs only when the result status is SUCCESS and the fragment still has a context. It
            // sends a removal event for a Line or a Stop and then refreshes the widget.
            16 -> {
                val fragment = firstArg as FavoritesLineStopFragment
                val removed = secondArg
                val result = p1 as StatusResult<*>
                if (result.status == Status.SUCCESS) {
                    val context = fragment.context
                    if (context != null) {
                        if (removed is Line) {
                            val wrapper = context as ContextWrapper
                            val map = HashMap<String, Any?>()
                            map["LineID"] = removed.id
                            AnalyticsEvents.sendEvent(wrapper, "RemoveLineAsFavourite", map)
                        } else if (removed is Stop) {
                            val stopId = removed.stopId
                            val wrapper = context as ContextWrapper
                            val map = HashMap<String, Any?>()
                            map["Screenname"] = "Fav_Favourites"
                            map["StopID"] = stopId
                            AnalyticsEvents.sendEvent(wrapper, "RemoveStopAsFavourite", map)
                        }
                        // The widget refresh runs after any successful removal, including when the
                        // removed value is neither a Line nor a Stop.
                        WidgetUpdater.refresh(context)
                    }
                }
                Unit
            }
            // Sends the stop-selected event before calling onDone, so the handler sees the
            // selection before whatever onDone triggers.
            17 -> {
                val onEvent = firstArg as (Any?) -> Any?
                val onDone = secondArg as () -> Any?
                val stop = p1 as be.evletor.mivb.mobile.stop.domain.model.Stop
                onEvent(StopScreenEvent.StopSelected(stop.id))
                onDone()
                Unit
            }
            // Returns contracts for the aid that have a non-empty validity start date. The inner
            // join drops contracts without a matching counter, the left join keeps those without
            // event data, and rows come with the newest sale date first.
            18 -> ContractDaoImpl.getContractsByAidWithConnection(
                "SELECT  Contract.*, SDKCounter.* ,EventData.* FROM  Contract INNER JOIN SDKCounter ON  Contract.cont_counterId = SDKCounter.count_counterId LEFT JOIN EventData ON EventData.contractPointer = Contract.contractId  WHERE Contract.contractLinkedTransportAid = ? AND Contract.contractValidityStartDate != ''  ORDER BY Contract.contractValidityInfoSaleDate DESC",
                firstArg as String?, secondArg as ContractDaoImpl?, p1 as SQLiteConnection?
            )
            // Inserts a list of cache entities and returns null.
            19 -> {
                val dao = firstArg as CacheDao
                val entities = secondArg as ArrayList<*>?
                dao.insertAdapter.insert(p1 as SQLiteConnection?, entities)
                null
            }
            // Inserts one record entity and returns null.
            20 -> {
                val dao = firstArg as RecordDao
                val entity = secondArg as RecordEntity?
                dao.insertAdapter.insert(p1 as SQLiteConnection?, entity)
                null
            }
            // Inserts a batch of records; unlike the other insert branches, it returns Unit.
            21 -> {
                val dao = firstArg as RecordBatchDao
                val entities = secondArg as ArrayList<*>?
                dao.insertAdapter.insert(p1 as SQLiteConnection?, entities)
                Unit
            }
            22 -> {
                // The cache's lock guards results, so the put and remove here never interleave
                // with other code that holds the same lock.
                val cache = firstArg as FontResultCache
                val request = secondArg as FontRequest?
                val result = p1 as FontResult
                synchronized(cache.lock) {
                    // A non-cacheable result removes any earlier entry for the same request
                    // instead of leaving it in place.
                    if (result.isCacheable) {
                        cache.results.put(request, result)
                    } else {
                        cache.results.remove(request)
                    }
                }
                Unit
            }
            // When the status is CAPTURED, it navigates to the wallet with options built from the
            // builder and dismisses the progress dialog. For every status, it then forwards the
            // status to the view model and resets the compose content.
            23 -> {
                val status = firstArg as PaymentStatus?
                val fragment = secondArg as PurchaseSummaryFragment
                val activateTicket = p1 as Boolean
                if (status == PaymentStatus.CAPTURED) {
                    val map = HashMap<String, Any?>()
                    map["activateTicket"] = activateTicket
                    val controller = androidx.navigation.fragment.a_2.a(fragment)
                    val builder = i_2.a_2()
                    builder.c = R.id.galvinorWalletFragment
                    builder.d = true
                    builder.e = false
                    val options = builder.a()
                    val bundle = Bundle()
                    // The bundle always carries activateTicket, defaulting to false when the map
                    // lacks the key.
                    if (map.containsKey("activateTicket")) {
                        bundle.putBoolean("activateTicket", map["activateTicket"] as Boolean)
                    } else {
                        bundle.putBoolean("activateTicket", false)
                    }
                    controller.o(R.id.action_galvinorRecapFragment_to_galvinorWalletFragment, options, bundle)
                    fragment.progressDialog.dismiss()
                }
                fragment.viewModel.onEvent(PaymentEvent.StatusChanged(status))
                val binding = fragment.binding
                val composeView: ComposeView = binding.composeView
                composeView.setContent(PurchaseSummaryComposables.content)
                Unit
            }
            // Sets the scale back from exactly 1.05 to 1.0 once and marks it settled, so later
            // calls change nothing. The exact float comparison means any other value, such as
            // 1.049, is left alone.
            24 -> {
                val scale = firstArg as MutableFloatState
                val settled = secondArg as MutableState<Boolean>
                if (scale.floatValue == 1.05f && !settled.value) {
                    scale.floatValue = 1.0f
                    settled.value = true
                }
                Unit
            }
            // Sets the traveller count as the semantics description, with a one-based page number.
            // For currentPage 0 and pageCount 3 the arguments are "1" and "3".
            25 -> {
                val context = firstArg as Context
                val args = arrayOfNulls<Any>(2)
                val pager = secondArg as TravellerPagerState
                val receiver = p1 as SemanticsPropertyReceiver
                e_2.j(receiver, -1.0f)
                args[0] = (pager.currentPage + 1).toString()
                args[1] = pager.pageCount.toString()
                e_2.d(receiver, context.getString(R.string.a11y_current_traveller_number, *args))
                Unit
            }
            // Passes the animation to transition.a.b and sets the refresh flag to true, then
            // returns a disposer that holds both.
            26 -> {
                val transition = firstArg as androidx.compose.animation.core.c_2
                val animation = secondArg as androidx.compose.animation.core.c_2.a_2?
                transition.a.b(animation)
                val refreshNeeded = transition.b as MutableState<Boolean>
                refreshNeeded.value = true
                InfiniteAnimationDisposer(transition, animation)
            }
            // Calls the block with the current animated value and with the velocity converted from
            // vector form through the same converter.
            27 -> {
                val block = firstArg as (Any?, Any?) -> Any?
                val converter = secondArg as TwoWayConverter<Any?, AnimationVector>
                val scope = p1 as AnimationScope<Any?, AnimationVector>
                block(scope.value, converter.convertFromVector(scope.velocityVector))
                Unit
            }
            // Adds the child to the parent's list j and returns a disposer that holds both.
            28 -> {
                val parent = firstArg as g_2
                val child = secondArg as g_2?
                parent.j.add(child)
                ChildTransitionDisposer(parent, child)
            }
            else -> DeferredAnimationDisposer(firstArg as g_2?, secondArg as g_2.a_2?)
        }
    }
}
