/*
 * Lists AppColor.Purple40 in the Showkase browser under group AppColor, named Purple40.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorPurple40: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "Purple40",
  "",
  AppColor.Purple40
)
