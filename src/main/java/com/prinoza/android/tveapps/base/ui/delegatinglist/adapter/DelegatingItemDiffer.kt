package com.prinoza.android.tveapps.base.ui.delegatinglist.adapter

/**
 * Identity and content of one kind of list item: equal ids mean the same item, equal contents mean
 * nothing to rebind.
 */
interface DelegatingItemDiffer<M> {
    fun id(model: M): Any?

    fun content(model: M): Any?

    /**
     * Change payload for a partial rebind; null asks for a full rebind.
     */
    fun payload(oldModel: M, newModel: M): Any? = null
}
