/*
 * Lists AppColor.Header in the Showkase browser under group AppColor, named Header.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorHeader: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "Header",
  "",
  AppColor.Header
)
