/*
 * Sort direction for ordered lists: ascending or descending.
 */
package com.prinoza.android.tveapps.core.domain.model

enum class Order {
    ASC,
    DESC
}
