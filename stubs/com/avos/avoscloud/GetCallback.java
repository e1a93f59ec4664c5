// Stand-in for LeanCloud's com.avos.avoscloud.GetCallback: receives a fetched object or the failure.
package com.avos.avoscloud;

public abstract class GetCallback<T extends AVObject> {
    /** Called on the main thread: the object and null, or null and the failure. */
    public abstract void done(T object, AVException e);
}
