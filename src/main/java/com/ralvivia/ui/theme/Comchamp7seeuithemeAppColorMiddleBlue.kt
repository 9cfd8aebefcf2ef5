/*
 * Lists AppColor.MiddleBlue in the Showkase browser under group AppColor, named MiddleBlue.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorMiddleBlue: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "MiddleBlue",
  "",
  AppColor.MiddleBlue
)
