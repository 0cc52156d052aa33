/*
 * Contract exposing a long identifier, extended by IModel for model objects.
 */
package com.jalbetix.core.utils;

public interface IHaveId {
    long getId();
}
