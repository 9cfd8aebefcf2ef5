/*
 * Lists AppColor.LightGray in the Showkase browser under group AppColor, named LightGray.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorLightGray: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "LightGray",
  "",
  AppColor.LightGray
)
