/*
 * Lists AppColor.Green in the Showkase browser under group AppColor, named Green.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorGreen: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "Green",
  "",
  AppColor.Green
)
