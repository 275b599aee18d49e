package com.lanralor.smarttools.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Values are 0xAARRGGBB; the leading FF keeps every color fully opaque.
 */
val DarkBackground = Color(0xFF0F172A)   // Deep Blue
val DarkSurface = Color(0xFF1E293B)
val PrimaryBlue = Color(0xFF3B82F6)      // Bright Blue
val PrimaryPurple = Color(0xFF8B5CF6)    // Bright Purple
val TextWhite = Color(0xFFF8FAFC)        // Off-white
val TextGray = Color(0xFF94A3B8)         // Muted Text
val IconGreen = Color(0xFF22C55E)
val IconRed = Color(0xFFEF4444)       // Bright Red
val IconYellow = Color(0xFFF59E0B)    // Orange/Yellow
/**
 * Same value as PrimaryBlue, but a separate constant, so either can change alone.
 */
val IconBlue = Color(0xFF3B82F6)      // Electric Blue
val IconPurple = Color(0xFF8B5CF6)    // Violet
val IconPink = Color(0xFFEC4899)     // Pink
val IconCyan = Color(0xFF06B6D4)     // Teal/Cyan
val IconOrange = Color(0xFFF97316)    // Orange
