/*
 * Lists AppColor.BackgroundTime in the Showkase browser under group AppColor, named
 * BackgroundTime.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorBackgroundTime: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "BackgroundTime",
  "",
  AppColor.BackgroundTime
)
