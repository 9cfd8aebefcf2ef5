/*
 * Lists AppColor.LightBlue in the Showkase browser under group AppColor, named LightBlue.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorLightBlue: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "LightBlue",
  "",
  AppColor.LightBlue
)
