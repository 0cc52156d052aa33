/*
 * Empty marker interface with no methods, extended by INetworkPresenter.
 */
package com.jalbetix.core.utils;

public interface IHaveManager {
}
