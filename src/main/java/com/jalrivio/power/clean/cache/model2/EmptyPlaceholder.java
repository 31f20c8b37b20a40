/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.jalrivio.power.clean.cache.model2;

public final class EmptyPlaceholder {
}
