/*
 * Lists AppColor.Primary in the Showkase browser under group AppColor, named Primary.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorPrimary: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "Primary",
  "",
  AppColor.Primary
)
