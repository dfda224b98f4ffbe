// Stand-in for Fragmentation's ExceptionHandler (me.yokeyword.fragmentation.helper).
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {
    void onException(Exception e);
}
