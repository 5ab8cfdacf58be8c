/*
 * A TV detail panel for one series episode: assigning `data` rebinds its texts, the lock, play,
 * info and add/remove buttons, and the provider logo, then refreshes the accessibility text. When
 * the component itself gains focus, it passes focus to the first visible button in the action
 * container. Each button's focus change then rewrites the two hint lines. Clicks go to an optional
 * ClickListener, which gets the continue-watch episode in preference to the plain episode. Two
 * accessibility delegates share state: one covers the container and targets the first visible
 * button, and the other lets the buttons announce the component description after the component
 * gains focus.
 */
package com.prinoza.android.tveapps.app.component.series

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.component.glide.SimpleRequestListener
import com.prinoza.android.tveapps.app.utils.FocusRedirectAccessibilityDelegate
import com.prinoza.android.tveapps.base.utils.extentions.dp
import com.prinoza.android.tveapps.base.utils.extentions.getString
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.base.utils.extentions.loadImage
import com.prinoza.android.tveapps.base.utils.extentions.toMetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.model.program.Episode
import com.prinoza.android.tveapps.databinding.ComponentSeriesDetailBinding

class SeriesDetailComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = ComponentSeriesDetailBinding.inflate(layoutInflater, this)
    /**
     * Holds the component-level description that each action button prefixes to its own.
     * onFocusChanged sets it and the focus listener clears it.
     */
    private val componentAccessibilityDelegate = ComponentAccessibilityDelegate()
    private val focusRedirectAccessibilityDelegate =
        FocusRedirectAccessibilityDelegate()

    var clickListener: ClickListener? = null

    /**
     * A property initializer does not run the setter, so the views keep their layout defaults
     * until the first assignment. Each later assignment rebinds everything synchronously.
     */
    var data: Data = defaultState
        set(value) {
            field = value
            notifyDataChange()
        }

    /**
     * All four action buttons share this listener. notifyDataChange also calls it by hand, so the
     * hints follow new data while a button keeps focus.
     */
    private val actionFocusChangeListener = OnFocusChangeListener { view, hasFocus ->
        if (hasFocus) {
            val firstFocusableButton = findFirstVisibleButton()
            // The component description is dropped once focus reaches any button other than the
            // first visible one, so only the first button reached after entering the component
            // announces it.
            if (firstFocusableButton?.id != view.id) {
                componentAccessibilityDelegate.componentContentDescription = null
            }
        }

        // The pair is (action hint, episode hint), and losing focus clears both. For example,
        // ivPlay with no continue-watch episode and a partly watched episode gives (resume text,
        // episodeMetaInfo).
        val (hint, episodeHint) = when {
            !hasFocus -> "" to ""
            view.id == binding.ivLock.id -> context.getString(R.string.hint_lock) to ""
            view.id == binding.ivPlay.id -> {
                if (data.continueWatchEpisode != null) getPlayNextButtonHint() else getPlayButtonHint()
            }

            view.id == binding.ivInfo.id -> getString(R.string.more_info) to ""
            view.id == binding.ivAddRemove.id -> getAddRemoveButtonHint()
            else -> "" to ""
        }

        binding.tvActionHint.text = hint
        // The "| " prefix separates the episode hint from the action hint. An empty hint stays
        // empty, so no stray separator appears.
        binding.tvEpisodeActionHint.text = if (episodeHint.isNotEmpty()) "| $episodeHint" else episodeHint
    }

    init {
        // Only the bottom padding changes, to 12 dp; the other sides keep their current values.
        val verticalPadding = dp(12)
        setPadding(paddingLeft, paddingTop, paddingRight, verticalPadding)
        setupListeners()
        setAccessibilityDelegates()
    }

    private fun setupListeners() {
        binding.ivPlay.onFocusChangeListener = actionFocusChangeListener
        binding.ivLock.onFocusChangeListener = actionFocusChangeListener
        binding.ivInfo.onFocusChangeListener = actionFocusChangeListener
        binding.ivAddRemove.onFocusChangeListener = actionFocusChangeListener
        binding.ivLock.setOnClickListener {
            // Without an episode, tapping the lock does nothing.
            data.episode?.let { clickListener?.requestAuthClick(it.metaInfo) }
        }
        binding.ivInfo.setOnClickListener {
            clickListener?.onEpisodeInfoClick()
        }
        binding.ivAddRemove.setOnClickListener {
            if (data.isInMyList) {
                clickListener?.onRemoveClick()
            } else {
                clickListener?.onAddClick()
            }
        }
        binding.ivPlay.setOnClickListener {
            // The continue-watch episode takes priority over the plain episode.
            if (data.continueWatchEpisode != null) {
                // Past the end credits, playback starts over
                clickListener?.onEpisodePlayClick(
                    data.continueWatchEpisode!!.toMetaInfo(),
                    data.continueWatchEpisode!!.progressPosition > data.continueWatchEpisode!!.endCreditsStartTime
                )
            } else {
                // A completed episode is played from the start. With no episode the click is
                // ignored.
                data.episode?.let {
                    clickListener?.onEpisodePlayClick(
                        it.metaInfo,
                        it.progress.isComplete
                    )
                }

            }
        }
    }

    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Entering the component stores its description for the buttons' delegate and moves focus
        // to the first visible button. If no button is visible, focus stays on the container.
        if (gainFocus) {
            componentAccessibilityDelegate.componentContentDescription = contentDescription
            val firstFocusableButton = findFirstVisibleButton()
            firstFocusableButton?.requestFocus()
        }
    }

    private fun findFirstVisibleButton(): View? {
        // This checks visibility only, not focusability, and returns null when every child is
        // hidden.
        return binding.llActionContainer.children.firstOrNull { it.visibility == View.VISIBLE }
    }

    private fun notifyDataChange() {
        binding.tvTitle.text = data.title
        binding.tvCta.text = data.cta
        binding.tvSeasonInfo.text = data.info

        // The CTA text is shown only while the content is locked.
        binding.tvCta.isVisible = data.isLocked

        // The expiry icon and text appear together whenever expireText is non-empty.
        binding.ivExpired.isVisible = data.expireText.isNotEmpty()
        binding.tvExpired.isVisible = data.expireText.isNotEmpty()
        binding.tvExpired.text = data.expireText

        val iconRes = if (data.isInMyList) {
            R.drawable.ic_feature_component_action_remove
        } else {
            R.drawable.ic_action_add
        }
        binding.ivAddRemove.setImageResource(iconRes)

        // The hint of the currently focused button is recomputed here, before the visibility
        // updates below run.
        binding.llActionContainer.focusedChild?.let {
            actionFocusChangeListener.onFocusChange(it, true)
        }
        // Lock and play never show together, and isHidePlay hides both. With defaultState (locked,
        // hidden) neither is visible.
        binding.ivLock.isVisible = data.isLocked && !data.isHidePlay
        binding.ivPlay.isVisible = !data.isLocked && !data.isHidePlay
        // The description text is only used to decide whether the info button is visible.
        binding.ivInfo.isVisible = data.description.isNotEmpty()
        // The two SimpleRequestListener callbacks show or hide the gSignIn group, depending on how
        // the provider image request ends.
        binding.ivSignedInWith.loadImage(data.providerUrl) {
            this.addListener(
                SimpleRequestListener(
                    { binding.gSignIn.visibility = View.VISIBLE },
                    { binding.gSignIn.visibility = View.GONE }
                )
            )
        }

        setupAccessibility()
    }

    private fun setupAccessibility() {
        binding.ivAddRemove.contentDescription =
            getString(if (data.isInMyList) R.string.remove_from_my_list else R.string.add_to_my_list)

        // The label is "resume" only for an episode that has progress and is not complete. A null
        // episode gives "play". This check looks only at `episode`, not at the continue-watch
        // episode.
        binding.ivPlay.contentDescription =
            resources.getString(if (data.episode?.progress?.let { it.hasProgress && !it.isComplete } == true) R.string.resume else R.string.play)

        contentDescription = data.contentDescription

        // The target is reset on every data change, because the first visible button depends on
        // isLocked and isHidePlay.
        val firstFocusableButton = findFirstVisibleButton()
        firstFocusableButton?.let {
            focusRedirectAccessibilityDelegate.setTarget(it)
        }
    }

    private fun setAccessibilityDelegates() {
        // Only children present at init get the shared delegate. Buttons added later would not
        // prefix the component description.
        ViewCompat.setAccessibilityDelegate(this, focusRedirectAccessibilityDelegate)
        binding.llActionContainer.children.forEach {
            ViewCompat.setAccessibilityDelegate(it, componentAccessibilityDelegate)
        }
    }


    data class Data(
        val episode: Episode?,
        val title: String,
        val cta: String,
        val info: String,
        val expireText: String,
        val description: String,
        val isInMyList: Boolean,
        val providerUrl: String,
        val isLocked: Boolean,
        val isHidePlay: Boolean,
        val contentDescription: String,
        val continueWatchEpisode: VideoDetails?
    )

    interface ClickListener {
        fun requestAuthClick(metaInfo: MetaInfo)
        /**
         * When playFromStart is omitted, it defaults to false.
         */
        fun onEpisodePlayClick(metaInfo: MetaInfo, playFromStart: Boolean = false)
        fun onEpisodeInfoClick(metaInfo: MetaInfo)
        fun onEpisodeInfoClick()
        fun onAddClick()
        fun onRemoveClick()
    }

    /**
     * A no-op base, so callers can override only the callbacks they need.
     */
    class SimpleClickListener : ClickListener {
        override fun requestAuthClick(metaInfo: MetaInfo) {}
        override fun onEpisodePlayClick(metaInfo: MetaInfo, playFromStart: Boolean) {}
        override fun onEpisodeInfoClick(metaInfo: MetaInfo) {}
        override fun onEpisodeInfoClick() {}
        override fun onAddClick() {
        }

        override fun onRemoveClick() {
        }
    }

    companion object {
        /**
         * Starts locked with play hidden, so neither the lock nor the play button shows before
         * real data arrives.
         */
        private val defaultState = Data(
            episode = null,
            title = "",
            cta = "",
            info = "",
            expireText = "",
            description = "",
            isInMyList = false,
            providerUrl = "",
            isLocked = true,
            isHidePlay = true,
            contentDescription = "",
            continueWatchEpisode = null,
        )
    }

    inner class ComponentAccessibilityDelegate : AccessibilityDelegateCompat() {
        var componentContentDescription: CharSequence? = null
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            componentContentDescription?.let {
                // The announcement reads "component description, button description", for example
                // the series text followed by "Play".
                info.contentDescription = "$it, ${host.contentDescription}"
            }
        }
    }

    private fun getAddRemoveButtonHint(): Pair<String, String> {
        val hint = if (data.isInMyList) {
            getString(R.string.remove_from_my_list)
        } else {
            getString(R.string.add_to_my_list)
        }
        return hint to ""
    }

    /**
     * A preview yields the preview label with no episode hint. Otherwise the label is resume or
     * play, with episodeMetaInfo as the episode hint. A missing episode yields two empty strings.
     */
    private fun getPlayButtonHint(): Pair<String, String> {
        return data.episode?.let { episode ->
            if (episode.metaInfo.contentType == ContentType.PREVIEW) {
                getString(R.string.preview) to ""
            } else {
                val buttonTextRes = if (episode.progress.hasProgress && !episode.progress.isComplete) {
                    R.string.resume
                } else {
                    R.string.play
                }
                getString(buttonTextRes) to episode.episodeMetaInfo
            }
        } ?: ("" to "")
    }


    private fun getPlayNextButtonHint(): Pair<String, String> {
        return data.continueWatchEpisode?.let { continueWatchEpisode ->
            if (continueWatchEpisode.toMetaInfo().contentType == ContentType.PREVIEW) {
                getString(R.string.preview) to ""
            } else {
                // No progress at season 1 episode 1 counts as a new show and gets "play".
                val isNewShow = !continueWatchEpisode.percentageProgress.hasProgress
                        && continueWatchEpisode.episodeNumber == 1
                        && continueWatchEpisode.seasonNumber == 1

                // Progress at or before endCreditsStartTime gives "resume". Anything else, such as
                // season 2 episode 4 with no progress, gives "play next episode".
                val buttonTextRes = when {
                    isNewShow -> R.string.play
                    continueWatchEpisode.percentageProgress.hasProgress && continueWatchEpisode.progressPosition <= continueWatchEpisode.endCreditsStartTime -> R.string.resume
                    else -> R.string.play_next_episode
                }

                getString(buttonTextRes) to continueWatchEpisode.seasonAndEpisode
            }
        } ?: ("" to "")
    }
}
