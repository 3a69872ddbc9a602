/*
 * Displays the general terms and conditions as HTML-formatted text under a toolbar tied to the
 * navigation controller, so the toolbar's up action leaves the screen.
 */
package be.evletor.mivb.mobile.galvinor.ui

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import app.core.common.BaseFragment
import app.ui2.ToolbarBaseBinding2
import be.evletor.mivb.mobile.R

public class GalvinorGeneralTermsFragment : BaseFragment() {
  public lateinit var binding: ToolbarBaseBinding2

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
      binding = DataBindingUtil.inflate(
              inflater, R.layout.fragment_galvinor_general_terms, container, false)
      NavigationUI.setupWithNavController(
              binding.toolbar, findNavController()
      )
      // Assigned after the navigation setup, so it replaces any title that step put on the
      // toolbar.
      binding.toolbar.title = getString(R.string.galvinor_order_terms_and_conditions_title_label)
      // LinkMovementMethod makes links in the spanned text respond to taps; without it the HTML
      // anchors would render but do nothing when touched.
      binding.title.movementMethod = LinkMovementMethod.getInstance()
      binding.title.text = Html.fromHtml(
              getString(R.string.galvinor_order_terms_and_conditions_label)
      )
      return binding.root
  }
}
