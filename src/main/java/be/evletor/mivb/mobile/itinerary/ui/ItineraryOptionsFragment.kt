package be.evletor.mivb.mobile.itinerary.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import be.evletor.mivb.mobile.R
import com.google.android.gms.internal.mlkit_vision_barcode.nc_2
import com.google.android.gms.internal.mlkit_vision_barcode.od_2
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2
import injection.ItineraryOptionsFragmentGeneratedInjector
import jt.i_2
import jt.m_2
import lt.b_2

class ItineraryOptionsFragment : Fragment(), b_2 {
    @JvmField
    var componentContext: m_2? = null

    /**
     * Volatile so the unlocked null check in f() never sees a partly built manager.
     */
    @Volatile
    @JvmField
    var componentManager: i_2? = null

    @JvmField
    var disableGetContextFix = false

    @JvmField
    val componentManagerLock = Any()

    @JvmField
    var injected = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val currentContext = componentContext
        // A repeat attach is allowed only while componentContext is null or i_2.b of it is this
        // same activity.
        vf_2.a(
            currentContext == null || i_2.b(currentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        // Both onAttach overloads can run for one attach; the flag keeps the injection cast to a
        // single run.
        if (!injected) {
            injected = true
            f() as ItineraryOptionsFragmentGeneratedInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            f() as ItineraryOptionsFragmentGeneratedInjector
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = (inflater.inflate(R.layout.fragment_compose, container, false) as ComposeView)
        .apply {
            setContent { ItineraryOptionsRoot() }
        }

    // Inflaters handed out by this fragment resolve against the component-aware context.
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(m_2(inflater, this))
    }

    // Lazily creates the component manager, guarded by double-checked locking.
    override fun f(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = i_2(this)
                }
            }
        }
        // Never null here, since the locked block assigns it before any return.
        return componentManager!!.f()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = od_2.a(this, super.defaultViewModelProviderFactory)

    fun initializeComponentContext() {
        // Built once per fragment instance; later attaches keep the first context and the flag
        // read then.
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = m_2(context, this)
            disableGetContextFix = nc_2.a(super.getContext())
        }
    }

    // Returns the wrapped context; null while detached unless the fix is disabled.
    override fun getContext(): Context? {
        // A null base context means the fragment is detached, so the wrapper is not handed out.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }
}
