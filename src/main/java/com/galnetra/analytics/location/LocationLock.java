package com.galnetra.analytics.location;

/**
 * Empty package-private class with no members; nothing in this package refers to it.
 */
class LocationLock {
}
