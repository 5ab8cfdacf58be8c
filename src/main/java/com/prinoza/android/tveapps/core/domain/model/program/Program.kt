/*
 * Immutable domain value grouping a program's text fields, poster URL, progress, meta info and
 * curated section lists.
 */
package com.prinoza.android.tveapps.core.domain.model.program

import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo

/**
 * Only curatedLists has a default, so callers may omit it and get an empty list.
 */
data class Program(
    val id: String,
    val name: String,
    val description: String,
    val info: String,
    val genres: String,
    val expiredDays: Int,
    val posterUrl: String,
    val progress: PercentProgress,
    val isBehindWall: Boolean,
    val contentDescription: String,
    val showName: String,
    val episode: String,
    val metaInfo: MetaInfo,
    val curatedLists: List<ListItem.StandardSection> = emptyList()
)
