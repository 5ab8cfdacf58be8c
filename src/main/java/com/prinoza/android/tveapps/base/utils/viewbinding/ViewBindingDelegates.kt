package com.prinoza.android.tveapps.base.utils.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on the first read and keeps the binding until the view lifecycle is
 * destroyed; a read after that binds the new view. onBindingCreated runs once per binding.
 */
fun <F : Fragment, VB : ViewBinding> F.viewBindingFragmentWithCallbacks(
    bind: (F) -> VB,
    onBindingCreated: (VB) -> Unit,
): ReadOnlyProperty<F, VB> = object : ReadOnlyProperty<F, VB> {
    private var binding: VB? = null

    override fun getValue(thisRef: F, property: KProperty<*>): VB = binding ?: bind(thisRef).also {
        binding = it
        thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        onBindingCreated(it)
    }
}

fun <VB : ViewBinding> emptyVbCallback(): (VB) -> Unit = {}

/**
 * Binds the fragment's view with bind, for as long as the view lives.
 */
fun <VB : ViewBinding> Fragment.viewBinding(bind: (View) -> VB): ReadOnlyProperty<Fragment, VB> =
    viewBindingFragmentWithCallbacks({ bind(it.requireView()) }, emptyVbCallback())

/**
 * As viewBinding; without bind, the static bind(View) of the binding class is used.
 */
inline fun <reified VB : ViewBinding> Fragment.viewBindingFragment(
    noinline bind: (View) -> VB = { VB::class.java.getMethod("bind", View::class.java).invoke(null, it) as VB },
): ReadOnlyProperty<Fragment, VB> = viewBinding(bind)
