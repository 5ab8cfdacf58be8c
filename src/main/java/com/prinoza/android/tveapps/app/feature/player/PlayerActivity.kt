/*
 * Hosts the player and sends key input first to the current navigation fragment when that is a
 * PlayerFragment, falling back to default handling otherwise. Back release calls its
 * onBackPressed, and gamepad A is rewritten as D-pad center. The activity closes on logout, when
 * recreated from saved state, or when the user leaves on builds where isAndroidBuild is true.
 */
package com.prinoza.android.tveapps.app.feature.player

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.feature.common.viewmodel.MainViewModel
import com.prinoza.android.tveapps.base.utils.extentions.copy
import com.prinoza.android.tveapps.base.utils.extentions.getCurrentNavigationFragment
import com.prinoza.android.tveapps.provider.BuildProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

class PlayerActivity : AppCompatActivity(R.layout.activity_player) {
    private val viewModel: MainViewModel by inject()
    private val buildProvider: BuildProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // A restored instance is finished instead of rebuilt, but super.onCreate must still run.
        if (savedInstanceState != null) {
            finish()
        }
        super.onCreate(savedInstanceState)
        // Collected in lifecycleScope, so the subscription is cancelled when the activity is
        // destroyed.
        viewModel.logoutUser
            .onEach { if (it) finish() }
            .launchIn(lifecycleScope)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        val playerFragment = supportFragmentManager.getCurrentNavigationFragment() as? PlayerFragment
        return if (playerFragment?.onKeyUp(keyCode, event) == true) {
            true
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        event ?: return super.dispatchKeyEvent(event)

        // Back is consumed on release and returns true even when no PlayerFragment is showing, so
        // default back handling never sees the key-up.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            (supportFragmentManager.getCurrentNavigationFragment() as? PlayerFragment)?.onBackPressed()
            return true
        }

        // Gamepad A acts as D-pad center
        if (event.keyCode == KeyEvent.KEYCODE_BUTTON_A) {
            return super.dispatchKeyEvent(event.copy(keyCode = KeyEvent.KEYCODE_DPAD_CENTER))
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val playerFragment = supportFragmentManager.getCurrentNavigationFragment() as? PlayerFragment
        return if (playerFragment?.onKeyDown(keyCode, event) == true) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (buildProvider.isAndroidBuild()) {
            finish()
        }
    }
}
