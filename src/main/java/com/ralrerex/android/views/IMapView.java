package com.ralrerex.android.views;

import com.jalbetix.core.views.IView;
import com.ralrerex.android.pojo.AddressesPack;

/**
 * Интерфейс для активити списка автомоек вокруг
 *
 */
public interface IMapView extends IView {

    void showMessage(String text);
    void updateAddresses(AddressesPack data);
}
