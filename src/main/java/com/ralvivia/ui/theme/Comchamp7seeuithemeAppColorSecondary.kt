/*
 * Lists AppColor.Secondary in the Showkase browser under group AppColor, named Secondary.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorSecondary: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "Secondary",
  "",
  AppColor.Secondary
)
