package graphql.core.model

/**
 * An item with no content, standing in for a list item of an unknown type.
 */
class ListEmptyItem : PlaylistItem()
