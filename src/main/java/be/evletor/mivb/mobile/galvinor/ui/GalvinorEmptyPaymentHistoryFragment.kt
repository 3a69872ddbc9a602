/*
 * Shows the empty payment-history state: a toolbar tied to the navigation controller, a fixed
 * title, and an action button that pops back one destination. onToggleChanged enables or disables
 * that button by writing straight to the inflated binding.
 */
package be.evletor.mivb.mobile.galvinor.ui

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import app.galvinor.callbacks.EmptyPaymentHistoryFragmentBase
import app.ui2.EmptyStateBinding
import be.evletor.mivb.mobile.R

public class GalvinorEmptyPaymentHistoryFragment : EmptyPaymentHistoryFragmentBase() {
  public lateinit var analyticsTracker: AnalyticsTracker

  public lateinit var binding: EmptyStateBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
      binding = DataBindingUtil.inflate<EmptyStateBinding>(inflater,
              R.layout.fragment_empty_galvinor_payment_history, container, false)

      // The listener closes over the fragment's nav controller, so a tap goes back from whatever
      // destination this fragment is in.
      binding.actionButton.setOnClickListener { findNavController().navigateUp() }

      NavigationUI.setupWithNavController(binding.toolbar, findNavController())
      binding.toolbar.title = getString(R.string.wal_history_title_label)

      return binding.root
  }

  /**
   * Needs onCreateView to have run first, since the lateinit binding throws if it is read before
   * it is assigned.
   */
  override fun onToggleChanged(accepted: Boolean): Unit {
    binding.actionButton.isEnabled = accepted
  }

  override fun getScreenName(): String {
      return "Wal_PaymentHistory"
  }

  /**
   * Returns a new empty map on each call, so this screen adds no parameters.
   */
  override fun getScreenParams(): HashMap<String, Any> {
      return HashMap()
  }
}
