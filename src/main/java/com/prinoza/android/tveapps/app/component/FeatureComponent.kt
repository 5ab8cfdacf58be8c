/*
 * Displays one featured content item as a ConstraintLayout: a logo or text title, metadata text, a
 * watch-progress bar and a row of action buttons, all driven by assigning the data property.
 * Assigning data rebinds every view and sets button visibility from ActionState. It then refreshes
 * the accessibility text and, if an action already has focus, re-runs the shared focus listener
 * for it. That listener keeps the hint text and progress bar in step as focus moves between
 * buttons. The focus overrides remember the last focused button and report left or right exits
 * past the end buttons to onFocusChange, while two accessibility delegates prefix button
 * descriptions and point the container at its first visible button.
 */
package com.prinoza.android.tveapps.app.component

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.component.glide.SimpleRequestListener
import com.prinoza.android.tveapps.app.utils.FocusRedirectAccessibilityDelegate
import com.prinoza.android.tveapps.base.utils.extentions.doPost
import com.prinoza.android.tveapps.base.utils.extentions.getString
import com.prinoza.android.tveapps.base.utils.extentions.hasAccessibilityFocus
import com.prinoza.android.tveapps.base.utils.extentions.isDescendantOf
import com.prinoza.android.tveapps.base.utils.extentions.loadImage
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.databinding.FeatureComponentBinding

class FeatureComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.featureComponentStyle,
    defStyleRes: Int = R.style.FeatureComponentStyle
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    //region fields
    internal val binding: FeatureComponentBinding =
        FeatureComponentBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The initializer does not run the setter, so views keep their layout defaults until the first
     * assignment; every assignment, even of an equal value, rebinds all views.
     */
    var data: Data = defaultData
        set(value) {
            field = value
            notifyDataChange()
        }

    var onLockClick: ((data: Data) -> Unit)? = null
    /**
     * forceRestart is false when ivPlay is clicked and true when ivPlayFromBeginning is clicked.
     */
    var onPlayClick: ((data: Data, forceRestart: Boolean) -> Unit)? = null
    /**
     * Fired by both ivInfo and ivCollection, so the callback alone cannot tell the two apart.
     */
    var onInfoClick: ((data: Data) -> Unit)? = null
    /**
     * Receives a View.FOCUS_* direction when focus tries to move past an end button, and on every
     * call of the single-argument focusSearch.
     */
    var onFocusChange: ((focusDirection: Int) -> Unit)? = null


    private val featureAccessibilityDelegate = FeatureAccessibilityDelegate()
    private val focusRedirectAccessibilityDelegate = FocusRedirectAccessibilityDelegate()

    /**
     * One listener serves all five action buttons, so v.id picks the hint; when a button loses
     * focus the hint becomes empty and the progress bar is hidden.
     */
    private val actionFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
        val firstBtn = findFirstVisibleButton()
        // Focusing any button other than the first visible one clears the prefix, so the component
        // description is read only with the first button after focus enters.
        if (hasFocus && (firstBtn == null || v.id != firstBtn.id)) {
            featureAccessibilityDelegate.featureContentDescription = null
        }

        // Progress visibility is set before the text because the ivPlay branch reads
        // lpiWatchProgress.isVisible to choose between resume and play.
        binding.tvActionHint.doPost { textView ->
            binding.lpiWatchProgress.visibility =
                if (hasFocus && data.progress.hasProgress) View.VISIBLE
                else View.GONE

            val text = if (!hasFocus) "" else when (v.id) {
                binding.ivLock.id -> context.getString(R.string.hint_lock)
                binding.ivPlay.id -> if (binding.lpiWatchProgress.isVisible) context.getString(R.string.resume) else context.getString(
                    R.string.play
                )

                // A complete progress offers watch again instead of play from beginning.
                binding.ivPlayFromBeginning.id -> if (data.progress.isComplete) context.getString(
                    R.string.watch_again
                ) else context.getString(
                    R.string.play_from_beginning
                )

                binding.ivInfo.id -> getMoreInfoString(data.metaInfo.contentType)
                binding.ivCollection.id -> textView.getString(R.string.more_topics)
                else -> ""
            }
            textView.text = text
        }
    }
    //endregion

    //region Override Methods
    init {

        setListeners()
        setAccessibilityDelegates()
    }

    private var lastFocusedButton: View? = null
    /**
     * Focus landing on the layout itself is passed on to a button, and the layout's
     * contentDescription becomes the prefix for button announcements.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) {
            featureAccessibilityDelegate.featureContentDescription = contentDescription
            // Falls back to the first visible button; the saved button is cleared only by
            // resetFocusedSavedButton, not by a data change, and with no visible button nothing is
            // focused.
            if (lastFocusedButton == null) {
                lastFocusedButton = findFirstVisibleButton()
            }
            lastFocusedButton?.requestFocus()
        }
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        // Leaving past the first or last visible button is reported to onFocusChange instead of moving focus
        if (direction == View.FOCUS_LEFT && focused == findFirstVisibleButton()) {
            onFocusChange?.invoke(direction)
            // Returning null leaves focus where it is.
            return null
        } else if (direction == View.FOCUS_RIGHT && focused == findLastVisibleButton()) {
            onFocusChange?.invoke(direction)
            return null
        }

        // Perform the default focusSearch behavior
        val result = super.focusSearch(focused, direction)
        // Only results inside this layout are remembered: with Play and Restart visible, pressing
        // right from Play saves Restart as the button to return to.
        if (result?.isDescendantOf(this) == true) {
            lastFocusedButton = result
        }
        return result
    }

    /**
     * This overload reports every direction to onFocusChange before running the default search.
     */
    override fun focusSearch(direction: Int): View? {
        onFocusChange?.invoke(direction)
        return super.focusSearch(direction)
    }
    //endregion

    //region Logic

    internal fun getMoreInfoString(contentType: ContentType?) = when (contentType) {
        ContentType.EPISODE -> context.getString(R.string.more_about_episode)
        ContentType.SPECIAL -> context.getString(R.string.more_about_special)
        ContentType.SHOW -> context.getString(R.string.more_about_show)
        ContentType.MOVIE -> context.getString(R.string.more_about_movie)
        else -> {
            // Null and any other content type fall back to the generic label.
            context.getString(R.string.more_info)
        }
    }

    /**
     * Runs from init after the binding is inflated, so every button view already exists.
     */
    private fun setListeners() {
        binding.ivLock.onFocusChangeListener = actionFocusChangeListener
        binding.ivPlay.onFocusChangeListener = actionFocusChangeListener
        binding.ivPlayFromBeginning.onFocusChangeListener = actionFocusChangeListener
        binding.ivInfo.onFocusChangeListener = actionFocusChangeListener
        binding.ivCollection.onFocusChangeListener = actionFocusChangeListener

        binding.ivLock.setOnClickListener {
            onLockClick?.invoke(data)
        }
        binding.ivPlay.setOnClickListener {
            onPlayClick?.invoke(data, false)
        }
        binding.ivPlayFromBeginning.setOnClickListener {
            onPlayClick?.invoke(data, true)
        }

        binding.ivInfo.setOnClickListener {
            onInfoClick?.invoke(data)
        }
        binding.ivCollection.setOnClickListener {
            onInfoClick?.invoke(data)
        }
    }


    /**
     * The container delegate gets its target later, in setupAccessibility; all buttons share one
     * delegate instance, so one prefix covers whichever button is read.
     */
    private fun setAccessibilityDelegates() {
        ViewCompat.setAccessibilityDelegate(this, focusRedirectAccessibilityDelegate)
        binding.llActionContainer.children.forEach {
            ViewCompat.setAccessibilityDelegate(it, featureAccessibilityDelegate)

        }
    }

    /**
     * Logo and title are exclusive: the request listener shows the logo on success and falls back
     * to the text title on error.
     */
    private fun notifyDataChange() {
        binding.ivLogo.loadImage(
            logo = data.logo,
            requestBuilder = {
                listener(
                    SimpleRequestListener(
                        onSuccess = {
                            binding.ivLogo.isVisible = true
                            binding.tvTitle.isVisible = false
                        },
                        onError = {
                            binding.ivLogo.isVisible = false
                            binding.tvTitle.isVisible = true
                        }
                    )
                )
                preload()
            }
        )
        binding.tvCta.text = data.cta
        binding.tvTitle.text = data.title
        binding.tvEpisode.text = data.subtitle
        binding.tvEpisode.isVisible = data.subtitle.isNotEmpty()
        binding.tvGenres.text = data.genres
        binding.tvGenres.isVisible = data.genres.isNotEmpty()
        // The separator appears only when both subtitle and genres are non-empty; an empty genres
        // string hides both genres and separator.
        binding.tvSeparator.isVisible =
            binding.tvGenres.isVisible && binding.tvEpisode.isVisible
        binding.tvDescription.text = data.description

        binding.ivLock.isVisible = data.actions.hasLock
        binding.ivPlay.isVisible = data.actions.hasPlay
        binding.ivPlayFromBeginning.isVisible = data.actions.hasPlayFromBeginning
        binding.ivInfo.isVisible = data.actions.hasInfo
        binding.ivCollection.isVisible = data.actions.hasCollection

        binding.lpiWatchProgress.progress = data.progress()

        // Replaying the listener for the focused button makes the hint and progress bar match the
        // new data without waiting for a focus change.
        binding.llActionContainer.focusedChild?.let {
            actionFocusChangeListener.onFocusChange(it, true)
        }

        setupAccessibility(data)
    }

    private fun setupAccessibility(data: Data) {
        binding.apply {
            // Descriptions follow the hint rules: hasProgress picks resume over play, and
            // isComplete picks watch again over restart.
            ivPlay.contentDescription = resources.getString(
                if (data.progress.hasProgress) R.string.cd_featured_resume
                else R.string.cd_featured_play
            )
            ivPlayFromBeginning.contentDescription = resources.getString(
                if (data.progress.isComplete) R.string.cd_featured_watch_again
                else R.string.cd_featured_restart
            )
        }

        // Set the component's content description
        contentDescription = data.contentDescription

        // With no visible button, the redirect target keeps whatever was set for earlier data.
        findFirstVisibleButton()?.let {
            focusRedirectAccessibilityDelegate.setTarget(it)
        }
    }

    /**
     * Follows the container's child order; only children whose visibility is VISIBLE count, so
     * GONE and INVISIBLE buttons are skipped.
     */
    private fun findFirstVisibleButton(): View? {
        return binding.llActionContainer.children.firstOrNull { it.isVisible }
    }

    private fun findLastVisibleButton(): View? {
        return binding.llActionContainer.children.filter { it.isVisible }.lastOrNull()
    }

    //endregion

    //region Public Methods
    fun resetFocusedSavedButton() {
        // The next focus gain on the layout then starts from the first visible button.
        lastFocusedButton = null
    }
    //endregion

    //region Internal Classes

    inner class FeatureAccessibilityDelegate : AccessibilityDelegateCompat() {
        /**
         * Set when the layout gains focus and cleared when a non-first button gains focus; while
         * set, every button's node carries the prefix.
         */
        var featureContentDescription: CharSequence? = null

        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            val cd = featureContentDescription
            if (cd != null) {
                // A prefix "Featured title" and a button description "Play" are announced as
                // "Featured title, Play".
                info.contentDescription = "$cd, ${host.contentDescription}"
            }
        }
    }

    override fun isImportantForAccessibility(): Boolean {
        // Returns false while this layout holds accessibility focus and otherwise defers to the
        // default.
        return if (hasAccessibilityFocus()) {
            false
        } else super.isImportantForAccessibility()
    }
    //endregion

    //region Common Types ================================================================================================================
    data class Data(
        val cta: String,
        val title: String,
        val logo: String,
        val subtitle: String,
        val genres: String,
        val description: String,
        val posterUrl: String,

        val actions: ActionState = ActionState(),
        val progress: PercentProgress,
        val metaInfo: MetaInfo,
        val analyticInfo: AnalyticInfo = AnalyticInfo.EMPTY,
        val contentDescription: String? = null
    )

    /**
     * By default only play and play-from-beginning are shown.
     */
    data class ActionState(
        val hasLock: Boolean = false,
        val hasPlay: Boolean = true,
        val hasPlayFromBeginning: Boolean = true,
        val hasInfo: Boolean = false,
        val hasCollection: Boolean = false
    )

    companion object {
        /**
         * Empty strings hide the subtitle, genres and separator once this data is bound.
         */
        val defaultData = Data(
            cta = "",
            title = "",
            logo = "",
            subtitle = "",
            genres = "",
            description = "",
            actions = ActionState(),
            posterUrl = "",
            progress = PercentProgress(),
            metaInfo = MetaInfo.EMPTY,
            contentDescription = ""
        )
    }
    //endregion
}
