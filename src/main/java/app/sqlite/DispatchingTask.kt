/*
 * Runs one deferred action chosen by an integer kind: invoking the function object casts the
 * stored payload to the type that kind expects and either returns a value or returns Unit after a
 * side effect. Most kinds are one-line calls. The private extension helpers hold the longer work:
 * building the framework SQLite open helper, launching the email app, recording analytics screen
 * views, accepting the terms of service, and computing traveler counts. classpathRoots uses
 * openZip, which uses readEntries, to turn class-loader resources into directory roots and
 * zip-file roots. readEntries scans backwards for the end record, optionally applies zip64 values,
 * then reads the central directory.
 */
package app.sqlite

import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material3.internal.e1_2
import androidx.compose.material3.internal.f1_2
import androidx.compose.material3.o8_2
import androidx.compose.material3.t5_2
import androidx.compose.ui.node.m1_2
import androidx.lifecycle.c1_2
import androidx.lifecycle.r1_2
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import app.screens.x0_2
import be.evletor.mivb.mobile.galvinor.domain.use_case.GetQrCode
import be.evletor.mivb.mobile.galvinor.ui.PurchaseFragment
import be.evletor.mivb.mobile.core.data.remote.Type
import be.evletor.mivb.mobile.email_validation.ui.EmailValidationFragment
import be.evletor.mivb.mobile.line.domain.Operator
import be.evletor.mivb.mobile.line.presentation.LinesViewModel
import be.evletor.mivb.mobile.onboarding.OnBoardingFragment
import be.evletor.mivb.mobile.setting.presentation.PermissionsViewModel
import com.google.android.gms.internal.mlkit_vision_barcode.qb_2
import content.OnBoardingContent
import cx.d0_2
import cx.g0_2
import cx.l_2
import cx.n0_2
import cx.n_2
import dx.k
import app.account.user.AnalyticsEvent
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import app.util2.r7_2
import lines.ShowOverview
import ow.z_2
import prefs.PreferenceUtils
import r4.p_2
import app.payment.events.TicketDetailState
import tracking.AnalyticsTrackerImpl
import tracking.TrackScreenUseCase

/** Runs one of several deferred actions, selected by [kind], on [payload]. */
class DispatchingTask(val payload: Any?, val kind: Int) : () -> Any? {
    /**
     * Kind and payload are fixed at construction, so each call repeats the same action. Each
     * branch casts payload with as, so a payload of another type, or null where a non-null type is
     * expected, throws instead of being skipped.
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (payload as FrameworkSQLiteOpenHelper).createDatabaseResult()
            1 -> (payload as androidx.compose.foundation.lazy.c_2).e.a()
            // Branches that only perform a side effect end in Unit so every branch of the when
            // still yields a value for the Any? result.
            2 -> {
                (payload as t5_2).d.invoke()
                Unit
            }
            3 -> r4.h_2(r7_2.b(f1_2.f, f1_2.g, (payload as e1_2).invoke()))
            4 -> (payload as o8_2).d
            5 -> c1_2.c(payload as r1_2)
            6 -> payload as androidx.compose.ui.text.c_2
            7 -> androidx.compose.foundation.text.o_2(payload as Orientation)
            8 -> (payload as x0_2).d()
            9 -> r4.o_2((payload as p_2).b())
            10 -> {
                (payload as EmailValidationFragment).openEmailApp()
                Unit
            }
            11 -> {
                (payload as PermissionsViewModel).trackScreenViews()
                Unit
            }
            12 -> {
                (payload as OnBoardingFragment).handleAccept()
                Unit
            }
            13 -> (payload as dx.f_2).classpathRoots()
            // Kind 14 maps the enum ordinal one-to-one onto 0 to 3, so an ordinal of 2 returns 2.
            // Any enum constant beyond the fourth throws NoWhenBranchMatchedException.
            14 -> when ((payload as e0.a_2).a().ordinal) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                else -> throw NoWhenBranchMatchedException()
            }
            15 -> (payload as h2.d_2).M()
            16 -> {
                (payload as androidx.compose.foundation.text.contextmenu.provider.a_2.a_3).close()
                Unit
            }
            17 -> {
                (payload as RemoteAction).requestSystemApproval()
                Unit
            }
            18 -> {
                (payload as be.evletor.mivb.mobile.onboarding.presentation.OnBoardingViewModel).trackOnboardingViews()
                Unit
            }
            19 -> {
                val node = payload as g2.e_2
                // The flag n chooses between calling c_2.b on the node and returning the fixed
                // value e2.c_2.c without touching the node.
                if (node.n) {
                    androidx.compose.foundation.text.contextmenu.modifier.c_2.b(node)
                } else {
                    e2.c_2.c
                }
            }
            20 -> {
                (payload as GetQrCode).disposeObserver()
                Unit
            }
            21 -> (payload as j2.g_2).a.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Passing false as the second argument builds a BaseInputConnection that is not a full
            // editor.
            22 -> BaseInputConnection((payload as j2.l_2).a, false)
            23 -> b9.f_2(a1.d_2(payload as PurchaseFragment, 27))
            24 -> (payload as TicketDetailState).travelerCount()
            25 -> androidx.compose.animation.core.e_2.g((payload as z_2).coroutineContext)
            26 -> {
                (payload as k1.g0_2).updateValues()
                Unit
            }
            27 -> {
                // Kind 27 clears I0, then makes the same three calls in the same order as
                // disposeCompositionLocalConsumerModifierNode, and returns true.
                val node = payload as androidx.compose.foundation.text.modifiers.a_2
                node.I0 = null
                m1_2.a(node)
                androidx.compose.ui.node.n_2.l(node)
                androidx.compose.ui.node.n_2.k(node)
                true
            }
            // Any kind not listed above, including negatives and values from 29 up, falls into the
            // final branch and needs a LinesViewModel payload.
            28 -> (payload as k2.o_2).disposeCompositionLocalConsumerModifierNode()
            else -> {
                (payload as LinesViewModel).resetActiveLineToOverview()
                Unit
            }
        }
    }

    /**
     * A new DBRefHolder(null) is created for each call, so helpers built by separate calls do not
     * share a database reference.
     */
    private fun FrameworkSQLiteOpenHelper.createDatabaseResult(): SQLiteOpenHelper {
        val name: String? = this.name
        val openHelper: SQLiteOpenHelper
        // A null name always takes the else branch and is passed through unchanged, even when
        // useNoBackupDirectory is set. A named database with that flag is placed under
        // noBackupFilesDir by absolute path.
        if (name != null && this.useNoBackupDirectory) {
            val noBackupFilesDir = context.noBackupFilesDir
            val file = File(noBackupFilesDir, name)
            val path = file.absolutePath
            openHelper = FrameworkSQLiteOpenHelper.OpenHelper(
                this.context, path, FrameworkSQLiteOpenHelper.DBRefHolder(null), this.callback, this.allowDataLossOnRecovery
            )
        } else {
            openHelper = FrameworkSQLiteOpenHelper.OpenHelper(
                this.context, name, FrameworkSQLiteOpenHelper.DBRefHolder(null), this.callback, this.allowDataLossOnRecovery
            )
        }
        // The write-ahead-logging setting is applied after construction, to whichever helper
        // either branch built.
        openHelper.setWriteAheadLoggingEnabled(this.writeAheadLoggingEnabled)
        return openHelper
    }

    /**
     * ACTION_MAIN with CATEGORY_APP_EMAIL targets an email app's launcher activity. NEW_TASK and
     * CLEAR_TOP are combined into one flag value before starting it.
     */
    private fun EmailValidationFragment.openEmailApp() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_APP_EMAIL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    private fun PermissionsViewModel.trackScreenViews() {
        // Both the use case and its tracker are cast to concrete classes, so a different
        // implementation of either throws here.
        val useCase = trackScreenUseCase as TrackScreenUseCase
        (useCase.tracker as AnalyticsTrackerImpl).track(AnalyticsEvent("Set_Consents", Type.SCREEN_VIEW))
    }

    private fun OnBoardingFragment.handleAccept() {
        // The acceptance flag is written to preferences before the compose content is replaced and
        // viewsRoot becomes visible.
        val userRepository = this.viewModel.value.userRepository
        PreferenceUtils.putBoolean(userRepository.localStorage.preferences, "TOS_ACCEPTED", true)
        binding.composeView.setContent(OnBoardingContent.acceptedContent)
        binding.viewsRoot.visibility = View.VISIBLE
    }

    // Jar roots come first, followed by the plain directory roots.
    private fun dx.f_2.classpathRoots(): List<Pair<Any, d0_2>> {
        val classLoader = a
        val fileSystem = b
        val fileRoots = ArrayList<Pair<Any, d0_2>>()
        // Only file-protocol URLs for the empty resource name become directory roots; each is
        // paired with the same fileSystem.
        for (url in Collections.list(classLoader.getResources(""))) {
            if (url.protocol == "file") {
                val path = d0_2.a_2.b(d0_2.b, File(url.toURI()))
                fileRoots.add(Pair(fileSystem, path))
            }
        }
        val jarRoots = ArrayList<Pair<Any, d0_2>>()
        for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
            val urlString = url.toString()
            // URLs that are not jar:file: URLs, or that have no "!" separator, are skipped. For
            // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF", substring(4, lastIndexOf("!")) yields
            // "file:/a/b.jar".
            if (!urlString.startsWith("jar:file:")) continue
            val suffixStart = urlString.lastIndexOf("!")
            if (suffixStart == -1) continue
            val zipPath = d0_2.a_2.b(d0_2.b, File(URI.create(urlString.substring(4, suffixStart))))
            // The opened zip is paired with the shared value dx.f_2.e rather than with the zip's
            // own path.
            jarRoots.add(Pair(openZip(zipPath, fileSystem), dx.f_2.e))
        }
        return jarRoots + fileRoots
    }

    private fun openZip(zipPath: d0_2, fileSystem: n_2): n0_2 {
        // The handle is closed on both paths, so the returned object keeps only zipPath and
        // fileSystem. On failure, a close error is attached to the original exception as
        // suppressed. On success, a close error is ignored.
        val fileHandle = fileSystem.openReadOnly(zipPath)
        val zipFileSystem = try {
            readEntries(fileHandle, zipPath, fileSystem)
        } catch (e: Throwable) {
            try {
                fileHandle.close()
            } catch (closeError: Throwable) {
                e.addSuppressed(closeError)
            }
            throw e
        }
        try {
            fileHandle.close()
        } catch (ignored: Throwable) {
        }
        return zipFileSystem
    }

    private fun readEntries(fileHandle: l_2, zipPath: d0_2, fileSystem: n_2): n0_2 {
        // The search starts 22 bytes before the end. A 10-byte file throws at once, and a 30-byte
        // file starts at offset 8.
        var scanOffset = fileHandle.size() - 22
        if (scanOffset < 0L) {
            throw IOException("not a zip: size=" + fileHandle.size())
        }
        // The backwards scan covers at most 65536 bytes. For a 100000-byte file it starts at 99978
        // and gives up once the offset drops below 34442.
        val stopOffset = maxOf(scanOffset - 65536L, 0L)

        // Scan backwards for the end of central directory signature.
        var source: g0_2 = qb_2.b(fileHandle.S(scanOffset))
        // Each step opens a fresh source one byte earlier and closes the previous one, so only the
        // matching source stays open past the loop.
        while (true) {
            val signature = try {
                source.x()
            } catch (e: Throwable) {
                source.close()
                throw e
            }
            if (signature == 101010256) break
            source.close()
            scanOffset--
            if (scanOffset < stopOffset) {
                throw IOException("not a zip: end of central directory signature not found")
            }
            source = qb_2.b(fileHandle.S(scanOffset))
        }

        var record: dx.d_2
        val comment: String
        try {
            // Masking with 0xffff keeps each count in 0 to 65535, so a raw -1 becomes 65535 rather
            // than a negative number.
            val diskNumber = source.F().toInt() and 0xffff
            val diskWithCentralDirectory = source.F().toInt() and 0xffff
            val entryCount = (source.F().toInt() and 0xffff).toLong()
            val totalEntryCount = (source.F().toInt() and 0xffff).toLong()
            // The archive is rejected as spanned unless both disk numbers are zero and this disk's
            // entry count equals the total.
            if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDirectory != 0) {
                throw IOException("unsupported zip: spanned")
            }
            source.skip(4L)
            // The 0xffffffffL mask keeps the offset unsigned, so a raw -1 becomes 4294967295.
            val centralDirectoryOffset = source.x().toLong() and 0xffffffffL
            val commentByteCount = source.F().toInt() and 0xffff
            record = dx.d_2(entryCount, centralDirectoryOffset, commentByteCount)
            comment = source.J(record.c.toLong())
        } catch (e: Throwable) {
            source.close()
            throw e
        }
        source.close()

        // A zip64 locator just before the record replaces its counts and offsets.
        val zip64LocatorOffset = scanOffset - 20
        // The locator is looked for only if it would begin after offset 0. The end record must
        // therefore start past byte 20 for zip64 values to be considered.
        if (zip64LocatorOffset > 0L) {
            qb_2.b(fileHandle.S(zip64LocatorOffset)).use { locator ->
                if (locator.x() == 117853008) {
                    val diskWithZip64Record = locator.x()
                    val zip64RecordOffset = locator.C()
                    // Only when the locator reports a total disk count of 1 and disk 0 is the
                    // zip64 record read.
                    if (locator.x() != 1 || diskWithZip64Record != 0) {
                        throw IOException("unsupported zip: spanned")
                    }
                    qb_2.b(fileHandle.S(zip64RecordOffset)).use { zip64 ->
                        val signature = zip64.x()
                        // A locator that points at anything other than the expected zip64
                        // signature aborts with both values shown through k.b.
                        if (signature != 101075792) {
                            throw IOException("bad zip: expected " + k.b(101075792) + " but was " + k.b(signature))
                        }
                        zip64.skip(12L)
                        val diskNumber = zip64.x()
                        val diskWithCentralDirectory = zip64.x()
                        val entryCount = zip64.C()
                        if (entryCount != zip64.C() || diskNumber != 0 || diskWithCentralDirectory != 0) {
                            throw IOException("unsupported zip: spanned")
                        }
                        zip64.skip(8L)
                        val centralDirectoryOffset = zip64.C()
                        // The zip64 entry count and central-directory offset replace the earlier
                        // ones, while the comment length is kept from the first record.
                        record = dx.d_2(entryCount, centralDirectoryOffset, record.c)
                    }
                }
            }
        }

        val entries = ArrayList<dx.h_2>()
        // Exactly record.a entries are read from offset record.b, one after another.
        qb_2.b(fileHandle.S(record.b)).use { centralDirectory ->
            var index = 0L
            while (index < record.a) {
                val entry = k.c(centralDirectory)
                // Each entry's local header must lie before the central directory, otherwise the
                // whole archive is rejected.
                if (entry.h >= record.b) {
                    throw IOException("bad zip: local file header offset >= central directory offset")
                }
                // Entries failing the check on entry.a are still read, so the position advances,
                // but they are not kept.
                if (dx.f_2.a_2.a(dx.f_2.d, entry.a)) {
                    entries.add(entry)
                }
                index++
            }
        }
        return n0_2(zipPath, fileSystem, k.a(entries), comment)
    }

    private fun RemoteAction.requestSystemApproval() {
        val actionIntent = actionIntent
        // From SDK 34 the action's PendingIntent is routed through c_2.v; older releases send it
        // directly.
        if (Build.VERSION.SDK_INT >= 34) {
            androidx.compose.ui.text.input.c_2.v(actionIntent)
        } else {
            actionIntent.send()
        }
    }

    private fun be.evletor.mivb.mobile.onboarding.presentation.OnBoardingViewModel.trackOnboardingViews() {
        (analyticsTracker as AnalyticsTrackerImpl).track(AnalyticsEvent("Onb_LocationConsent", Type.SCREEN_VIEW))
    }

    private fun GetQrCode.disposeObserver() {
        // A null observer leaves nothing to dispose and the call does nothing.
        observer?.let(DisposableHelper::b)
    }

    private fun TicketDetailState.travelerCount(): Int {
        // A missing ticket or missing travelers list returns 0.
        val count = ticket?.travelers?.size ?: return 0
        val operator = ticket?.operator
        // TEC and DELIJN tickets count as 1 whatever the list size, so 3 travelers give 1. Any
        // other operator, including null, gives the list size, so 3 travelers give 3.
        return if (operator != Operator.TEC && operator != Operator.DELIJN) count else 1
    }

    private fun k1.g0_2.updateValues() {
        val animation = e
        // With no animation, f resets to 0. Otherwise the animation's current value must be a
        // Number and is truncated with toLong, so 2.9 becomes 2.
        f = if (animation != null) (animation.l.value as Number).toLong() else 0L
    }

    private fun k2.o_2.disposeCompositionLocalConsumerModifierNode(): Boolean {
        // z is cleared before the three node calls, which run in this fixed order. The result is
        // always true.
        z = null
        m1_2.a(this)
        androidx.compose.ui.node.n_2.l(this)
        androidx.compose.ui.node.n_2.k(this)
        return true
    }

    private fun LinesViewModel.resetActiveLineToOverview() {
        // Resetting is done by sending the ShowOverview intent through the view model's own
        // onIntent.
        onIntent(ShowOverview)
    }
}
