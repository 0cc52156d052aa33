/*
 * Combines id, name and caption access with Parcelable; ObservableModel implements it.
 */
package com.jalbetix.core.utils;

import android.os.Parcelable;

public interface IModel extends IHaveId, IHaveName, Parcelable {


}
