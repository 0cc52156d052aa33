/*
 * Abstract network presenter that stores a parent presenter for its subclasses to use.
 */
package com.jalbetix.core.presenters;

public abstract class ASubPresenter implements INetworkPresenter {
    protected INetworkPresenter parent;


    public ASubPresenter(INetworkPresenter parent) {
        this.parent = parent;
    }
}
