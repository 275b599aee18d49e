/*
 * Content-type function that ignores the label and always returns null.
 */
package com.lanmevia.smarttools

val CalculatorNullContentType = { _: String -> null }
