package com.prinoza.android.tveapps.core.troubleshooting

/**
 * The flow a troubleshooting breadcrumb belongs to.
 */
enum class BreadCrumbsType {
    Player
}
