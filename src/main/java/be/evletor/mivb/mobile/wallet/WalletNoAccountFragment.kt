/*
 * Shows the wallet screen to a user who is not logged in. It inflates a data-bound layout, ties
 * the toolbar to the navigation controller and gives the two buttons a NoAccountClickListener with
 * index 0 or 1. Each time the screen resumes, it pops itself off the back stack once the
 * activity-scoped CoreViewModel reports a login.
 */
package be.evletor.mivb.mobile.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.core.CoreViewModel
import databinding.FragmentWalletNoAccountBinding
import ui.BaseFragment
import ui.NoAccountClickListener

class WalletNoAccountFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * This is not assigned in this class, so it must be set before onCreateView runs, or the
     * toolbar setup throws UninitializedPropertyAccessException.
     */
    lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var binding: FragmentWalletNoAccountBinding
    private val viewModel: CoreViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment and bind the toolbar
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_no_account, container, false)
        val navController = findNavController()
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        binding.toolbar.title = getString(R.string.wallet)

        // Setup buttons
        binding.firstButton.setOnClickListener(NoAccountClickListener(this, 0))
        binding.secondButton.setOnClickListener(NoAccountClickListener(this, 1))

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // If the user is now logged in, leave this screen
        if (viewModel.loggedIn.value == true) {
            findNavController().popBackStack()
        }
    }

    override fun getScreenName(): String {
        return "Wal_NotLoggedIn"
    }

    override fun getScreenParams(): HashMap<String, Any>? {
        return null
    }
}
