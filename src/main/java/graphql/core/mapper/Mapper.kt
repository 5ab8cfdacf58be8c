package graphql.core.mapper

/**
 * Turns one GraphQL response type [I] into the model type [O].
 */
interface Mapper<in I, out O> {
    operator fun invoke(model: I): O
}
