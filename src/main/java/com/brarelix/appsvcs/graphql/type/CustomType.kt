/*
 * Declares the GraphQL custom scalars, here only ID, which the client maps to kotlin.String.
 */
package com.brarelix.appsvcs.graphql.type

import com.apollographql.apollo.api.ScalarType

public enum class CustomType : ScalarType {
  ID {
    public override fun typeName(): String = "ID"

    public override fun className(): String = "kotlin.String"
  },
  ;
}
