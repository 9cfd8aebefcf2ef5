/*
 * Lists AppColor.Pink80 in the Showkase browser under group AppColor, named Pink80.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorPink80: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "Pink80",
  "",
  AppColor.Pink80
)
