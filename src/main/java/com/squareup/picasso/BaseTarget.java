package com.squareup.picasso;

/**
 * The base of the targets that a load delivers its image to.
 */
public abstract class BaseTarget {
}
