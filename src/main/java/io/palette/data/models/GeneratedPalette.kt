/*
 * Holds one palette colour as hex text, RGB text and a population count.
 */
package io.palette.data.models

data class GeneratedPalette(val hexCode: String, val rgb: String, val population: Int)
