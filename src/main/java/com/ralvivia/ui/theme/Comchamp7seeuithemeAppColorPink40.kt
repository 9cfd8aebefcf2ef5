/*
 * Lists AppColor.Pink40 in the Showkase browser under group AppColor, named Pink40.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorPink40: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "Pink40",
  "",
  AppColor.Pink40
)
