// Stand-in for GeTui's holder of its polling task, as PollingTimerTask.getInstance reads it.
package com.igexin.push.f.b;

public class f {
    public static final PollingTimerTask cP = new PollingTimerTask();
}
