package graphql.core.model

/**
 * The premieres section; its items come from the premieres programs section.
 */
class PremieresScreenItem : ScreenItem()
