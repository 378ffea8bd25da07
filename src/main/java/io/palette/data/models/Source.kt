package io.palette.data.models

/**
 * Source of image used for generating palette.
 */
enum class Source {
    /**
     * Callers branching on the source must handle both values.
     */
    CAMERA, GALLERY
}
