// Stand-in for Amplify's TypeMaker: a parameterized type such as List<Layout> for Gson.
package com.amplifyframework.util

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object TypeMaker {
    @JvmStatic
    fun getParameterizedType(rawType: Class<*>, vararg typeArguments: Type): Type =
        TypeToken.getParameterized(rawType, *typeArguments).type
}
