package com.galnetra.analytics.report.upload;

/**
 * Empty package-private class with no members; nothing in this package refers to it.
 */
class ReportMarker {
}
