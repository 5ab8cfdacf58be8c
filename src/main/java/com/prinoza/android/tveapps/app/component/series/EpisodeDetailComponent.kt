/*
 * A TV episode detail view that shows one Data snapshot as text, a preview image and up to two
 * action buttons, and sends button clicks to a ClickListener along with the episode's MetaInfo.
 * Assigning data runs notifyDataChange, which picks each button's icon and hint from hasPlay,
 * isAuthRequired and progress, hides any unused button and then rebuilds accessibility. When the
 * component itself gains focus, it passes focus to the first visible button and stores its own
 * content description in the delegate that all buttons share. The first button then announces the
 * episode summary until focus moves to another button.
 */
package com.prinoza.android.tveapps.app.component.series

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.utils.FocusRedirectAccessibilityDelegate
import com.prinoza.android.tveapps.app.utils.extentions.loadPreview
import com.prinoza.android.tveapps.base.utils.extentions.getString
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.databinding.ComponentEpisodeDetailBinding

class EpisodeDetailComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    companion object {
        /**
         * Placeholder used until data is assigned; the click handlers compare against it with
         * data-class equality, so any Data equal to it field by field is also ignored.
         */
        private val default = Data("", "", "", "", "", PercentProgress(), false, true, false, "", MetaInfo.EMPTY)
    }

    private val binding = ComponentEpisodeDetailBinding.inflate(layoutInflater, this)
    var clickListener: ClickListener? = null

    /**
     * Set on the component itself; setupAccessibility gives it the first visible button as its
     * target.
     */
    private val focusRedirectAccessibilityDelegate = FocusRedirectAccessibilityDelegate()
    /**
     * One instance is shared by every child of llActionContainer, so componentContentDescription
     * applies to whichever button the accessibility service queries.
     */
    private val accessibilityDelegate = ComponentAccessibilityDelegate()

    var data: Data = default
        set(value) {
            // Every assignment, even of an equal value, rebinds all views and accessibility.
            field = value
            notifyDataChange()
        }

    /**
     * Runs when either button gains focus. The prefix is kept only while the first visible button
     * has focus. Once it is cleared, returning to the first button does not restore it, because
     * only onFocusChanged sets it.
     */
    private val buttonsFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            val firstButton = findFirstVisibleButton()
            if (firstButton == null || (v.id != firstButton.id)) {
                accessibilityDelegate.componentContentDescription = null
            }
        }
    }

    init {
        // Click priority is auth, then play, with info only when there is no play. Replay starts
        // from the beginning when progress is complete.
        binding.edabFirst.setOnClickListener {
            // Ignores clicks that arrive before real data has been bound.
            if (data == default) return@setOnClickListener

            // For example, hasPlay = true and isAuthRequired = true leads to onAuthClick, matching
            // the lock icon that notifyDataChange shows in that case.
            if (data.hasInfo && !data.hasPlay) {
                clickListener?.onInfoClick(data.metaInfo)
            } else if (data.isAuthRequired) {
                clickListener?.onAuthClick(data.metaInfo)
            } else {
                // Complete progress is shown with the replay icon, so the click restarts from the
                // beginning.
                if (data.progress.isComplete) {
                    clickListener?.onPlayClick(data.metaInfo, true)
                } else {
                    clickListener?.onPlayClick(data.metaInfo)
                }
            }
        }

        // This button is only visible in the resume case, and it always restarts from the
        // beginning.
        binding.edabSecond.setOnClickListener {
            if (data == default) return@setOnClickListener

            clickListener?.onPlayClick(data.metaInfo, true)
        }

        setAccessibilityDelegates()
        binding.edabFirst.onFocusChangeListener = buttonsFocusChangeListener
        binding.edabSecond.onFocusChangeListener = buttonsFocusChangeListener
    }

    private fun setAccessibilityDelegates() {
        ViewCompat.setAccessibilityDelegate(this, focusRedirectAccessibilityDelegate)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        if (gainFocus) {
            // Copies the container's summary into the shared delegate, so the button that receives
            // focus next announces it ahead of its own description.
            accessibilityDelegate.componentContentDescription = contentDescription
            requestActionButtonFocus()
        }
    }

    private fun requestActionButtonFocus() {
        val target = findFirstVisibleButton()
        target?.requestFocus()
    }

    /**
     * The child order in llActionContainer decides which button counts as first. Returns null when
     * both buttons are GONE.
     */
    private fun findFirstVisibleButton(): View? =
        binding.llActionContainer.children
            .firstOrNull { it.visibility == View.VISIBLE }


    /**
     * For example, hasPlay = true, isAuthRequired = false and progress started but not complete
     * gives Resume plus Play from beginning. With hasPlay = false and hasInfo = true, only More
     * info is shown.
     */
    private fun notifyDataChange() = with(binding) {
        tvName.text = data.name
        tvInfo.text = data.info
        tvNumberInfo.text = data.numberInfo
        tvDescription.text = data.description
        ivPreview.loadPreview(data.previewUrl)

        // The pair holds the first and second button. hasPlay wins over hasInfo here. A null side
        // means that button is hidden.
        val buttons = when {
            data.hasPlay -> {
                if (data.isAuthRequired) {
                    // The locked button gets a fresh PercentProgress() instead of data.progress.
                    EpisodeDetailActionButton.Data(
                        drawable = R.drawable.ic_action_lock,
                        progress = PercentProgress(),
                        hintText = getString(R.string.hint_lock)
                    ) to null
                } else if (data.progress.isComplete) {
                    EpisodeDetailActionButton.Data(
                        drawable = R.drawable.ic_action_replay,
                        progress = data.progress,
                        hintText = getString(R.string.watch_again)
                    ) to null
                } else {
                    if (!data.progress.hasProgress) {
                        EpisodeDetailActionButton.Data(
                            drawable = R.drawable.ic_card_play,
                            progress = data.progress,
                            hintText = getString(R.string.play)
                        ) to null
                    } else {
                        EpisodeDetailActionButton.Data(
                            drawable = R.drawable.ic_card_play,
                            progress = data.progress,
                            hintText = getString(R.string.resume)
                        ) to EpisodeDetailActionButton.Data(
                            drawable = R.drawable.ic_action_replay,
                            progress = data.progress,
                            hintText = getString(R.string.play_from_beginning)
                        )
                    }
                }
            }
            data.hasInfo -> {
                EpisodeDetailActionButton.Data(
                    drawable = R.drawable.ic_action_info,
                    progress = data.progress,
                    hintText = getString(R.string.more_info)
                ) to null
            }
            else -> null to null
        }

        // A null entry hides the matching button; a non-null entry binds and shows it.
        buttons.first?.let { binding.edabFirst.data = it }
        binding.edabFirst.visibility = if (buttons.first == null) View.GONE else View.VISIBLE
        // A hidden button keeps its last bound data, because only non-null entries are assigned.
        buttons.second?.let { binding.edabSecond.data = it }
        binding.edabSecond.visibility = if (buttons.second == null) View.GONE else View.VISIBLE
        // Runs after the visibility updates, so findFirstVisibleButton sees the new state.
        setupAccessibility()
    }

    private fun setupAccessibility() {
        binding.llActionContainer.children.forEach { button ->
            ViewCompat.setAccessibilityDelegate(button, accessibilityDelegate)
        }

        ViewCompat.setAccessibilityDelegate(this, focusRedirectAccessibilityDelegate)

        // Empty fields still leave separators; four empty values give ", , , ".
        contentDescription = listOf(
            data.metaInfo.episode,
            data.name,
            data.infoContentDescription,
            data.description
        ).joinToString(", ")

        val target = findFirstVisibleButton()

        // With no visible button, the redirect target stays as an earlier bind left it.
        if (target != null) {
            focusRedirectAccessibilityDelegate.setTarget(target)
        }
    }

    interface ClickListener {
        /**
         * fromBeginning defaults to false, which is the resume or play path.
         */
        fun onPlayClick(metaInfo: MetaInfo, fromBeginning: Boolean = false)
        fun onAuthClick(metaInfo: MetaInfo)
        fun onInfoClick(metaInfo: MetaInfo)
    }

    inner class ComponentAccessibilityDelegate : AccessibilityDelegateCompat() {
        var componentContentDescription: CharSequence? = null

        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat,
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)

            // Only when a prefix is set. For example, prefix "Pilot" and button description
            // "Resume" give "Pilot, Resume".
            componentContentDescription?.let { audioDesc ->
                val defaultDesc = host.contentDescription
                info.contentDescription = "$audioDesc, $defaultDesc"
            }
        }
    }

    /**
     * Text fields are already formatted for display. For button choice, hasPlay takes precedence
     * over hasInfo.
     */
    data class Data(
        val numberInfo: String,
        val name: String,
        val info: String,
        val description: String,
        val previewUrl: String,
        val progress: PercentProgress,
        val isAuthRequired: Boolean,
        val hasPlay: Boolean,
        val hasInfo: Boolean,
        val infoContentDescription: String,
        val metaInfo: MetaInfo
    )
}
