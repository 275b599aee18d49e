/*
 * Content-type function that ignores the tool and always returns null.
 */
package com.lanmevia.smarttools

val DashboardNullContentType = { _: Tool -> null }
