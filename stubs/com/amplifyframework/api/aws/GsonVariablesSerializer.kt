// Stand-in for Amplify's Gson variables serializer.
package com.amplifyframework.api.aws

import com.google.gson.Gson

class GsonVariablesSerializer {
    fun serialize(variables: Map<String, Any?>): String = Gson().toJson(variables)
}
