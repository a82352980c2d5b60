/*
 * Declares two image scaling modes, FIT and CROP, as plain enum constants.
 */
package com.common.pic;

public enum EScaleType
{
    FIT, CROP;

}
