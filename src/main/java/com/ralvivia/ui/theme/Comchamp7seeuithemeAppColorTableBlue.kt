/*
 * Lists AppColor.TableBlue in the Showkase browser under group AppColor, named TableBlue.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserColor

public val comchamp7seeuithemeAppColorTableBlue: ShowkaseBrowserColor = ShowkaseBrowserColor(
  "AppColor",
  "TableBlue",
  "",
  AppColor.TableBlue
)
