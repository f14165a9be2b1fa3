/*
 * Lists five animation kinds that a caller picks between.
 */
package com.torrelix.operation.common.utils;

public enum AnimationTypeUtils {
    ALPHA,
    SCALE,
    SLIDE_FROM_BOTTOM,
    SLIDE_FROM_LEFT,
    SLIDE_FROM_RIGHT
}
