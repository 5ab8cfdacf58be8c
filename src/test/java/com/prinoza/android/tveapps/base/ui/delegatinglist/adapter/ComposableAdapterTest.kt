/*
 * Exercises ComposableAdapter, which gives each item to the registered DelegatingAdapter whose
 * isModelAppropriate accepts it and uses that delegate's position in add as the item's view type.
 * CardDelegate and TextDelegate record every model they bind, so the tests can see which delegate
 * got which item. RowDelegate is a nested delegate whose RowHolder owns an inner adapter built on
 * the same delegates. The three tests cover dispatch and binding, diffing through each delegate's
 * own differ, and a nested row that reuses the outer registrations.
 */
package com.prinoza.android.tveapps.base.ui.delegatinglist.adapter

import android.app.Application
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposableAdapterTest {

    data class Card(val id: String, val title: String)

    /**
     * One holder type serves both leaf delegates, since the tests only look at which models get
     * bound.
     */
    class Holder(view: View) : DelegatingViewHolder(view)

    /** Accepts one model class, records what it binds; cards are told apart by id. */
    class CardDelegate(val bound: MutableList<Any> = mutableListOf()) : DelegatingAdapter<Card, Holder> {
        override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder = Holder(View(parent.context))
        override fun bindViewHolder(model: Card, viewHolder: Holder) {
            bound += model
        }
        /**
         * Identity is the id and content the title, so two cards with one id and different titles
         * are the same item with changed content.
         */
        override fun getDiffer() = object : DelegatingItemDiffer<Card> {
            override fun id(model: Card) = model.id
            override fun content(model: Card) = model.title
        }
        override fun isModelAppropriate(model: Any) = model is Card
    }

    /**
     * A string is its own id and content, so two equal strings diff as the same unchanged item.
     */
    class TextDelegate(val bound: MutableList<Any> = mutableListOf()) : DelegatingAdapter<String, Holder> {
        override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder = Holder(View(parent.context))
        override fun bindViewHolder(model: String, viewHolder: Holder) {
            bound += model
        }
        override fun getDiffer() = object : DelegatingItemDiffer<String> {
            override fun id(model: String) = model
            override fun content(model: String) = model
        }
        override fun isModelAppropriate(model: Any) = model is String
    }

    class Row(val items: List<Any>)

    /**
     * delegates comes from NestedDelegatingAdapter; handing it to RowHolder is how the inner
     * adapter sees the outer registrations.
     */
    class RowDelegate : NestedDelegatingAdapter<Row, RowDelegate.RowHolder>() {
        class RowHolder(view: View, delegates: SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>) :
            NestedDelegatingViewHolder(view, delegates) {
            /**
             * RowHolder has to supply the position and saved state that a nested holder keeps;
             * plain fields are enough because these tests never restore them.
             */
            override var currentPosition = 0
            override var instanceState: Parcelable? = null
        }
        override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder = RowHolder(View(parent.context), delegates)
        /**
         * Binding a row only submits its items to the inner adapter; the inner items are bound
         * when that adapter binds its own holders.
         */
        override fun bindViewHolder(model: Row, viewHolder: RowHolder) = viewHolder.adapter.submitList(model.items)
        override fun getDiffer() = object : DelegatingItemDiffer<Row> {
            // Row is not a data class, so using the instance as id makes two rows the same item
            // only when they are the same object.
            override fun id(model: Row) = model
            override fun content(model: Row) = model.items
        }
        override fun isModelAppropriate(model: Any) = model is Row
    }

    /**
     * The parent only supplies the context that the delegates need to create their views.
     */
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    @Test
    fun `each item goes to the delegate that accepts it`() {
        val cards = CardDelegate()
        val texts = TextDelegate()
        val adapter = ComposableAdapter { add(cards, texts) }
        adapter.submitList(listOf(Card("1", "a"), "b", Card("2", "c")))

        // View types follow the order given to add: cards, registered first, get 0 and texts get
        // 1, so the list card, text, card gives 0, 1, 0.
        assertEquals(listOf(0, 1, 0), (0..2).map(adapter::getItemViewType))
        (0..2).forEach { position ->
            adapter.bindViewHolder(adapter.createViewHolder(parent, adapter.getItemViewType(position)), position)
        }
        assertEquals(listOf(Card("1", "a"), Card("2", "c")), cards.bound)
        assertEquals(listOf("b"), texts.bound)
    }

    @Test
    fun `items are diffed with the differ of their delegate`() {
        val delegates = SparseArray<DelegatingAdapter<Any, DelegatingViewHolder>>().apply {
            @Suppress("UNCHECKED_CAST")
            put(0, CardDelegate() as DelegatingAdapter<Any, DelegatingViewHolder>)
        }
        val callback = DelegateAdapterItemDiffCallback(delegates)

        // Same id 1 with titles a and b: the same item, but different contents.
        assertTrue(callback.areItemsTheSame(Card("1", "a"), Card("1", "b")))
        assertFalse(callback.areContentsTheSame(Card("1", "a"), Card("1", "b")))
        // Ids 1 and 9 with the same title a count as equal contents, because content compares
        // titles only.
        assertTrue(callback.areContentsTheSame(Card("1", "a"), Card("9", "a")))
        // A card and a string are not the same item, even though the string equals the card's id.
        assertFalse(callback.areItemsTheSame(Card("1", "a"), "1"))
    }

    @Test
    fun `a nested row dispatches its items to the same delegates`() {
        val cards = CardDelegate()
        val adapter = ComposableAdapter { add(RowDelegate(), cards) }
        adapter.submitList(listOf(Row(listOf(Card("1", "a")))))

        // The row takes view type 0, RowDelegate's slot, so the holder created for it is a
        // RowHolder.
        val row = adapter.createViewHolder(parent, adapter.getItemViewType(0)) as RowDelegate.RowHolder
        adapter.bindViewHolder(row, 0)
        val inner = row.adapter
        inner.bindViewHolder(inner.createViewHolder(parent, inner.getItemViewType(0)), 0)

        // Inside the row the card gets view type 1, the same index it has in the outer adapter.
        assertEquals(1, inner.getItemViewType(0))
        assertEquals(listOf(Card("1", "a")), cards.bound)
    }
}
