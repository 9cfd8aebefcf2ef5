/*
 * Lists AppColor.Yellow in the Showkase browser under group AppColor, named Yellow.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorYellow: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "Yellow",
  "",
  AppColor.Yellow
)
