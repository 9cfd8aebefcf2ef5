/*
 * Lists AppTypography.bodyLarge in the Showkase browser under group AppTypography, shown with the
 * name BodyLarge.
 */
package com.ralvivia.ui.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserTypography

public val comchamp7seeuithemeAppTypographyBodyLarge: ShowkaseBrowserTypography = ShowkaseBrowserTypography(
  "AppTypography",
  "BodyLarge",
  "",
  AppTypography.bodyLarge
)
