/*
 * Stand-in for the Mob SMS SDK (cn.smssdk), which no registry serves.
 * The handler SMSSDK reports its events to. afterEvent runs on SMSSDK's worker thread.
 */
package cn.smssdk;

public class EventHandler {

    public EventHandler() {
    }

    public void onRegister() {
    }

    public void onUnregister() {
    }

    /**
     * @param event  1 supported countries, 2 get a verification code, 3 submit a verification code
     * @param result SMSSDK.RESULT_COMPLETE (-1) or SMSSDK.RESULT_ERROR (0)
     * @param data   the event's data, or on error a Throwable whose message is
     *               JSON {"status": int, "detail": text}
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
