/*
 * Lists AppColor.White in the Showkase browser under group AppColor, named White.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorWhite: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "White",
  "",
  AppColor.White
)
