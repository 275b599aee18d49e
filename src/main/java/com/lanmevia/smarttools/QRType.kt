/*
 * Bundles a QR type's name, icon and color with its default value.
 */
package com.lanmevia.smarttools

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class QRType(val name: String, val icon: ImageVector, val color: Color, val defaultValue: String)
