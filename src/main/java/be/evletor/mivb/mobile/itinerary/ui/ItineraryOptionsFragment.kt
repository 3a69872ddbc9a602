/*
 * Hosts the itinerary options screen as a Compose view inside a Hilt fragment. On attach,
 * initializeComponentContext wraps the host context once, and the first attach fetches the
 * component through generatedComponent, which builds the FragmentComponentManager lazily under
 * componentManagerLock. getContext, onGetLayoutInflater and the view model factory all go through
 * this component state. onCreateView inflates fragment_compose and renders ItineraryOptionsRoot
 * with the navigation controller.
 */
package be.evletor.mivb.mobile.itinerary.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import be.evletor.mivb.mobile.R
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import injection.ItineraryOptionsFragmentGeneratedInjector

class ItineraryOptionsFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Set once by initializeComponentContext and kept across later attaches; getContext returns
     * it.
     */
    @JvmField
    var componentContext: ContextWrapper? = null

    /**
     * Volatile so the unlocked null check in generatedComponent() never sees a partly built manager.
     */
    @Volatile
    @JvmField
    var componentManager: FragmentComponentManager? = null

    /**
     * Read from the host context when componentContext is first built; when true, getContext keeps
     * returning componentContext after the base context becomes null.
     */
    @JvmField
    var disableGetContextFix = false

    /**
     * Monitor that guards creation of componentManager in generatedComponent.
     */
    @JvmField
    val componentManagerLock = Any()

    /**
     * Makes the component lookup in the onAttach overloads run only once per instance, even if
     * both overloads are called.
     */
    @JvmField
    var injected = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val currentContext = componentContext
        // A repeat attach is allowed only while componentContext is null or its activity is this
        // same activity.
        Preconditions.checkState(
            currentContext == null || FragmentComponentManager.findActivity(currentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        // Does nothing after the first call, so a repeated attach keeps the original wrapper.
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as ItineraryOptionsFragmentGeneratedInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as ItineraryOptionsFragmentGeneratedInjector
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = (inflater.inflate(R.layout.fragment_compose, container, false) as ComposeView)
        .apply {
            setContent { ItineraryOptionsRoot(findNavController()) }
        }

    // Inflaters handed out by this fragment resolve against the component-aware context.
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    // Lazily creates the component manager, guarded by double-checked locking.
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // Non-null here, because the block above assigns it when it is absent and nothing in this
        // class clears it.
        return componentManager!!.generatedComponent()
    }

    /**
     * Hands the superclass factory to Hilt's fragment factory for view model creation.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    fun initializeComponentContext() {
        if (componentContext == null) {
            // Calls super.getContext rather than the override below, since that override calls
            // this method.
            val context = super.getContext()
            componentContext = FragmentComponentManager.createContextWrapper(context, this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    // Returns the wrapped context; null while detached unless the fix is disabled.
    override fun getContext(): Context? {
        // With a null base context and disableGetContextFix false, callers get null; otherwise
        // componentContext is built if needed and returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }
}
