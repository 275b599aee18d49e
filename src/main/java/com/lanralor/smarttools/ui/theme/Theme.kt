/*
 * Wraps app content in a Material 3 theme built from the dark palette constants and AppTypography,
 * so composables read these colors and text styles from MaterialTheme.
 */
package com.lanralor.smarttools.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

/**
 * Roles left unset here, such as tertiary and error, keep darkColorScheme's default values.
 */
private val DarkColorScheme = darkColorScheme(
    primary = PrimaryBlue,
    onPrimary = TextWhite,
    secondary = PrimaryPurple,
    background = DarkBackground,
    onBackground = TextWhite,
    surface = DarkSurface,
    onSurface = TextWhite,
)

@Composable
fun SmarttoolsTheme(
    // Always uses the dark color scheme
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = DarkColorScheme,
        typography = AppTypography,
        content = content
    )
}
