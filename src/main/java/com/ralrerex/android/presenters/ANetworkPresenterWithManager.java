/*
 * Empty abstract base declaring INetworkPresenter, with no members of its own.
 */
package com.ralrerex.android.presenters;

import com.jalbetix.core.presenters.INetworkPresenter;

public abstract class ANetworkPresenterWithManager implements INetworkPresenter {
}
