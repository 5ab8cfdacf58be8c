/*
 * Checks the fragment view binding delegates against a real fragment lifecycle in a Robolectric
 * activity. TestFragment holds two bindings: one built by a factory whose callback counts
 * creations in created, and one declared only by its type, for which TestBinding offers a static
 * bind. The test reads both before and after a detach and attach, which destroys the fragment's
 * view and then creates a new one.
 */
package com.prinoza.android.tveapps.base.utils.viewbinding

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewBindingDelegatesTest {

    class TestBinding(private val view: View) : ViewBinding {
        override fun getRoot() = view

        companion object {
            @JvmStatic
            fun bind(view: View) = TestBinding(view)
        }
    }

    class TestFragment : Fragment() {
        var created = 0
        /**
         * created counts the callback's calls, so it shows how often this binding was built.
         */
        val binding by viewBindingFragmentWithCallbacks({ TestBinding(it.requireView()) }, { created++ })
        val byClass: TestBinding by viewBindingFragment()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            FrameLayout(inflater.context)
    }

    @Test
    fun `the binding follows the fragment's view lifecycle`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = TestFragment()
        // commitNow runs the transaction at once, so the fragment's view exists before the
        // bindings are read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val first = fragment.binding
        assertSame(fragment.requireView(), first.root)
        // A second read on the same view returns the cached binding, and created staying at 1
        // shows the factory was not called again.
        assertSame(first, fragment.binding)
        assertSame(fragment.requireView(), fragment.byClass.root)
        assertEquals(1, fragment.created)

        // Detaching destroys the view; attaching again makes a new one, which is bound anew.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()

        val second = fragment.binding
        // The new view gets a new binding, so the one cached for the destroyed view must not be
        // handed out again.
        assertNotSame(first, second)
        assertSame(fragment.requireView(), second.root)
        assertSame(fragment.requireView(), fragment.byClass.root)
        // The factory ran once for each view: once before the detach and once after the attach.
        assertEquals(2, fragment.created)
    }
}
