/*
 * Gives each subclass instance its own DefaultController, built with that instance.
 */
package com.lanvatia.lib;

public abstract class BaseController {
    private final Marker controller;

    public BaseController(){
        controller = new DefaultController(this);
    }

}
