/*
 * Generic over its network presenter. It declares a callback for a failed city search and one that
 * receives a list of City objects.
 */
package com.ralrerex.android.views;

import com.jalbetix.core.presenters.INetworkPresenter;
import com.jalbetix.core.views.IView;
import com.ralrerex.android.pojo.City;

import java.util.List;

public interface ICityManagerView<T extends INetworkPresenter> extends IView<T> {

    void actionSearchFailure();

    void updateCitiesList(List<City> data);
}
