/*
 * Contract for objects that expose both a name and a caption string.
 */
package com.jalbetix.core.utils;

public interface IHaveName {
    String getName();
    String getCaption();
}
