/*
 * Holds the placement enum that AdBanner.show accepts; CONTENT is its only value.
 */
package com.mivorio.dev706873.app786600;

/**
 * Where on a screen an ad is placed.
 */
public final class AdConfig {
    private AdConfig() {
    }

    public enum Placement {
        CONTENT
    }
}
