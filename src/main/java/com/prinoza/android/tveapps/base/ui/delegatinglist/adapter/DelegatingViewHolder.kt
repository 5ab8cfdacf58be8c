package com.prinoza.android.tveapps.base.ui.delegatinglist.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * View holder that a DelegatingAdapter creates and binds.
 */
abstract class DelegatingViewHolder(view: View) : RecyclerView.ViewHolder(view)
