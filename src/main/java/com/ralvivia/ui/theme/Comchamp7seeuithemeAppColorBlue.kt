/*
 * Lists AppColor.Blue in the Showkase browser, grouped under AppColor.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorBlue: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "Blue",
  "",
  AppColor.Blue
)
