/*
 * Builds the dashboard's default panel, which has three lists (saved addresses, favorite stops and
 * nearby stops), a disruption banner, a search bar and a sign-in prompt. Every tap is routed
 * through onNavigationRequest to the grandparent fragment's nav controller. onCreateView inflates
 * the binding and installs adapters and decorations. It then observes the panel view model's
 * LiveData, the host activity's location and the host's selected place, and pushes each result
 * into the matching view. A coroutine collects addresses and favorite stops into the view model,
 * which republishes them to those observers, and onResume refreshes the banner on every resume.
 */
package be.evletor.mivb.mobile.dashboard

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.common.MainViewModelOld
import be.evletor.mivb.mobile.core.presentation.UserViewModel
import be.evletor.mivb.mobile.dashboard.presentation.DashboardFragment
import be.evletor.mivb.mobile.favorite.FavoritePlaceOld
import be.evletor.mivb.mobile.stop.Stop
import app.favorite.StopDeparturesAdapter
import app.core.common.SpacingDividerDecoration
import app.defaults.SpacingItemDecoration
import app.dashboard.AddressAdapter
import app.dashboard.HiltPanelFragment
import app.stop.PlaceAdapter
import dagger.hilt.android.AndroidEntryPoint
import helpers.hostActivity
import app.ui2.DefaultPanelBinding as FragmentDefaultPanelBinding
import kotlinx.coroutines.launch
import user.model.Success
import util.FragmentHelper

@AndroidEntryPoint
internal class DefaultPanelFragment : HiltPanelFragment() {

    /**
     * The panel view model is scoped to this fragment, while the user and main view models come
     * from the activity, so their state is shared with the activity's other fragments.
     */
    private val panelViewModel: DefaultPanelViewModel by viewModels()
    private val userViewModel: UserViewModel by activityViewModels()
    val mainViewModel: MainViewModelOld by activityViewModels()
    private lateinit var binding: FragmentDefaultPanelBinding

    override fun getScreenName() = "Iti_Itinerary"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_default_panel,
            container,
            false
        )

        // Touching the lazy viewModels() delegate creates the view model here, before the
        // coroutine and observers below reach it.
        panelViewModel

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels this block when the view falls below STARTED and runs it
            // again on the next start, so both flows are collected anew after each return to the
            // foreground. The favorites collection starts only after the address flow finishes
            // collecting, because collect suspends until then.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (userViewModel.sharedPreferencesUtil.hasAccount()) {
                    panelViewModel.favoriteRepository.fetchAddresses()
                        .collect { addresses -> panelViewModel.onAddressesLoaded(addresses) }
                } else {
                    // Without an account, the sign-in prompt follows nearbyVisible. The close
                    // button sets that flag to false, so the prompt stays dismissed for as long as
                    // the panel view model lives.
                    binding.signInGroup.isVisible = panelViewModel.nearbyVisible
                }

                panelViewModel.favoriteRepository.getFavoriteStops()
                    .collect { favorites -> panelViewModel.onFavoritesLoaded(favorites) }
            }
        }

        // Addresses
        if (userViewModel.sharedPreferencesUtil.hasAccount()) {
            // The address list gets a layout manager and adapter only when an account exists.
            // Otherwise its adapter stays null and the safe cast in the address observer skips the
            // update.
            val addressLayoutManager =
                LinearLayoutManager(binding.addressesRecyclerView.context, RecyclerView.HORIZONTAL, false)
            binding.addressesRecyclerView.layoutManager = addressLayoutManager
            // The spacing is 8 dp converted to pixels with the system density; for example, a
            // density of 2.75 gives 8 × 2.75 = 22 px.
            val itemDecorator = SpacingItemDecoration(
                (8 * Resources.getSystem().displayMetrics.density).toInt(),
                0
            )
            // The first lambda opens the itinerary search for the tapped address, and the trailing
            // lambda opens the address settings screen.
            binding.addressesRecyclerView.adapter =
                AddressAdapter({ address -> onNavigationRequest(itinerarySearchDirections(address)) }) {
                    onNavigationRequest(
                        HomeFragmentDirections.actionHomeFragmentToAddressSettingsFragment()
                    )
                }
            binding.addressesRecyclerView.addItemDecoration(itemDecorator)
        }

        // Favorites
        val favoritesLayoutManager =
            LinearLayoutManager(binding.favoriteStopsRecyclerView.context, RecyclerView.VERTICAL, false)
        binding.favoriteStopsRecyclerView.layoutManager = favoritesLayoutManager
        // The cast to Stop holds because the favorites observer submits only Stop items to this
        // adapter.
        binding.favoriteStopsRecyclerView.adapter = StopDeparturesAdapter(
            { stop -> onNavigationRequest(stopDetailDirections(stop as Stop)) },
            { onNavigationRequest(FavoriteEditDirections.actionGlobalFavoritesFragment()) })
        val itemDecoration =
            SpacingDividerDecoration(
                binding.favoriteStopsRecyclerView.context,
                R.drawable.line_grey_100,
                1
            )
        binding.favoriteStopsRecyclerView.addItemDecoration(itemDecoration)

        // Nearby stops
        val nearbyLayoutManager =
            LinearLayoutManager(binding.nearbyStopsRecyclerView.context, RecyclerView.VERTICAL, false)
        binding.nearbyStopsRecyclerView.layoutManager = nearbyLayoutManager
        // A nearby place is wrapped in a Stop so that it can use the same stop-detail destination
        // as the favorites.
        binding.nearbyStopsRecyclerView.adapter = PlaceAdapter { place ->
            onNavigationRequest(stopDetailDirections(Stop(place)))
        }
        binding.nearbyStopsRecyclerView.addItemDecoration(
            SpacingDividerDecoration(
                binding.nearbyStopsRecyclerView.context,
                R.drawable.line_grey_100,
                1
            )
        )

        binding.itinerarySearchBar.binding.root.setOnClickListener {
            onNavigationRequest(HomeFragmentDirections.actionHomeFragmentToSearchFragment())
        }
        binding.manageFavoritesButton.setOnClickListener {
            onNavigationRequest(
                FavoriteEditDirections.actionGlobalFavoritesFragment()
            )
        }
        binding.signInButton.setOnClickListener {
            onNavigationRequest(HomeFragmentDirections.actionGlobalSigninFragment(false))
        }
        binding.emptyAddressesButton.setOnClickListener {
            onNavigationRequest(HomeFragmentDirections.actionHomeFragmentToAccountFragment())
        }
        binding.closeSignInButton.setOnClickListener {
            panelViewModel.nearbyVisible = false
            binding.signInGroup.isVisible = false
        }
        binding.nearbyHeaderView.onButtonClickListener = View.OnClickListener {
            onNavigationRequest(HomeFragmentDirections.actionHomeFragmentToNearbyStopsFragment())
        }

        // LiveData observers
        panelViewModel.mainMessage.observe(viewLifecycleOwner) { event ->
            // The main message is the disruptions of REST id-1, shown in the main_message view; no
            // message (null, loading, failed, empty) hides the banner.
            val disruptions = (event as? Success)?.data
            if (disruptions.isNullOrEmpty()) {
                binding.disruptionPriorityView.isVisible = false
            } else {
                binding.disruptionPriorityView.setDisruptions(disruptions)
                binding.disruptionPriorityView.isVisible = true
            }
        }

        // A device location
        // fix (the activity's shared one) is kept for the see-all toggle and the nearby stops are asked.
        hostActivity(this).navigationLiveData.observe(viewLifecycleOwner) { location ->
            if (location != null) {
                // The location is kept in the view model so that the see-all toggle can refetch
                // later, and the current seeAllExpanded state decides the size of this request.
                panelViewModel.lastLocation = location
                panelViewModel.fetchNearbyPlace(location, panelViewModel.seeAllExpanded)
            }
        }

        // The profile's addresses fill the list.
        panelViewModel.mutableAddresses.observe(viewLifecycleOwner) {
            (binding.addressesRecyclerView.adapter as? AddressAdapter)?.let { adapter ->
                adapter.addresses = it.filterIsInstance<FavoritePlaceOld>()
                // AddressAdapter takes a plain list property rather than submitList, so the whole
                // list is redrawn on every emission.
                adapter.notifyDataSetChanged()
            }
        }

        panelViewModel.nearbyPlaces.observe(viewLifecycleOwner) { event ->
            // Only a loaded list counts; until then the list is empty.
            val places = (event as? Success)?.data.orEmpty()
            (binding.nearbyStopsRecyclerView.adapter as PlaceAdapter).submitList(places)
            // The empty text also shows while the nearby places are loading or after they fail,
            // since those states map to an empty list.
            binding.emptyNearbyStopsTextView.isVisible = places.isEmpty()
            binding.nearbyStopsRecyclerView.isVisible = places.isNotEmpty()
        }

        // filterIsInstance keeps only Stop entries for the adapter, which matches the cast in the
        // stop click lambda.
        panelViewModel.favorites.observe(viewLifecycleOwner) {
            (binding.favoriteStopsRecyclerView.adapter as StopDeparturesAdapter).submitList(it.filterIsInstance<Stop>())
            binding.emptyFavoritesPlaceholder.isVisible = it.isEmpty()
            binding.favoriteStopsRecyclerView.isVisible = it.isNotEmpty()
        }

        // A null selected place passes null for both the icon and the text.
        FragmentHelper.requireHost(this).selectedPlace.observe(viewLifecycleOwner) {
            binding.itinerarySearchBar.setPlaceIcon(it?.icon)
            binding.itinerarySearchBar.updateText(it?.getAddressName(requireContext()))
        }

        // An error is first logged when shouldReport is set. Then NoFavoriteException reveals the
        // empty-favorites placeholder, AddressNotFoundException reveals the empty-address layout,
        // and any other throwable shows a short generic toast.
        panelViewModel.errors.observe(viewLifecycleOwner) { error ->
            if (error.shouldReport) {
                ErrorLogUtils.reportError(error.throwable)
            }
            if (error.throwable is NoFavoriteException) {
                binding.emptyFavoritesPlaceholder.isVisible = true
            } else if (error.throwable is AddressNotFoundException) {
                binding.emptyAddressLayout.isVisible = true
            } else {
                Toast.makeText(
                    requireContext(),
                    R.string.general_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Each emission launches a new collection of favorite stops into onFavoritesChanged. These
        // launches run in the view's lifecycle scope, so they are cancelled when the view is
        // destroyed.
        mainViewModel.beltefenLiveData.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch {
                panelViewModel.favoriteRepository.getFavoriteStops()
                    .collect { favorites -> panelViewModel.onFavoritesChanged(favorites) }
            }
        }

        // Ask for location access when it has not been granted
        val context = context
        // The location privacy layout is composed into the nearby section only when the fragment
        // has a context and location permission is denied; otherwise the compose view gets no
        // content.
        if (context != null
            && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_DENIED
        ) {
            binding.nearbyLocationRequestComposeView.setContent {
                LocationPrivacyLayout()
            }
        }

        return binding.root

    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume keeps the disruption banner current after the user returns from
        // another screen.
        panelViewModel.fetchMainMessage()
    }

    fun onNavigationRequest(directions: NavDirections) {
        // Navigation goes through the grandparent fragment. If that fragment is null or not a
        // DashboardFragment, the request is silently dropped.
        this.parentFragment?.parentFragment.let {
            if (it is DashboardFragment) NavHostFragment.findNavController(it).navigate(directions)
        }
    }

    /**
     * This screen reports no extra parameters alongside its screen name.
     */
    override fun getScreenParams(): HashMap<String, Any>? = null
}
