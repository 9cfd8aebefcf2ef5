/*
 * Lists AppColor.Red in the Showkase browser, grouped under AppColor.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorRed: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "Red",
  "",
  AppColor.Red
)
