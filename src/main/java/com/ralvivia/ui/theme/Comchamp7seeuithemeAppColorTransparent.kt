/*
 * Lists AppColor.Transparent in the Showkase browser under group AppColor, named Transparent.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorTransparent: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "Transparent",
  "",
  AppColor.Transparent
)
