/*
 * Lists AppColor.OtherHeader in the Showkase browser under group AppColor, named OtherHeader.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorOtherHeader: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "OtherHeader",
  "",
  AppColor.OtherHeader
)
