/*
 * Declares an empty class with no fields or methods at all.
 */
package com.jalbetix.core.helpers;

public class TimeHelper {
}
