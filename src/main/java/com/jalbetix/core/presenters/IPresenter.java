/*
 * Empty marker interface extended by INetworkPresenter; it declares no methods.
 */
package com.jalbetix.core.presenters;

public interface IPresenter {
}
