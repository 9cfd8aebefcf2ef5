/*
 * Lists AppColor.Gray in the Showkase browser, grouped under AppColor.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorGray: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "Gray",
  "",
  AppColor.Gray
)
