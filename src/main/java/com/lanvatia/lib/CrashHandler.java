/*
 * Installs itself as the process-wide uncaught-exception handler, reports each crash to a
 * callback, then forwards it to the handler that was installed before it.
 */
package com.lanvatia.lib;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private CrashCallback listener;
    private Thread.UncaughtExceptionHandler defaultHandler;
    
    public CrashHandler() {

        // The earlier handler is kept so crashes can still reach it after reporting.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public final void setCallback(CrashCallback listener){
        this.listener = listener;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        // When AppConfig.reportCrashes is off, the callback still runs but receives null instead
        // of the throwable.
        if(AppConfig.reportCrashes){
            listener.report(e);
        }else{
            listener.report(null);
        }
        // Forwarding is skipped when the saved handler has again become the current default.
        if (defaultHandler != null && defaultHandler != Thread.getDefaultUncaughtExceptionHandler()) {
            defaultHandler.uncaughtException(t, e);
        }
    }

}
