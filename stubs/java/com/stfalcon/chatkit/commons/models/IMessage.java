// Stand-in for the chatkit library (com.stfalcon.chatkit), which no registry serves: only the members this app
// calls.
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {
    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
