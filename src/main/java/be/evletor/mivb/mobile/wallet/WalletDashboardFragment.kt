/*
 * Builds the wallet dashboard screen by inflating a data-bound layout, tying its toolbar to the
 * navigation controller and filling three status cards. Each card gets a title, a subtitle, an
 * image and a WalletClickListener. The cards differ only in their strings, their drawables and the
 * index 0, 1 or 2 given to that listener. The first card also reveals its info text and gets no
 * image background colour.
 */
package be.evletor.mivb.mobile.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import be.evletor.mivb.mobile.R
import app.ui2.ToolbarContentBaseBinding
import wallet.HiltFragmentBase
import wallet.WalletClickListener

class WalletDashboardFragment : HiltFragmentBase() {

    lateinit var binding: ToolbarContentBaseBinding
    /**
     * Must be assigned before onCreateView runs, because the toolbar setup reads it and reading a
     * lateinit property before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var appBarConfiguration : AppBarConfiguration

    /**
     * This screen reports a fixed name and null parameters through the overrides that
     * HiltFragmentBase declares.
     */
    override fun getScreenParams(): HashMap<String, Any>? = null

    override fun getScreenName(): String = "Wal_Wallet"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater ,R.layout.fragment_wallet_dashboard, container, false)

        // Finds the controller of the enclosing NavHostFragment, so the fragment must be hosted by
        // one when its view is created.
        val navController = NavHostFragment.findNavController(this)
        NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration)

        binding.thirdStatusView.run {
            // The index passed to WalletClickListener identifies the card: 2 here, 1 for the
            // second card and 0 for the first.
            cardView.setOnClickListener(WalletClickListener(this@WalletDashboardFragment, 2))
            titleTextView.text= this@WalletDashboardFragment.getString(R.string.wallet_dashboard_galvinor_title_label)
            subtitleTextView.text = this@WalletDashboardFragment.getString(R.string.wallet_dashboard_galvinor_subtitle_label)
            imageView.run {
                setImageDrawable(root.resources.getDrawable(R.drawable.galvinor_wallet_frame_illu_tickets, null))
                setBackgroundColor(root.resources.getColor(R.color.PurpleDeepFish, null))
            }
        }

        binding.secondStatusView.run {
            cardView.setOnClickListener(WalletClickListener(this@WalletDashboardFragment, 1))
            titleTextView.text= this@WalletDashboardFragment.getString(R.string.wallet_dashboard_beltefen_title_label)
            subtitleTextView.text = this@WalletDashboardFragment.getString(R.string.wallet_dashboard_beltefen_subtitle_label)
            imageView.run {
                setImageDrawable(root.resources.getDrawable(R.drawable.galvinor_wallet_frame_illu_beltefen, null))
                setBackgroundColor(root.resources.getColor(R.color.Primary600, null))
            }
        }

        binding.firstStatusView.run {
            cardView.setOnClickListener(WalletClickListener(this@WalletDashboardFragment, 0))
            titleTextView.text = this@WalletDashboardFragment.getString(R.string.Wal_Selector_Tile_EVM_Title)
            subtitleTextView.text = this@WalletDashboardFragment.getString(R.string.Wal_Selector_Tile_EVM_Subtitle)
            // Only the first card shows its info text.
            infoTextView.visibility = View.VISIBLE
            imageView.setImageDrawable(root.resources.getDrawable(R.drawable.illu_contactless, null))
        }

        return binding.root
    }
}
