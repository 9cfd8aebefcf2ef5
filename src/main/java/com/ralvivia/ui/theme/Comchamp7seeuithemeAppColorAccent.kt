/*
 * Lists AppColor.Accent in the Showkase browser under group AppColor, named Accent.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorAccent: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "Accent",
  "",
  AppColor.Accent
)
