/*
 * Callback interface with one no-argument method, shown(), and nothing else.
 */
package com.jalbetix.core.utils;

public interface IShown  {
    void shown();
}
