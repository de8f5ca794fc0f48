/*
 * Declares a package-private class with no fields or methods.
 */
package com.mitezo.news.manager;

class EmptyHolder {
}
