/*
 * Lists AppColor.PurpleGrey40 in the Showkase browser under group AppColor, named PurpleGrey40.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorPurpleGrey40: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "PurpleGrey40",
  "",
  AppColor.PurpleGrey40
)
