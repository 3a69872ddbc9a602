/*
 * Hosts the forgot-password Compose screen inside a fragment and wires it into Hilt by hand. On
 * attach it builds a wrapped context once, then pulls an analytics tracker from a lazily created
 * component and keeps it for the fragment's lifetime. onCreateView inflates a ComposeView and
 * hands that tracker and the view's nav controller to the composable root. The inflater,
 * getContext and the ViewModel factory all go through the same component manager, so onAttach has
 * to run before onCreateView reads analytics.
 */
package be.evletor.mivb.mobile.login.ui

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
import androidx.navigation.findNavController
import analytics.AnalyticsTracker
import app.di2.ScopedComponent
import be.evletor.mivb.mobile.R
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

class ForgotPasswordFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Built on the first attach and reused afterwards; the onAttach(Activity) check compares its
     * activity with the new one.
     */
    var componentContext: ContextWrapper? = null

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager created by another
     * thread.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null

    lateinit var analytics: AnalyticsTracker

    /**
     * Read from the raw context on first init; when true, getContext keeps returning the wrapper
     * even after the raw context is gone.
     */
    var disableGetContextFix = false

    val componentManagerLock = Any()

    /**
     * Guards inject so a second onAttach call, from either overload, does not fetch a new tracker.
     */
    var injected = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // Fails when a retained fragment is reattached to a different activity than its stored
        // wrapper was built from; the first attach passes because the wrapper is still null.
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = inflater.inflate(R.layout.fragment_compose, container, false) as ComposeView
        composeView.setContent {
            ForgotPasswordRoot(
                controller = composeView.findNavController(),
                analyticsTracker = analytics,
            )
        }
        return composeView
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning with a wrapper makes views inflated by this fragment receive the Hilt-aware
        // context instead of the plain activity context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the outer test skips the lock once a manager exists, and the
        // inner one stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun inject() {
        if (!injected) {
            injected = true
            // Casts the component to ScopedComponent and takes the tracker from its parent's
            // provider; analytics is lateinit, so reading it before this runs throws.
            analytics = (generatedComponent() as ScopedComponent)
                .parent.analyticsTrackerProvider.get()
        }
    }

    // Hands out the Hilt-wrapped context once the fragment is attached
    override fun getContext(): Context? {
        // Before attach or after detach the raw context is null, and unless the fix flag is
        // disabled this returns null rather than the cached wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }
}
