/*
 * A focusable button that shows an action icon, a hint text and, when there is watch progress, a
 * progress bar. Assigning data rebinds every child view, re-links the hint's constraints and
 * rebuilds the content description. Focus changes then show or hide the hint, and the bar too when
 * progress exists.
 */
package com.prinoza.android.tveapps.app.component.series

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.dp
import com.prinoza.android.tveapps.base.utils.extentions.getString
import com.prinoza.android.tveapps.base.utils.extentions.updateConstraintSet
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.databinding.ViewEpisodeDetailButtonBinding

class EpisodeDetailActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    def: Int = 0
) :
    ConstraintLayout(context, attrs, def) {

    companion object {
        /**
         * The property initializer writes the backing field directly, so the setter does not run
         * for this default. Child views keep their layout values until the first assignment.
         */
        private val defaultData =
            Data(
                R.drawable.ic_card_play,
                PercentProgress(),
                hintText = ""
            )
    }

    private val binding = ViewEpisodeDetailButtonBinding.inflate(layoutInflater, this)

    var data: Data = defaultData
        set(value) {
            field = value
            // Runs on every assignment, even with an equal value, so views and constraints are
            // always rebound.
            notifyDataChange()
        }


    init {
        // Runs after binding, because initializers run in declaration order.
        binding.lpiWatchProgress.progressDrawable =
            ContextCompat.getDrawable(context, R.drawable.feature_component_progress_focused)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // isInvisible keeps the hint's space reserved, so focus changes never shift the layout.
        binding.tvActionHint.isInvisible = !gainFocus

        // Without progress the bar stays hidden, as notifyDataChange left it.
        if(!data.progress.hasProgress) {
            return
        }
        binding.lpiWatchProgress.isInvisible = !gainFocus
    }

    private fun notifyDataChange() {
        binding.lpiWatchProgress.progress = data.progress.invoke()
        binding.tvActionHint.text = data.hintText
        binding.ivAction.setImageResource(data.drawable)
        // Uses the same rule as onFocusChanged: the bar shows only while focused and there is
        // progress.
        binding.lpiWatchProgress.isInvisible = !(isFocused && data.progress.hasProgress)

        // Without progress the hint is tied to both parent edges, which centres it vertically.
        // With progress its top is cleared so it sits at the bottom, and the bar sits 2 dp below
        // the top.
        if(!data.progress.hasProgress) {
            updateConstraintSet {
                connect(binding.tvActionHint.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(binding.tvActionHint.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
        } else {
            updateConstraintSet {
                connect(binding.tvActionHint.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                clear(binding.tvActionHint.id, ConstraintSet.TOP)

                connect(
                    binding.lpiWatchProgress.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    this@EpisodeDetailActionButton.dp(2)
                )

            }
        }
        setupAccessibility()
    }

    private fun setupAccessibility() {
        // The percent phrase is added only for partial progress; otherwise just the hint is read.
        contentDescription = if(data.progress.hasProgress && !data.progress.isComplete) {
            "${data.hintText} ${getString(R.string.cd_percent_watched, data.progress())}"
        } else {
            data.hintText
        }
    }


    data class Data(@DrawableRes val drawable: Int, val progress: PercentProgress, val hintText: String)

}
