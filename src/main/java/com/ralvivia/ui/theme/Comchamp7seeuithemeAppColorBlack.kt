/*
 * Lists AppColor.Black in the Showkase browser under group AppColor, named Black.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorBlack: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "Black",
  "",
  AppColor.Black
)
