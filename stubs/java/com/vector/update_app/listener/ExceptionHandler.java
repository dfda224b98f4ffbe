// Stand-in for update_app's ExceptionHandler (com.vector.update_app.listener): receives what goes
// wrong during an update check.
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
