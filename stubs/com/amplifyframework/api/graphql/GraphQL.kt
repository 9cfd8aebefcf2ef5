// Stand-in for Amplify's GraphQL request and response types.
package com.amplifyframework.api.graphql

import com.amplifyframework.api.aws.GsonVariablesSerializer
import java.lang.reflect.Type

abstract class GraphQLRequest<R>(
    val query: String,
    val variables: Map<String, Any?>,
    val responseType: Type,
    private val variablesSerializer: GsonVariablesSerializer,
) {
    /** The HTTP body: the document and its variables. */
    val content: String
        get() = "{\"query\":${com.google.gson.Gson().toJson(query)},\"variables\":${variablesSerializer.serialize(variables)}}"
}

/**
 * Always sends empty variables; Amplify's SimpleGraphQLRequest also takes a variables map.
 */
class SimpleGraphQLRequest<R>(document: String, responseType: Type, variablesSerializer: GsonVariablesSerializer) :
    GraphQLRequest<R>(document, emptyMap(), responseType, variablesSerializer)

class GraphQLResponse<R>(val data: R?, val errors: List<Error>) {
    fun hasErrors() = errors.isNotEmpty()

    fun hasData() = data != null

    class Error(val message: String)
}
