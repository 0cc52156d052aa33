/*
 * Contract for forms that expose their selected service ids as a set.
 */
package com.ralrerex.android.pojo;

import java.util.Set;

public interface DriverForm {
    Set<Long> getServices();
}
