/*
 * Runs a ticket-purchase screen. It turns taps on the ticket list, the summary button and the
 * network toggle into PurchaseViewModel events, and redraws the screen from the view model's state
 * flow. onCreate asks for the basket and onStart reports each start. Once the view exists, every
 * new state sets the loading and hint texts, replaces the list items, sets the summary button's
 * label and whether it is enabled, then runs any pending navigation and reports it handled.
 */
package be.evletor.mivb.mobile.galvinor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import app.banner.GalvinorListAdapter
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.viewmodels.PurchaseViewModel
import app.galvinor.callbacks.PurchaseFragmentBase
import androidx.navigation.ui.NavigationUI
import app.card.CardActions
import app.payment.events.FetchBasket
import app.payment.events.InfoClicked
import app.payment.events.NavigateBack
import app.payment.events.NavigateForward
import app.payment.events.NavigateToSummary
import app.payment.events.NavigationHandled
import app.util2.PriceFormatter
import app.payment.events.PurchaseAction
import kotlinx.coroutines.launch
import app.ui2.PurchaseLayoutBase

class PurchaseFragment : PurchaseFragmentBase() {

    private val viewModel: PurchaseViewModel by viewModels()
    /**
     * Built on first use. Increase and decrease actions need a non-null ticket id, while the info
     * action has no ticket and becomes InfoClicked.
     */
    val adapter by lazy {
        GalvinorListAdapter {
            viewModel.onEvent(when (it) {
                is CardActions.IncreaseTicketClicked -> PurchaseAction.AddTicket(it.ticket.id!!)
                is CardActions.DecreaseTicketClicked -> PurchaseAction.RemoveTicket(it.ticket.id!!)
                CardActions.OnInfoClicked -> InfoClicked
            })
        }
    }

    /**
     * Assigned in onCreateView, so any read before the view is inflated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PurchaseLayoutBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent from onCreate rather than onCreateView, so a view rebuilt from the back stack does
        // not fetch the basket again.
        viewModel.onEvent(FetchBasket)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_galvinor_purchase, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Unlike FetchBasket, this is sent each time the fragment becomes visible again.
        viewModel.onEvent(PurchaseAction.OnStart)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.recyclerView) {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            adapter = this@PurchaseFragment.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        with(binding.toolbar) {
            NavigationUI.setupWithNavController(this, findNavController())
            setTitle(getString(R.string.galvinor_wallet_buy_tickets_button))
        }
        binding.summaryButton.setOnClickListener { viewModel.onEvent(NavigateToSummary) }

        // Collecting in the view lifecycle's scope ties it to this view, and whenCreated suspends
        // the block whenever that lifecycle is below CREATED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.whenCreated {
                viewModel.state.collect { new ->
                    if (new.isLoading) {

                        // The visibility checks mean a view's visibility is only written when it
                        // actually changes.
                        if (binding.loadingText.visibility == View.GONE) {
                            binding.loadingText.visibility = View.VISIBLE
                        }
                        if (binding.hintText.visibility == View.VISIBLE) {
                            binding.hintText.visibility = View.GONE
                        }
                    } else {

                        if (binding.loadingText.visibility == View.VISIBLE) {
                            binding.loadingText.visibility = View.GONE
                        }
                        if (binding.hintText.visibility == View.GONE) {
                            binding.hintText.visibility = View.VISIBLE
                        }
                    }
                    // The whole list is replaced and every row is redrawn on each emitted state,
                    // even if only one ticket changed.
                    adapter.items = new.ticketStates
                    adapter.notifyDataSetChanged()
                    with(binding.summaryButton) {
                        when {
                            new.isSummaryEnabled -> {
                                // The total treats a missing price or quantity as zero: price 250
                                // × quantity 2 plus price 100 with no quantity gives 500, which is
                                // passed to PriceFormatter.
                                text = getString(R.string.galvinor_wallet_buy_button_infos, PriceFormatter.format(new.ticketStates.sumOf { (it.ticket.price ?: 0) * (it.ticket.quantity ?: 0) }))
                                isEnabled = true
                            }
                            else                -> {
                                text = getString(R.string.galvinor_wallet_continue_button_label)
                                isEnabled = false
                            }
                        }
                    }
                    // NavigateForward opens the recap, NavigateBack the ticket info sheet
                    if (new.navigation == NavigateForward) findNavController().navigate(R.id.action_galvinorPurchaseFragment_to_galvinorRecapFragment)
                    if (new.navigation == NavigateBack) GalvinorPurchaseTicketInfoDialogFragment().show(childFragmentManager, "GalvinorPurchaseTicketInfo")
                    // Any non-null navigation value is acknowledged, including values other than
                    // the two handled above.
                    if (new.navigation != null) viewModel.onEvent(NavigationHandled)
                }
            }
        }
    }

    override fun getScreenName(): String {
        // Fixed screen name given to the base class. getScreenParams supplies no extra parameters.
        return "Wal_BuyTickets"
    }

    override fun getScreenParams(): HashMap<String, Any>? {
        return null
    }

    /**
     * The toggle state is forwarded unchanged to the view model.
     */
    override fun onToggleChanged(isChecked: Boolean) {
        viewModel.onEvent(PurchaseAction.OnNetworkStatusChanged(isChecked))
    }
}
