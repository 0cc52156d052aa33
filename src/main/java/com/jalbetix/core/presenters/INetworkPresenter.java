/*
 * Joins IPresenter and IHaveManager into one type that adds no methods.
 */
package com.jalbetix.core.presenters;

import com.jalbetix.core.utils.IHaveManager;

public interface INetworkPresenter extends IPresenter, IHaveManager {
}
