/*
 * Shows a program's detail panel: preview image, title, metadata, action buttons and a vertical
 * list of related sections that share one ConstraintLayout. Focus decides the layout: while the
 * list holds focus the panel collapses, and focus anywhere else expands it, animated by swapping
 * between two ConstraintSets. setData fills every view, picks which action buttons are visible and
 * re-targets focus. A shared focus listener and two accessibility delegates keep the hint text and
 * spoken descriptions in line with the focused button. The expanded flag survives recreation
 * through SavedState, and clicks are forwarded to a replaceable ClickListener.
 */
package com.prinoza.android.tveapps.app.component

import android.content.Context
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.component.glide.SimpleRequestListener
import com.prinoza.android.tveapps.app.component.recyclerview.VerticalSpaceDividerItemDecoration
import com.prinoza.android.tveapps.app.feature.common.adapter.BoxArtGridDelegatingAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.BoxArtItemDelegatingAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.BoxArtRowDelegationAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.StandardItemDelegationAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.StandardRowDelegatingAdapter
import com.prinoza.android.tveapps.app.feature.common.model.ListSection
import com.prinoza.android.tveapps.app.feature.detail.ExpandedDialogParams
import com.prinoza.android.tveapps.app.utils.FocusRedirectAccessibilityDelegate
import com.prinoza.android.tveapps.app.utils.extentions.alignToFixedPositionFromTop
import com.prinoza.android.tveapps.app.utils.extentions.loadPreview
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.ComposableAdapter
import com.prinoza.android.tveapps.base.utils.extentions.forbidNextLeftFocus
import com.prinoza.android.tveapps.base.utils.extentions.forbidNextRightFocus
import com.prinoza.android.tveapps.base.utils.extentions.forbidNextUpFocus
import com.prinoza.android.tveapps.base.utils.extentions.getLong
import com.prinoza.android.tveapps.base.utils.extentions.getString
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.base.utils.extentions.loadImage
import com.prinoza.android.tveapps.core.domain.mapper.qaJson
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.databinding.ProgramDetailComponentBinding
import com.prinoza.android.tveapps.utils.model.Millisecond

class ProgramDetailInfoComponent @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0, defRes: Int = 0
) : ConstraintLayout(context, attr, defStyle, defRes) {

    /**
     * Defaults to a listener whose methods do nothing, so clicks before a real listener is
     * assigned are silently ignored.
     */
    var clickListener: ClickListener = SimpleClickListener()

    /**
     * Assigned only in setData; the focus listener, the my-list click and doDetailTransition check
     * isInitialized, while other handlers assume setData has already run.
     */
    private lateinit var data: Data

    private val binding = ProgramDetailComponentBinding.inflate(layoutInflater, this)
    /**
     * Built lazily from delegate adapters; standard cards needing auth are routed to onAuthClick,
     * and every other card goes to onCardClick.
     */
    private val adapter by lazy {
        ComposableAdapter {
            add(StandardRowDelegatingAdapter())
            add(StandardItemDelegationAdapter(onItemClick = {
                if (it.requiredAuth) {
                    clickListener.onAuthClick(it.metaInfo)
                } else {
                    clickListener.onCardClick(it.metaInfo, it.analyticInfo)
                }
            }))
            add(BoxArtRowDelegationAdapter())
            add(BoxArtGridDelegatingAdapter())
            add(BoxArtItemDelegatingAdapter {
                clickListener.onCardClick(it.metaInfo, it.analyticInfo)
            })
        }
    }

    private val componentAccessibilityDelegate = AccessibilityDelegate()
    private val focusRedirectAccessibilityDelegate = FocusRedirectAccessibilityDelegate()
    /**
     * Shared by all four action buttons, so every branch tells the buttons apart by view id.
     */
    private val focusChangeListener = OnFocusChangeListener { v, hasFocus ->
        val firstVisibleButton = findFirstVisibleButton()
        // Only the first visible button keeps the panel-level prefix; any other button clears it
        // so only the first button is announced with that prefix.
        if (hasFocus && (firstVisibleButton?.id != v.id)) {
            componentAccessibilityDelegate.contentDescription = null
        }
        // The bar shows only while a button is focused and some progress exists, matching the rule
        // used in setData.
        binding.lpiWatchProgress.isVisible = hasFocus && binding.lpiWatchProgress.progress > 0
        binding.tvActionHint.text = if (hasFocus) {
            when (v.id) {
                binding.ivLock.id -> context.getString(R.string.hint_lock)
                binding.ivPlay.id -> {
                    when {
                        // Reuses the visibility just computed above, so "resume" appears exactly
                        // when progress is above zero.
                        binding.lpiWatchProgress.isVisible -> context.getString(R.string.resume)
                        this::data.isInitialized && data.metaInfo.videoDuration == Millisecond.zero -> context.getString(R.string.preview)
                        else -> context.getString(R.string.play)
                    }
                }

                binding.ivPlayFromStart.id -> {
                    // MAX_PROGRESS (100) marks a finished watch, e.g. progress 100 gives "watch
                    // again" and 60 gives "play from beginning".
                    if (binding.lpiWatchProgress.progress == MAX_PROGRESS) {
                        context.getString(R.string.watch_again)
                    } else {
                        context.getString(R.string.play_from_beginning)
                    }
                }

                binding.ivExist.id -> {
                    if (this::data.isInitialized) {
                        if (data.actions.inMyList) context.getString(R.string.remove_from_my_list)
                        else context.getString(R.string.add_to_my_list)
                    } else {
                        ""
                    }
                }

                else -> ""
            }
        } else {
            ""
        }
    }

    /**
     * Starts expanded to match the constraints cloned from the inflated layout; the setter runs
     * the transition only on a real change, so repeated focus events with the same outcome do
     * nothing.
     */
    private var isExpanded: Boolean = true
        set(value) {
            if (value != field) {
                field = value
                onCollapseExpandedChange(isExpanded)
            }
        }

    /**
     * Collapsed constraints come from a separate layout resource and expanded ones are snapshotted
     * from this view.
     */
    private val collapsed = ConstraintSet().apply {
        load(context, R.layout.program_detail_component_collapsed)
    }
    /**
     * Field initializers run in order, so binding has already inflated the children by the time
     * this clone captures their constraints.
     */
    private val expanded = ConstraintSet().apply {
        clone(this@ProgramDetailInfoComponent)
    }
    /**
     * Null unless setData found between 1 and 7 days left; read by hasExpireText and passed to the
     * expanded dialog.
     */
    private var expiredText: String? = null

    init {
        // Needed so onSaveInstanceState and onRestoreInstanceState carry the expanded flag.
        isSaveEnabled = true

        // Covers only the buttons present in the inflated container.
        setAccessibilityDelegates()
        with(binding.vgvList) {
            addItemDecoration(
                VerticalSpaceDividerItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.index_vertical_divider_space)
                )
            )
            alignToFixedPositionFromTop(0)
            adapter = this@ProgramDetailInfoComponent.adapter
        }

        with(binding.tvMore) {
            forbidNextUpFocus()
            forbidNextRightFocus()
            forbidNextLeftFocus()
        }
        // Opens the full-detail dialog with the same text shown here plus the computed expiry
        // label.
        binding.tvMore.setOnClickListener {
            findNavController().navigate(
                NavGraphMainDirections.actionToExpandedDetailInfo(
                    ExpandedDialogParams(
                        background = data.previewUrl,
                        expired = expiredText,
                        title = data.title,
                        info = data.info,
                        genres = data.generes,
                        description = data.description,
                    )
                )
            )
        }

        binding.ivLock.onFocusChangeListener = focusChangeListener
        binding.ivPlay.onFocusChangeListener = focusChangeListener
        binding.ivPlayFromStart.onFocusChangeListener = focusChangeListener
        binding.ivExist.onFocusChangeListener = focusChangeListener

        // These three handlers read data without a check, so setData must precede any click on
        // them.
        binding.ivLock.setOnClickListener {
            clickListener.onAuthClick(data.metaInfo)
        }

        binding.ivPlay.setOnClickListener {
            clickListener.onPlayClick(data.metaInfo)
        }
        binding.ivPlayFromStart.setOnClickListener {
            clickListener.onPlayFromBeginClick(data.metaInfo)
        }
        binding.ivExist.setOnClickListener {
            // Guard against clicks that arrive before setData.
            if (!this::data.isInitialized) return@setOnClickListener
            if (data.actions.inMyList) {
                clickListener.onRemoveClick()
            } else {
                clickListener.onAddClick()
            }
        }
    }

    /**
     * One-based position of the selected list row, e.g. selectedPosition 0 gives 1.
     */
    val screenIndex: Int
        get() = binding.vgvList.selectedPosition + 1

    /**
     * Moving up from the first list row goes to the first visible action button instead of a
     * default search; that focus move then expands the panel through requestChildFocus.
     */
    override fun focusSearch(focused: View?, direction: Int): View? =
        if (binding.vgvList.hasFocus() && binding.vgvList.selectedPosition == 0 && direction == FOCUS_UP) {
            findFirstVisibleButton()
        } else {
            super.focusSearch(focused, direction)
        }

    private fun setAccessibilityDelegates() {
        // The same delegate instance is shared by every button, so its contentDescription applies
        // to whichever button is announced next.
        for (child in binding.llActionContainer.children) {
            ViewCompat.setAccessibilityDelegate(child, componentAccessibilityDelegate)
        }
    }

    private fun findFirstVisibleButton(): View? =
        binding.llActionContainer.children.firstOrNull { it.isVisible }

    private fun hasExpireText() = !expiredText.isNullOrEmpty()

    /**
     * Every focus move inside the panel decides the layout: a list row gaining focus collapses it,
     * and a button or text gaining focus expands it.
     */
    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        isExpanded = !binding.vgvList.hasFocus()
    }

    /**
     * When focus lands on the panel itself it is passed on to the first visible button, and the
     * panel's own description is staged as a prefix for that button's announcement.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) {
            componentAccessibilityDelegate.contentDescription = contentDescription
            requestActionFocus()
        }
    }

    private fun requestActionFocus() {
        binding.llActionContainer.children.firstOrNull { it.isVisible }?.requestFocus()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val ss = SavedState(super.onSaveInstanceState())
        ss.isExpended = isExpanded
        return ss
    }

    /**
     * Anything that is not a SavedState goes straight to the superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        // Requesting focus first already drives isExpanded through requestChildFocus; setting it
        // explicitly covers the case where focus fails, and ending transitions jumps to the final
        // layout without animation.
        val applyState = {
            val isExpended = state.isExpended
            if (isExpended) {
                requestActionFocus()
            } else {
                binding.vgvList.requestFocus()
            }
            this@ProgramDetailInfoComponent.isExpanded = isExpended
            TransitionManager.endTransitions(this@ProgramDetailInfoComponent)
            Unit
        }
        // Posted so the restore runs after children are laid out and can accept focus.
        binding.root.post { applyState() }
    }

    fun setData(newData: Data) {
        // Must be stored before any view work, since the focus listener and later posted tasks
        // read it.
        data = newData
        with(binding) {
            ivPreview.loadPreview(data.previewUrl)
            ivPreview.contentDescription =
                qaJson(
                    data.metaInfo.assetId,
                    data.previewUrl,
                    data.metaInfo.contentType.toString()
                )
            // Only 1 to 7 days yields a label, e.g. 1 gives the one-day string, 5 formats the
            // plural string with 5, and 0 or 9 give null and hide the group.
            val expiredDays = data.expiredDays.takeIf { it in 1..7 }
            expiredText = expiredDays?.let {
                if (it == 1) {
                    getString(R.string.expire_in_one_day)
                } else {
                    getString(R.string.expire_in_7_days, it)
                }
            }
            val hasExpireTextLabel = hasExpireText()
            val hasExtraInfo = data.info.isNotBlank()

            tvExpired.text = expiredText
            gExpired.isVisible = hasExpireTextLabel

            // Visibilities are written into both ConstraintSets too, otherwise the next applyTo
            // during a transition would restore the old visibility. expiredText must be set above
            // before this runs.
            setViewsVisibility(collapsed, data)
            setViewsVisibility(expanded, data)

            tvTitle.text = data.title
            tvDescription.text = data.description
            tvInfo.text = data.info
            tvGenres.text = data.generes
            gExtra.isVisible = data.info.isNotEmpty()
            lpiWatchProgress.progress = data.progress.invoke()
            // The bar appears only while an action button holds focus; the focus listener updates
            // it later.
            lpiWatchProgress.isVisible =
                data.progress.hasProgress && llActionContainer.focusedChild != null

            // Captured before button visibility changes, and only when the container really holds
            // focus.
            val focusedChild = llActionContainer.focusedChild.takeIf { llActionContainer.hasFocus() }

            // All three playback buttons need non-blank info, e.g. with isNeedAuth true only the
            // lock (and possibly the my-list button) shows, and with auth not needed play shows
            // unless progress is complete.
            ivLock.isVisible = data.actions.isNeedAuth && hasExtraInfo
            ivPlay.isVisible = !data.progress.isComplete && !data.actions.isNeedAuth && hasExtraInfo
            ivPlayFromStart.isVisible = data.progress.hasProgress && !data.actions.isNeedAuth && hasExtraInfo
            ivExist.isVisible = data.actions.showMyListButton
            // Ellipsis can only be measured after layout, so this check waits for the next frame.
            post {
                tvMore.isVisible = isExpanded && isEllipsizedDescription()
            }
            val actionIcon =
                if (data.actions.inMyList) R.drawable.ic_feature_component_action_remove else R.drawable.ic_action_add
            ivExist.setImageResource(actionIcon)

            // If the previously focused button is still visible and the panel has focus, the
            // listener is re-run so the hint reflects the new data; otherwise, including when the
            // panel lacks focus, focus moves to the first visible button.
            if ((focusedChild == null || focusedChild.isVisible) && hasFocus()) {
                if (llActionContainer.hasFocus()) {
                    llActionContainer.focusedChild?.let { focusChangeListener.onFocusChange(it, true) }
                }
            } else {
                requestActionFocus()
            }

            // Since visibility changed, the last visible button may differ, so its right move is
            // blocked and earlier buttons go back to default right-focus search.
            with(llActionContainer) {
                val buttons = children.filter { it.isVisible }.toList()
                buttons.forEachIndexed { index, view ->
                    if (index == buttons.lastIndex) {
                        view.forbidNextRightFocus()
                    } else {
                        view.nextFocusRightId = View.NO_ID
                    }
                }
            }
            // Posted because the description's ellipsis is known only after layout.
            tvDescription.post { setupAccessibility(data) }

            tvSeriesTitle.text = data.showName
            tvSeriesTitle.isVisible = data.showName.isNotEmpty()

            tvEpisodeNumber.text = data.episode
            tvEpisodeNumber.isVisible = data.episode.isNotEmpty()

            // The sign-in group is shown or hidden by the two listener callbacks according to how
            // the provider image load ends.
            ivSignedInWith.loadImage(data.providerUrl) {
                addListener(
                    SimpleRequestListener(
                        { gSignIn.isVisible = true },
                        { gSignIn.isVisible = false }
                    )
                )
            }
        }
    }

    private fun setupAccessibility(data: Data) {
        with(binding) {
            setContendDescriptionForDescription()
            // Uses hasProgress directly rather than focus state, so the spoken label stays stable
            // whether or not the bar is shown.
            ivPlay.contentDescription = if (data.progress.hasProgress) {
                context.getString(R.string.resume)
            } else {
                context.getString(R.string.play)
            }
            ivPlayFromStart.contentDescription = if (lpiWatchProgress.progress == MAX_PROGRESS) {
                context.getString(R.string.watch_again)
            } else {
                context.getString(R.string.play_from_beginning)
            }
            contentDescription = data.contentDescription
            // The redirect delegate is pointed at whichever button is first visible for this data.
            findFirstVisibleButton()?.apply {
                focusRedirectAccessibilityDelegate.setTarget(this)
            }
        }
    }

    fun submitList(data: List<ListSection>) {
        // An empty section list hides the list view entirely.
        binding.vgvList.isVisible = !data.isEmpty()
        adapter.submitList(data)
    }

    /**
     * Returns true when the back press was consumed: a collapsed panel scrolls its list to the top
     * and refocuses the buttons, which expands it, while an expanded panel returns false so the
     * caller handles back.
     */
    fun onBackPress(): Boolean {
        if (!isExpanded) {
            if (binding.vgvList.selectedPosition > 0) {
                binding.vgvList.smoothScrollToPosition(0)
            }
            requestActionFocus()
            return true
        }
        return false
    }

    /**
     * When the last visible line is cut, the spoken description keeps only the visible text, e.g.
     * a 300-character description with 40 ellipsized characters is read as its first 260
     * characters.
     */
    private fun setContendDescriptionForDescription() {
        with(binding.tvDescription) {
            if (lineCount > 0) {
                layout?.getEllipsisCount(lineCount - 1)?.let { ellipsisCount ->
                    if (ellipsisCount > 0) {
                        contentDescription =
                            text.subSequence(
                                0,
                                this@ProgramDetailInfoComponent.binding.tvDescription.text.length - ellipsisCount
                            )
                                .toString()
                    }
                }
            }
        }
    }

    private fun onCollapseExpandedChange(isExpanded: Boolean) {
        doDetailTransition(isExpanded)
        // The info text becomes focusable only in the collapsed layout.
        binding.tvInfo.isFocusable = !isExpanded
    }

    /**
     * TextView's onPreDraw is run before reading layout; a missing layout or zero lines counts as
     * not ellipsized.
     */
    private fun isEllipsizedDescription(): Boolean {
        with(binding.tvDescription) {
            onPreDraw()
            return layout?.run {
                lineCount > 0 && getEllipsisCount(lineCount - 1) > 0
            } ?: false
        }
    }

    private fun doDetailTransition(toExpanded: Boolean, withAnimation: Boolean = true) {
        // Ending any running transition first stops overlapping toggles from animating from a
        // half-finished state.
        TransitionManager.endTransitions(this)
        if (withAnimation) {
            val animationTime = getLong(android.R.integer.config_mediumAnimTime)
            val set = TransitionSet().apply {
                addTransition(Fade().apply {
                    duration = animationTime
                    // Expanding moves bounds at once and fades content in halfway, and collapsing
                    // fades first with bounds moving after half, e.g. 400 ms gives a 200 ms delay.
                    if (toExpanded) {
                        startDelay = animationTime / 2
                    }
                    addTarget(binding.tvDescription)
                    addTarget(binding.llActionContainer)
                    addTarget(binding.tvActionHint)
                    addTarget(binding.lpiWatchProgress)
                    addTarget(binding.tvMore)
                    addTarget(binding.ivSignedInWith)
                    addTarget(binding.tvSignedInWith)
                })
                addTransition(ChangeBounds().apply {
                    duration = animationTime
                    if (!toExpanded) {
                        startDelay = animationTime / 2
                    }
                    addTarget(binding.vgvList)
                    addTarget(binding.tvExpired)
                    addTarget(binding.ivExpired)
                    addTarget(binding.tvSeriesTitle)
                    addTarget(binding.tvEpisodeNumber)
                    addTarget(binding.tvTitle)
                    addTarget(binding.tvInfo)
                    addTarget(binding.tvGenres)
                })
            }
            // Must be called before applyTo so the transition captures the start state.
            TransitionManager.beginDelayedTransition(this@ProgramDetailInfoComponent, set)
        }
        (if (toExpanded) expanded else collapsed).applyTo(this@ProgramDetailInfoComponent)
        // The sign-in group belongs only to the expanded layout and needs a provider image URL.
        binding.gSignIn.isVisible =
            toExpanded && this@ProgramDetailInfoComponent::data.isInitialized && data.providerUrl.isNotEmpty()
        binding.tvMore.isVisible = toExpanded && isEllipsizedDescription()
    }

    private fun setViewsVisibility(constraintSet: ConstraintSet, data: Data) {
        // Mirrors the direct visibility rules in setData, so swapping constraint sets keeps them.
        constraintSet.setVisibility(binding.gExpired.id, if (hasExpireText()) View.VISIBLE else View.GONE)
        constraintSet.setVisibility(binding.tvSeriesTitle.id, if (data.showName.isEmpty()) View.GONE else View.VISIBLE)
        constraintSet.setVisibility(binding.tvEpisodeNumber.id, if (data.episode.isEmpty()) View.GONE else View.VISIBLE)
        constraintSet.setVisibility(binding.gExtra.id, if (data.info.isNotEmpty()) View.VISIBLE else View.GONE)
    }

    /**
     * Holds only the expanded flag, stored in the parcel as 1 or 0 after the superclass state.
     */
    class SavedState : BaseSavedState {
        var isExpended = false

        constructor(superState: Parcelable?) : super(superState)

        constructor(source: Parcel) : super(source) {
            isExpended = source.readInt() != 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (isExpended) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Creator<SavedState> = object : Creator<SavedState> {
                override fun createFromParcel(source: Parcel?): SavedState = SavedState(source!!)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Everything setData shows; empty showName, episode or info hide their views, and providerUrl
     * controls the sign-in group.
     */
    data class Data(
        val expiredDays: Int,
        val title: String,
        val info: String,
        val generes: String,
        val description: String,
        val previewUrl: String,
        val progress: PercentProgress,
        val actions: Actions,
        val contentDescription: String,
        val showName: String,
        val episode: String,
        val providerUrl: String,
        val metaInfo: MetaInfo,
    )

    /**
     * All flags default to false: no auth lock, no my-list button, not in the list.
     */
    data class Actions(
        val isNeedAuth: Boolean = false,
        val showMyListButton: Boolean = false,
        val inMyList: Boolean = false
    )

    interface ClickListener {
        fun onCardClick(data: MetaInfo, analyticInfo: AnalyticInfo)
        fun onAuthClick(data: MetaInfo)
        fun onPlayClick(data: MetaInfo)
        fun onPlayFromBeginClick(data: MetaInfo)
        fun onAddClick()
        fun onRemoveClick()
    }

    class SimpleClickListener : ClickListener {
        override fun onCardClick(data: MetaInfo, analyticInfo: AnalyticInfo) {}
        override fun onAuthClick(data: MetaInfo) {}
        override fun onPlayClick(data: MetaInfo) {}
        override fun onPlayFromBeginClick(data: MetaInfo) {}
        override fun onAddClick() {}
        override fun onRemoveClick() {}
    }

    /**
     * Prefixes the host's own description with the staged panel description, e.g. "Movie title"
     * and "Play" give "Movie title, Play"; with nothing staged the node is left unchanged.
     */
    inner class AccessibilityDelegate : AccessibilityDelegateCompat() {
        var contentDescription: CharSequence? = null
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            contentDescription?.let {
                info.contentDescription =
                    buildString {
                        append(it)
                        append(", ")
                        append(host.contentDescription)
                    }
            }
        }
    }

    companion object {
        /**
         * Progress value treated as fully watched.
         */
        private const val MAX_PROGRESS = 100
    }
}
