/*
 * Defines the app typography, overriding only bodyLarge with a 16sp regular default font on a 24sp
 * line height.
 */
package com.lanralor.smarttools.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * SmarttoolsTheme passes this to MaterialTheme as its typography.
 */
val AppTypography = Typography(
    bodyLarge = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp
    )
    /* Other text styles keep the Material defaults. */
)
