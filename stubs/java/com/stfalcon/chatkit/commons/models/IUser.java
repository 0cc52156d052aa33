// Stand-in for the chatkit library (com.stfalcon.chatkit), which no registry serves: only the members this app
// calls.
package com.stfalcon.chatkit.commons.models;

public interface IUser {
    String getId();

    String getName();

    String getAvatar();
}
