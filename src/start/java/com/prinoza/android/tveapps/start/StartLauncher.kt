package com.prinoza.android.tveapps.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import com.prinoza.android.tveapps.HostTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowViewRootImpl
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The host's part of `./start`: Robolectric creates the manifest's application (MainApplication)
 * and launches MainActivity, with the deep link from `start.uri` when given. It presses the keys
 * of `start.keys` one by one and, after the launch and after each key, prints the navigation
 * destinations, the visible texts and the focused view (also to target/start/report.txt) and
 * saves a screenshot under target/start/. As Android does, the top window (a showing dialog's, else
 * the activity's) has window focus and gets each key from the D-pad through its view root.
 */
@RunWith(HostTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class StartLauncher {

    @Test
    fun start() {
        val uri = System.getProperty("start.uri").orEmpty()
        val keys = System.getProperty("start.keys").orEmpty().split(' ', ',').filter { it.isNotBlank() }
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(MAIN_ACTIVITY) as Class<Activity>
        val intent = Intent(Intent.ACTION_MAIN)
        if (uri.isNotEmpty()) {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(uri)
        }
        // A TV has no touch screen: its windows start out of touch mode, so D-pad focus goes to the
        // views that are focusable, as on the device.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        stack += Robolectric.buildActivity(activityClass, intent).setup().windowFocusChanged(true)
        repeat(LAUNCH_SETTLES) { settle() }
        var current = topActivity()
        report(current, 0, if (uri.isEmpty()) "launch" else "launch $uri")
        keys.forEachIndexed { index, key ->
            val code = KEYS[key.lowercase()] ?: KeyEvent.keyCodeFromString("KEYCODE_${key.uppercase()}")
            require(code != KeyEvent.KEYCODE_UNKNOWN) { "unknown key: $key (try ${KEYS.keys})" }
            press(current, code)
            settle()
            current = topActivity()
            report(current, index + 1, "key $key")
        }
    }

    /** Lets the app's posted work, coroutines and stub-backend answers run for a while. */
    private fun settle() {
        repeat(SETTLE_ROUNDS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SETTLE_STEP_MS))
            Thread.sleep(SETTLE_STEP_MS)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The host's activity stack, the top last. */
    private val stack = mutableListOf<ActivityController<out Activity>>()

    /**
     * The host's part of startActivity and finish: the activity the app started last goes on top
     * of the stack (the one below it stops); a finished top one is destroyed and the one below it
     * comes back to the front. Returns the top activity.
     */
    private fun topActivity(): Activity {
        while (stack.size > 1 && stack.last().get().isFinishing) {
            stack.removeAt(stack.lastIndex).pause().stop().destroy()
            stack.last().restart().resume().windowFocusChanged(true)
            settle()
        }
        val started = shadowOf(stack.last().get().application).nextStartedActivity ?: return stack.last().get()
        val component = started.component ?: return stack.last().get()
        @Suppress("UNCHECKED_CAST")
        val next = Class.forName(component.className) as Class<Activity>
        stack.last().pause().stop()
        stack += Robolectric.buildActivity(next, started).setup().windowFocusChanged(true)
        settle()
        return topActivity()
    }

    /** The dialog showing over the activity, whose window is then the top one. */
    private fun topDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The top window's root view, with window focus as Android gives it. */
    private fun topRoot(activity: Activity): View {
        val dialog = topDialog() ?: return activity.window.decorView
        val root = dialog.window!!.decorView
        if (!root.hasWindowFocus()) {
            Shadow.extract<ShadowViewRootImpl>(root.viewRootImpl).callWindowFocusChanged(true)
            // Out of touch mode, as after a D-pad key, a new window's default view takes focus.
            if (!activity.window.decorView.isInTouchMode && root.findFocus() == null) root.requestFocusFromTouch()
            shadowOf(Looper.getMainLooper()).idle()
        }
        return root
    }

    /** A D-pad key, down then up, through the top window's view root. */
    private fun press(activity: Activity, code: Int) {
        val root = topRoot(activity)
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val event = KeyEvent(time, SystemClock.uptimeMillis(), action, code, 0, 0, -1, 0, 0, InputDevice.SOURCE_DPAD)
            root.viewRootImpl.dispatchInputEvent(event)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private val out = File("target/start").apply { deleteRecursively(); mkdirs() }
    private val reportFile = File(out, "report.txt")

    private fun println(line: String) {
        kotlin.io.println(line)
        reportFile.appendText(line + "\n")
    }

    private fun report(activity: Activity, step: Int, what: String) {
        println("== step $step: $what")
        println("activity: ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finishing)" else ""}")
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { printDestinations(it) }
        val texts = mutableListOf<String>()
        val root = topRoot(activity)
        if (root !== activity.window.decorView) println("dialog: ${topDialog()!!.javaClass.name}")
        collectTexts(root, texts)
        println("texts: " + texts.joinToString(" | "))
        println("focused: " + (root.findFocus()?.let { describe(it) } ?: "none"))
        val file = File(out, "step-$step.png")
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.path}")
        }
    }

    private fun printDestinations(fragment: Fragment) {
        if (fragment is NavHostFragment) {
            val destination = fragment.navController.currentDestination
            val name = destination?.let { runCatching { fragment.resources.getResourceEntryName(it.id) }.getOrNull() }
            println("destination: $name (${destination?.label ?: destination?.navigatorName})")
        }
        fragment.childFragmentManager.fragments.forEach { printDestinations(it) }
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && !view.text.isNullOrBlank()) texts += view.text.toString().replace('\n', ' ')
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }

    private fun describe(view: View): String {
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = mutableListOf<String>().also { collectTexts(view, it) }.firstOrNull()?.let { " \"$it\"" }.orEmpty()
        return "${view.javaClass.simpleName}${id?.let { " #$it" }.orEmpty()}$text"
    }

    private companion object {
        const val MAIN_ACTIVITY = "com.prinoza.android.tveapps.app.MainActivity"
        const val LAUNCH_SETTLES = 3
        const val SETTLE_ROUNDS = 20
        const val SETTLE_STEP_MS = 100L
        val KEYS = mapOf(
            "up" to KeyEvent.KEYCODE_DPAD_UP,
            "down" to KeyEvent.KEYCODE_DPAD_DOWN,
            "left" to KeyEvent.KEYCODE_DPAD_LEFT,
            "right" to KeyEvent.KEYCODE_DPAD_RIGHT,
            "center" to KeyEvent.KEYCODE_DPAD_CENTER,
            "ok" to KeyEvent.KEYCODE_DPAD_CENTER,
            "enter" to KeyEvent.KEYCODE_ENTER,
            "back" to KeyEvent.KEYCODE_BACK,
            "play" to KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
        )
    }
}
