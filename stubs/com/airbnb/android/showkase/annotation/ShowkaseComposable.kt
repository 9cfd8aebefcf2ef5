// Stand-in for Showkase's @ShowkaseComposable (its code generator is not rebuilt).
package com.airbnb.android.showkase.annotation

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class ShowkaseComposable(val name: String = "", val group: String = "")
