package com.prinoza.android.tveapps.core.domain.model.newsletter

/**
 * The data block of the feeds response; the app reads only its results.
 */
class Data
