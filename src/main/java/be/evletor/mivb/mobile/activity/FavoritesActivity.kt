/*
 * Manages the user's favourites in a two-tab pager, titled favourites and addresses, under a
 * toolbar with an edit button. onCreate binds the layout and view model, then builds the pager,
 * the tab titles and the tab animations in that order. Observers are registered in onResume and
 * set the edit button image and launch intents the view model emits. setEditEnabled dims or
 * restores the edit button and passes the flag to every attached EditableFragment. showFragment
 * overlays a ManagedFragment and hides the toolbar; the toolbar returns when that fragment reports
 * a change or on back press.
 */
package be.evletor.mivb.mobile.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.adapter.favorite.FavoritesPagerAdapter
import be.evletor.mivb.mobile.databinding.FavoritesBinding
import be.evletor.mivb.mobile.fragment.EditableFragment
import be.evletor.mivb.mobile.fragment.favorite.ManagedFragment
import be.evletor.mivb.mobile.listener.OnFragmentChangedListener
import be.evletor.mivb.mobile.listener.SnackBarListener
import be.evletor.mivb.mobile.model.snackbar.SnackBarContent
import be.evletor.mivb.mobile.util.TabAnimationUtils
import be.evletor.mivb.mobile.viewmodel.favorite.FavoritesViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.HashMap

class FavoritesActivity : BaseScreenActivity(), SnackBarListener, OnFragmentChangedListener {

    /**
     * Assigned in onCreate; any method reaching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FavoritesBinding

    /**
     * Created lazily on first access and scoped to this activity, so the same instance survives
     * configuration changes.
     */
    val viewModel: FavoritesViewModel by viewModels()

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, FavoritesActivity::class.java)
        }
    }

    override fun getScreenName(): String {
        return "favourites_managefavouritescreen"
    }

    override fun getScreenParams(): HashMap<String, String>? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_favorites)
        binding.viewModel = viewModel

        setupToolbar(binding.toolbar, application.getString(R.string.favouritemanagement_screentitle), true)
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.white))

        setupViewPager()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate, so binding is set by the time an observer fires and writes to the
        // edit button.
        observeViewModel()
    }

    override fun showSnackBar(snackBarContent: SnackBarContent?) {
        binding.favoriteSnackbar.show(snackBarContent)
    }

    private fun setupViewPager() {
        // The adapter must be set before TabLayoutMediator.attach in setupTabLayout, which fails
        // if the pager has no adapter.
        binding.vpFavorites.adapter = FavoritesPagerAdapter(this)
        setupTabLayout()
    }

    private fun observeViewModel() {
        viewModel.imagePath.observe(this, Observer { images ->
            binding.editButton.setImageDrawable(images)
        })

        viewModel.navigateToIntent.observe(this, Observer {
            startActivity(it)
        })
    }

    private fun setupTabLayout() {
        // Position 0 gets the favourites title and any other position the addresses title, so
        // position 1 reads as addresses.
        TabLayoutMediator(binding.tabLayout, binding.vpFavorites, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = if (position != 0) {
                application.getString(R.string.favorite_sectiontitile_addresses)
            } else {
                application.getString(R.string.favorite_sectiontitile_favorites)
            }
        }).attach()
        setupTabListener()
    }

    private fun setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {
                /*ignore*/
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let { it ->
                    val tabIndex = it.position
                    // The TabLayout's first child is cast to the ViewGroup holding the tab views,
                    // which TabAnimationUtils indexes by tab position.
                    TabAnimationUtils.resetAnimation(binding.tabLayout.getChildAt(0) as ViewGroup, tabIndex)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { it ->
                    val tabIndex = it.position
                    TabAnimationUtils.reloadAnimation(binding.tabLayout.getChildAt(0) as ViewGroup, tabIndex)
                }
            }
        })

        // The listener fires only on later changes, so the animation of the first tab is started
        // by hand.
        TabAnimationUtils.reloadAnimation(binding.tabLayout.getChildAt(0) as ViewGroup, 0)
    }

    override fun setEditEnabled(enable: Boolean) {
        // A disabled button drops to half opacity, e.g. alpha 0.5 instead of 1.
        binding.editButton.alpha = if (enable) 1f else 0.5f
        binding.editButton.isEnabled = enable

        if (enable) {
            enableFragmentEditing()
        } else
            disableFragmentEditing()
    }

    private fun enableFragmentEditing() {
        // Only fragments directly attached to this activity's fragment manager are reached; child
        // fragments nested inside them are not.
        supportFragmentManager.fragments
                .filterIsInstance<EditableFragment>()
                .forEach { it.setEditingEnabled(true) }
    }

    private fun disableFragmentEditing() {
        supportFragmentManager.fragments
                .filterIsInstance<EditableFragment>()
                .forEach { it.setEditingEnabled(false) }
    }

    private fun hideKeyboard() {
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (currentFocus != null) {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager?.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    fun showFragment(fragment: ManagedFragment) {
        // The shown fragment itself is handed back, whatever the listener receives
        fragment.setOnFragmentChangedListener(object : OnFragmentChangedListener {
            override fun onFragmentChanged(changedFragment: Fragment?) {
                this@FavoritesActivity.onFragmentChanged(fragment)
            }
        })
        // The fragment's screenName is passed as the tag for the overlay in
        // favorite_fragment_container.
        addFragment(R.id.favorite_fragment_container, fragment, fragment.screenName)
        // Stays hidden until onFragmentChanged or onBackPressed makes it visible again.
        binding.toolbar.visibility = View.GONE
    }

    override fun onFragmentChanged(fragment: Fragment?) {
        supportFragmentManager.beginTransaction().let { transaction ->
            transaction.o(fragment!!)
            transaction.h()
        }
        binding.toolbar.visibility = View.VISIBLE
        hideKeyboard()
    }

    override fun onBackPressed() {
        // The toolbar is shown again whatever the back press did, so it does not stay hidden after
        // an overlay is popped.
        super.onBackPressed()
        binding.toolbar.visibility = View.VISIBLE
    }
}
