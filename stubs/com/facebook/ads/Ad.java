package com.facebook.ads;

/**
 * Stand-in for the ad SDK's ad marker: every ad kind passes itself to its listener as this type,
 * so a listener can tell which ad is calling.
 */
public interface Ad {
}
