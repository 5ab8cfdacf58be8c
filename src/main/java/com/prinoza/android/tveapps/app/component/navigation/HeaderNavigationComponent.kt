/*
 * Shows a row of focusable tabs, a separate get-access entry and a provider logo, and reports tab
 * changes through navCallback and get-access focus through onAuthClick. Tabs live in data, which
 * the Leanback selection listener and the inner MenuAdapter both index by adapter position. The
 * selected tab is tracked twice: lastPosition drives callbacks, while the adapter's
 * currentPosition and selectedTab drive the highlight, so setCurrentTab, addTabs and state
 * restoration update both. Every tab and the get-access entry draw an IndicatorDrawable bar along
 * their bottom edge, colored by view state. SavedState parcels the tab list and selected position
 * across recreation.
 */
package com.prinoza.android.tveapps.app.component.navigation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.feature.main.TabItem
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.base.utils.extentions.getString
import com.prinoza.android.tveapps.base.utils.extentions.isShowProvider
import com.prinoza.android.tveapps.base.utils.extentions.loadImage
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.databinding.HeaderNavigationComponentBinding
import com.prinoza.android.tveapps.databinding.ItemTabBinding

/**
 * Composite component for header navigation.
 * Used to simplify navigation between tabs.
 * @constructor Create HeaderNavigationComponent
 */
class HeaderNavigationComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.headerNavigationStyle,
    defStyleRes: Int = R.style.HeaderNavigationStyle
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set when get-access gains focus; the next tab to gain focus clears it and reports navigation
     * from null to that tab, separately from the selection listener, which skips a position equal
     * to lastPosition.
     */
    internal var isGetAccessSelected = false
    /**
     * Receives the tab being left (null when none was selected or when coming from get-access) and
     * the tab being entered.
     */
    var navCallback: ((from: TabItem?, to: TabItem) -> Unit)? = null
    var onAuthClick: (() -> Unit)? = null
    /**
     * Starts at NO_POSITION, so getOrNull yields null and the first reported selection has no
     * previous tab.
     */
    private var lastPosition = RecyclerView.NO_POSITION
    private val binding = HeaderNavigationComponentBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Filled in place and passed to submitList; the selection listener and tab focus callbacks
     * read it by adapter position.
     */
    internal val data = mutableListOf<TabItem>()
    /**
     * Read once from styled attributes and passed to every IndicatorDrawable; a height of 0 gives
     * an empty bar.
     */
    private var indicatorHeight: Int = 0
    private var indicatorColor: ColorStateList? = null

    private lateinit var adapter: MenuAdapter

    init {
        // Process XML attributes (index 1: indicator height, index 0: indicator color)
        context.obtainStyledAttributes(
            attrs,
            R.styleable.HeaderNavigationComponent,
            defStyleAttr,
            defStyleRes,
        ).run {
            // Defaults to 0 px; indicatorColor stays null when unset, and IndicatorDrawable then
            // never changes its color.
            indicatorHeight = getDimensionPixelSize(1, 0)
            indicatorColor = getColorStateList(0)
            // Must come after both reads, since the TypedArray may not be used once recycled.
            recycle()
        }

        adapter = MenuAdapter(indicatorHeight, indicatorColor)
        binding.llListOfTabs.adapter = adapter

        binding.llListOfTabs.setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(parent: RecyclerView?, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                super.onChildViewHolderSelected(parent, child, position, subposition)
                // Skips lost selection and repeated reports of one position, so navCallback fires
                // once per change; moving from 0 to 2 reports (data[0], data[2]) and leaves
                // lastPosition at 2.
                if (position == - 1 || lastPosition == position)
                    return
                // Read before lastPosition is overwritten, so it holds the tab being left.
                val previousTab = data.getOrNull(lastPosition)
                lastPosition = position
                navCallback?.invoke(previousTab, data[position])
            }
        })
        // The get-access entry reuses a tab's selected/unselected text pair, each with its own
        // indicator background.
        binding.getAccess.tvSelected.background = IndicatorDrawable(indicatorHeight, indicatorColor)
        binding.getAccess.tvUnselected.background = IndicatorDrawable(indicatorHeight, indicatorColor)
        binding.getAccess.tvSelected.text = getString(R.string.nav_get_access)
        binding.getAccess.tvUnselected.text = getString(R.string.nav_get_access)
        // Gaining focus swaps to the selected text, marks get-access as selected and fires
        // onAuthClick; losing focus only restores the unselected text.
        binding.getAccess.root.setOnFocusChangeListener { _, value ->
            binding.getAccess.tvUnselected.isInvisible = value
            binding.getAccess.tvSelected.isInvisible = value.not()
            if (value) {
                isGetAccessSelected = true
                onAuthClick?.invoke()
            }
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Focus landing on the container itself is passed on to the tab list, so D-pad focus
        // enters the tabs.
        if (gainFocus) {
            binding.llListOfTabs.requestFocus()
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val state = SavedState(super.onSaveInstanceState())
        state.position = binding.llListOfTabs.selectedPosition
        state.data = this.data
        return state
    }

    /**
     * Only a SavedState built by this class restores tabs; any other state goes straight to the
     * superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable?) = when (state) {
        is SavedState -> {
            super.onRestoreInstanceState(state.superState)
            this.data.run {
                // Refilled in place, keeping the instance the adapter and listeners already use.
                clear()
                addAll(state.data)
            }
            adapter.submitList(data)
            // Setting both trackers means the restored tab is highlighted when bound and is not
            // reported again if the list reselects it.
            lastPosition = state.position
            adapter.currentPosition = lastPosition
        }

        else -> {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Check if data is empty
     */
    fun isEmpty() = data.isEmpty()

    /**
     * change current tab
     */
    fun setCurrentTab(position: Int) {
        // Posted, so the range check and focus request run on a later main-thread turn;
        // out-of-range positions are dropped.
        post {
            if (position !in 0 until adapter.itemCount) return@post
            // Set before selectedPosition so the selection listener sees an unchanged position and
            // does not invoke navCallback for this call.
            lastPosition = position
            // getChildAt counts attached child views, not adapter positions, so the focused child
            // matches the tab only when both indexes line up.
            binding.llListOfTabs.getChildAt(position)?.requestFocus()
            binding.llListOfTabs.selectedPosition = lastPosition
            adapter.currentPosition = lastPosition
        }
    }

    /**
     * Add tabs
     */
    fun addTabs(tabs: List<TabItem>, selectedTab: TabItem? = null) {
        data.run {
            clear()
            addAll(tabs)
        }
        // indexOf gives -1 when selectedTab is null or absent, which keeps the current highlight
        // position; tabs [A, B, C] with selectedTab C set position 2.
        data.indexOf(selectedTab).takeIf { it != -1 }?.let { index ->
            adapter.currentPosition = index
            binding.llListOfTabs.selectedPosition = index
        }
        // Called after the highlight position is set, so binding that position marks it selected.
        adapter.submitList(data)
    }

    /**
     * Moves focus to the tab at child index 1 when the back button is pressed
     * @return false if that tab is already focused and selected, true otherwise
     */
    fun executeOnBackPressed(): Boolean {
        // The attached child at index 1 serves as the back target.
        val previousTab = binding.llListOfTabs.getChildAt(1)
        val currentTab = adapter.selectedTab
        // Returns false only when the header has focus and that child is the highlighted tab; with
        // focus it asks the child for focus and returns true if the child exists, false if not;
        // without focus it focuses the header, which onFocusChanged hands to the tabs, and returns
        // true.
        return when {
            hasFocus() && previousTab == currentTab -> false
            hasFocus() -> previousTab?.requestFocus() != null
            else -> requestFocus().let { true }
        }
    }

    /**
     * Get-access shows only when there is no user; the logo view shows, and its URL is loaded,
     * only when isShowProvider is true.
     */
    fun setAdobeUser(user: AdobeUser?) {
        val isShowNavigationButton = user?.isShowProvider == true
        binding.getAccess.root.isVisible = user == null
        binding.ivSignedInWith.isVisible = isShowNavigationButton
        user?.providerLogoUrl
            ?.let { if (isShowNavigationButton) it else null }
            ?.let { binding.ivSignedInWith.loadImage(it) }
    }

    /**
     * currentPosition is the adapter position to highlight, and selectedTab is the view currently
     * drawn as selected.
     */
    private inner class MenuAdapter(
        val indicatorHeight: Int,
        val indicatorColor: ColorStateList?
    ) : ListAdapter<TabItem, TabViewHolder>(TabDiffer) {

        /**
         * Keeps only the most recently inflated binding; each holder keeps its own.
         */
        lateinit var itemTabBinding: ItemTabBinding

        /**
         * Clears the selected flag and look on the old view before applying them to the new one,
         * so through this property at most one tab looks selected.
         */
        var selectedTab: View? = null
            set(value) {
                field?.isSelected = false
                field?.changeTabView(false)
                value?.isSelected = true
                value?.changeTabView(true)
                field = value
            }

        var currentPosition = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
            itemTabBinding = ItemTabBinding.inflate(parent.layoutInflater, parent, false)
            itemTabBinding.let {
                it.tvSelected.background = IndicatorDrawable(indicatorHeight, indicatorColor)
                it.tvUnselected.background = IndicatorDrawable(indicatorHeight, indicatorColor)
                it.ivSearchIcon.background = IndicatorDrawable(indicatorHeight, indicatorColor)
            }

            // A tab gaining focus first reports navigation from get-access if that entry was last
            // selected, then becomes the highlighted tab.
            return TabViewHolder(itemTabBinding) { view, position ->
                if (isGetAccessSelected) {
                    isGetAccessSelected = false
                    navCallback?.invoke(null, data[position])
                }
                if (selectedTab != view) {
                    selectedTab = view
                    currentPosition = position
                }
            }
        }

        override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
            val item = getItem(position)
            holder.bind(item)
            // Rebinding the highlighted position moves the highlight onto this holder's root, as
            // after recycling.
            if (position == currentPosition) {
                selectedTab = holder.binding.root
            }
        }

        /**
         * Toggles invisibility rather than gone, so the tab keeps its size; throws if the view
         * lacks either id.
         */
        private fun View.changeTabView(selected: Boolean) {
            findViewById<View>(R.id.tv_unselected)!!.isInvisible = selected
            findViewById<View>(R.id.tv_selected)!!.isInvisible = !selected
        }
    }

    private class TabViewHolder(
        val binding: ItemTabBinding,
        val onItemSelected: (view: View, position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Reports only focus gains, with the holder's current layout position.
            binding.root.setOnFocusChangeListener { view, hasfocus ->
                if (hasfocus) onItemSelected(view, layoutPosition)
            }
        }

        /**
         * SEARCH hides both text views as GONE so the tab shrinks to its icon; other items pick
         * the visible text from the root's selected flag, so a rebound selected tab keeps its
         * look.
         */
        fun bind(item: TabItem) = when (item) {
            TabItem.SEARCH -> {
                binding.tvSelected.isVisible = false
                binding.tvUnselected.isGone = true
                binding.ivSearchIcon.isVisible = true
            }

            else -> {
                // item.title is a string resource id, resolved through the holder's resources.
                val text = itemView.resources.getText(item.title)
                binding.tvSelected.text = text
                binding.tvUnselected.text = text
                binding.tvUnselected.isInvisible = binding.root.isSelected
                binding.tvSelected.isInvisible = !binding.root.isSelected
                binding.ivSearchIcon.isVisible = false
            }
        }
    }

    /**
     * Diff util
     */
    object TabDiffer : DiffUtil.ItemCallback<TabItem>() {
        /**
         * Items match by equality, and contents are compared by title only after items match.
         */
        override fun areItemsTheSame(oldItem: TabItem, newItem: TabItem): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: TabItem, newItem: TabItem): Boolean = oldItem.title == newItem.title
    }

    /**
     * Draws a full-width bar indicatorHeight pixels tall at the bottom of its bounds; bounds
     * 0,0,200,60 with height 4 give a bar from y 56 to 60.
     */
    private class IndicatorDrawable(
        private val indicatorHeight: Int,
        private val indicatorColor: ColorStateList?
    ) : Drawable() {

        private val colorDrawable = ColorDrawable()

        override fun draw(canvas: Canvas) {
            colorDrawable.draw(canvas)
        }

        override fun onStateChange(state: IntArray): Boolean {
            // Apply the new indicator color and redraw if necessary
            val newColor = indicatorColor?.getColorForState(state, indicatorColor.defaultColor)
            // Returning true only on a real color change asks the view to redraw; with a null
            // indicatorColor the ColorDrawable keeps its initial transparent color.
            if (newColor != null && colorDrawable.color != newColor) {
                colorDrawable.color = newColor
                return true
            }
            return false
        }

        override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
            super.setBounds(left, top, right, bottom)
            colorDrawable.bounds = Rect(left, bottom - indicatorHeight, right, bottom)
        }

        override fun setAlpha(alpha: Int) {
            colorDrawable.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            colorDrawable.colorFilter = colorFilter
        }

        override fun getOpacity() = PixelFormat.TRANSLUCENT

        /**
         * Reporting stateful is what makes the view deliver focus and selected state changes to
         * onStateChange.
         */
        override fun isStateful(): Boolean {
            return true
        }
    }


    /**
     * Fields are written in writeToParcel and read in the Parcel constructor in the same order:
     * position, then the list.
     */
    class SavedState : BaseSavedState {

        var position: Int = 0
        var data: List<TabItem> = mutableListOf()

        constructor(source: Parcel) : super(source) {
            position = source.readInt()
            // Reads into the list made by the field initializer, which runs before this
            // constructor body.
            source.readList(data, TabItem::class.java.classLoader)
        }

        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(position)
            out.writeList(data)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which Parcelable lookup requires.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel) = SavedState(source)
                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }
}
