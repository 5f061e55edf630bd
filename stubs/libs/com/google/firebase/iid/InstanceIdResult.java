// Stand-in for Firebase instance ids (an outside messaging service that cannot run here): the id
// of this installation and its push token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
