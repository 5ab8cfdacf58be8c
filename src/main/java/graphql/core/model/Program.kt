package graphql.core.model

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Picks the subtype by __typename; with no default set, an unlisted label throws.
 */
val programAdapter = PolymorphicJsonAdapterFactory.of(Program::class.java, "__typename")
        .withSubtype(Episode::class.java, "Episode")
        .withSubtype(Movie::class.java, "Movie")
        .withSubtype(Special::class.java, "Special")
        .withSubtype(Series::class.java, "Series")

/**
 * A watchable program. The second argument keeps the __typename the program was read with, when
 * given.
 */
sealed class Program(open val title: String?, val __typename: String? = null)
