/*
 * Applies results that LineDetailFragment's observers and listeners deliver, and mode decides how
 * the untyped data is read: line details, favourite state, a location fix, a toolbar flag, a swap
 * of origin and destination, a navigation argument, or a raw resource id for occupancy. Every
 * branch works through the fragment's view model, binding and loading methods. Several branches
 * end by clearing the repository's cached details and calling loadLineDetails(true). Data is cast
 * without checks, so each mode must receive the type its branch expects.
 */
package be.evletor.mivb.mobile.line

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.location.Location
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.navigation.fragment.findNavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.favorite.LineFavorite
import be.evletor.mivb.mobile.occupancy.OccupancyViews
import fonts.FontProvider
import navigation.NavigationHelper
import util.RawResourceReader
import app.core.common.ScreenViewTracker
import app.core.common.TextFadeListener
import app.core.common.ViewAnimationUpdater

class LineDetailUpdater(private val fragment: LineDetailFragment,
                        private val mode: Int) : Function1<Any?, Unit> {

    override fun invoke(data: Any?) {

        when (mode) {
            0 -> {
                // Details with a non-null but empty stop list are not stored. Instead, the view
                // model's stop id is set to the offline text before change 14 is notified.
                val lineDetail = data as LineStatus?
                if (lineDetail != null) {
                    val stops = lineDetail.realTimeLine.stops
                    if (stops != null && stops.isEmpty()) {
                        fragment.viewModel.apply {
                            stopId = fragment.getString(R.string.offline_no_connection)
                            changeNotifier.notifyChanged(14, this)
                        }
                        // If the view model's line has no stops either, only the header layout is
                        // shown. Otherwise the list stays visible with the earlier stops and both
                        // headers are hidden.
                        if (fragment.viewModel.line.stops == null || fragment.viewModel.line.stops.isEmpty()
                        ) {
                            fragment.binding.lineDetailHeader.root.visibility =
                                View.GONE
                            fragment.binding.headerLayout.visibility = View.VISIBLE
                        } else {
                            fragment.binding.itemsRecyclerView.visibility =
                                View.VISIBLE
                            fragment.binding.headerLayout.visibility = View.GONE
                            fragment.binding.lineDetailHeader.root.visibility =
                                View.GONE
                        }
                        // Returning here skips showLineData, so the earlier details stay on
                        // screen.
                        return
                    }
                }
                // Null details still reach showLineData, but only non-null ones replace the stored
                // details.
                if (lineDetail != null) fragment.viewModel.lineDetail = lineDetail
                fragment.showLineData(lineDetail)
            }
            1 -> {
                // Any non-null favourite record marks the line as a favourite, and null clears the
                // mark before the menu is redrawn.
                fragment.isFavorite = (data as LineFavorite?) != null
                fragment.updateFavoriteMenu()
            }
            2 -> {
                val location = data as Location?
                if (location != null) {
                    // Location found — cache it, clear cached details, then request lines
                    fragment.userLocation = location
                    val model = fragment.viewModel
                    val userLocation = fragment.userLocation
                    // The coordinates are read back from the fragment property. If that property
                    // is null, both become 0.0.
                    if (userLocation != null) {
                        model.longitude = userLocation.longitude
                        model.latitude = userLocation.latitude
                    } else {
                        model.longitude = 0.0
                        model.latitude = 0.0
                    }
                    // The cached details are dropped before reloading with the new coordinates.
                    model.linesRepository.cachedLineDetails = null
                    fragment.loadLineDetails(true)
                    // Removing the fragment's observers from the location LiveData means only the
                    // first non-null fix is handled here.
                    fragment.locationViewModel.value.location.removeObservers(fragment)
                } else {
                    // No location: reload without it
                    fragment.loadLineDetails(true)
                }
            }
            3 -> {
                // data must be a non-null Boolean. Only true refreshes the toolbar drawables;
                // false does nothing.
                if (data as Boolean) fragment.binding.toolbar.refreshDrawableState()
            }
            4 -> {
                // A call while the set is still running is ignored, so the swap, the disruption
                // load and the reload happen at most once per animation.
                if (!fragment.animatorSet.isRunning) {

                    // Each text view slides to the other's current y position over 500 ms:
                    // detailTextView moves from its own y to emptyTextView's y, and emptyTextView
                    // moves the opposite way.
                    val currentTranslation =
                        fragment.binding.detailTextView.y
                    val translationHide =
                        fragment.binding.emptyTextView.y
                    val translationAppear = currentTranslation

                    // Translation for TextView1
                    val slideOutAnimator =
                        ValueAnimator.ofFloat(currentTranslation, translationHide).apply {
                            addUpdateListener(ViewAnimationUpdater(fragment.binding.detailTextView, 0))
                            duration = 500
                            interpolator = AccelerateDecelerateInterpolator()
                        }

                    // Translation for TextView2
                    val slideInAnimator =
                        ValueAnimator.ofFloat(translationHide, translationAppear).apply {
                            addUpdateListener(ViewAnimationUpdater(fragment.binding.emptyTextView, 0))
                            duration = 500
                            interpolator = AccelerateDecelerateInterpolator()
                        }
                    fragment.animatorSet.playTogether(slideOutAnimator, slideInAnimator)
                    // Each fade half lasts 500 / 2 = 250 ms, so a fade out plus a fade in spans
                    // the 500 ms of the slide.
                    val halfDuration = 500 / 2

                    val regularContext = fragment.context
                    // Without a context both typefaces stay null and are passed to the fade
                    // listeners as null.
                    val typeRegular: Typeface? = if (regularContext != null) {
                        FontProvider.get(R.font.brusseline_regular, regularContext)
                    } else {
                        null
                    }

                    val boldContext = fragment.context
                    val typeBold: Typeface? = if (boldContext != null) {
                        FontProvider.get(R.font.brusseline_bold, boldContext)
                    } else {
                        null
                    }

                    // 1. TextView1 Opacity to 0 (Fade Out) with the swapped typeface
                    val textView1FadeOut = ValueAnimator.ofFloat(1f, 0f).apply {
                        // The typeface is swapped by weight: a bold view gets the regular face and
                        // any other view gets bold. Each view also takes the other view's text
                        // size.
                        addUpdateListener(
                            TextFadeListener(
                                fragment.binding.detailTextView,
                                if (fragment.binding.detailTextView.typeface.isBold) typeRegular else typeBold,
                                fragment.binding.emptyTextView.textSize
                            )
                        )
                        duration = halfDuration.toLong()
                        interpolator = AccelerateDecelerateInterpolator()
                    }

                    // 2. TextView1 Opacity to 1 (Fade In)
                    val textView1FadeIn = ValueAnimator.ofFloat(0f, 1f).apply {
                        addUpdateListener(ViewAnimationUpdater(fragment.binding.detailTextView, 1))
                        duration = halfDuration.toLong()
                        interpolator = AccelerateDecelerateInterpolator()
                    }

                    fragment.animatorSet.playSequentially(
                        textView1FadeOut,
                        textView1FadeIn
                    )

                    // 3. TextView2 Opacity to 0 (Fade Out) with the swapped typeface
                    val textView2FadeOut = ValueAnimator.ofFloat(1f, 0f).apply {
                        addUpdateListener(
                            TextFadeListener(
                                fragment.binding.emptyTextView,
                                if (fragment.binding.emptyTextView.typeface.isBold) typeRegular else typeBold,
                                fragment.binding.detailTextView.textSize
                            )
                        )
                        duration = halfDuration.toLong()
                        interpolator = AccelerateDecelerateInterpolator()
                    }

                    // 4. TextView2 Opacity to 1 (Fade In)
                    val textView2FadeIn = ValueAnimator.ofFloat(0f, 1f).apply {
                        addUpdateListener(ViewAnimationUpdater(fragment.binding.emptyTextView, 1))
                        duration = halfDuration.toLong()
                        interpolator = AccelerateDecelerateInterpolator()
                    }

                    fragment.animatorSet.playSequentially(
                        textView2FadeOut,
                        textView2FadeIn
                    )

                    // A mode 0 LineDetailAnimatorListener is added to the set before the set is
                    // started.
                    fragment.animatorSet.addListener(LineDetailAnimatorListener(fragment, 0))

                    fragment.animatorSet.start()
                    // Disruptions load and the content descriptions are swapped right after the
                    // start, without waiting for the animation to end. detailTextView now reads
                    // the destination name and emptyTextView the origin name.
                    fragment.loadDisruptions()
                    fragment.binding.detailTextView.contentDescription =
                        fragment.viewModel.destinationName
                    fragment.binding.emptyTextView.contentDescription =
                        fragment.viewModel.originName
                    // As in mode 2, the cached details are cleared before loadLineDetails(true)
                    // runs.
                    fragment.viewModel.linesRepository.cachedLineDetails = null
                    fragment.loadLineDetails(true)
                }
            }
            5 -> {
                // data must be the navigation argument string. Navigation happens before the
                // screen view is tracked.
                val navigationArgument = data as String
                NavigationHelper.navigate(
                    fragment.findNavController(),
                    LineDetailNavigationAction(navigationArgument)
                )

                val language = fragment.preferencesRepositoryOld.store.getLanguage()
                // The tracked screen name follows the stored language: FR and NL have their own
                // names, and any other value is tracked as EN. Nothing is tracked when the
                // fragment has no context.
                when {
                    language == "FR" -> {
                        fragment.context?.let {
                            ScreenViewTracker.trackScreenView(it, "AffluenceUserFR", null)
                        }
                    }
                    language == "NL" -> {
                        fragment.context?.let {
                            ScreenViewTracker.trackScreenView(it, "AffluenceUserNL", null)
                        }
                    }
                    else -> {
                        fragment.context?.let {
                            ScreenViewTracker.trackScreenView(it, "AffluenceUserEN", null)
                        }
                    }
                }
            }
            6 -> {
                // resId is only used inside the branch below, where it must be non-null. With no
                // time info or no groups, the card, the divider and the animation view are left as
                // they are.
                val resId = data as Int?

                val timeInfo =
                    fragment.viewModel.lineDetail.timeInfo

                // Check if the object is valid and has data
                if (timeInfo != null && timeInfo.groups?.isNotEmpty() == true) {

                    fragment.binding.cardView.visibility = View.VISIBLE
                    fragment.binding.divider.visibility = View.VISIBLE
                    fragment.binding.loadingAnimationView.f(
                        RawResourceReader.read(fragment.resources.openRawResource(resId!!)))

                    if (!fragment.binding.loadingAnimationView.h.i()) {
                        fragment.binding.loadingAnimationView.e()
                    }
                    // The count comes from the first open group, and it is 0 when no group is
                    // open.
                    OccupancyViews.bindOccupancyText(
                        textView = fragment.binding.titleTextView,
                        currentCount = fragment.viewModel.lineDetail.timeInfo?.groups?.find {
                            it.isOpen
                        }?.count ?: 0,
                        contextType = "LINE"

                    )
                }
            }
            else -> {
                // Every mode other than 0 to 6 reloads the line details, passing false.
                fragment.loadLineDetails(false)
            }
        }
    }
}
