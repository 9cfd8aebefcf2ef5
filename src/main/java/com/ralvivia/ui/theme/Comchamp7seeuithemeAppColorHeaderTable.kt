/*
 * Lists AppColor.HeaderTable in the Showkase browser under group AppColor, named HeaderTable.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorHeaderTable: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "HeaderTable",
  "",
  AppColor.HeaderTable
)
