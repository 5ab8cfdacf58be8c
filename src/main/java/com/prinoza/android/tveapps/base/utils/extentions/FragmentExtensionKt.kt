package com.prinoza.android.tveapps.base.utils.extentions

import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.getSystemService
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * Handles back presses while the fragment's view lives.
 */
fun Fragment.onBackPressListener(onBackPressed: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPressed() }
}

fun Fragment.showToast(message: String): Toast = requireContext().showToast(message)

fun Fragment.showLongToast(message: String): Toast = requireContext().showLongToast(message)

fun Fragment.hideSoftInputFromWindow() {
    requireContext().getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(view?.windowToken, 0)
}

/**
 * The fragment shown by the navigation host that is this manager's primary navigation fragment.
 */
fun FragmentManager.getCurrentNavigationFragment() =
    primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()

/**
 * Collects the flow in scope while its lifecycle is at least started.
 */
fun <T> Flow<T>.launchWhenStartedIn(scope: LifecycleCoroutineScope): Job = scope.launchWhenStarted { collect() }

fun <T> Flow<T>.launchWhenResumedIn(scope: LifecycleCoroutineScope): Job = scope.launchWhenResumed { collect() }
