/*
 * Holds a private flag that both the constructor and reset set to false.
 */
package com.lanvatia.lib;

public class ResultCallback
{

    private boolean flag;

    public ResultCallback()
    {
        flag = false;
    }

    public void reset(Object ignored)
    {
        flag = false;
    }
}
