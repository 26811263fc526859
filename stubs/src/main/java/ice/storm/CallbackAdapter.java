/*
 * Stand-in for the embedded HTML browser's callback base class (ice.storm.CallbackAdapter).
 */
package ice.storm;

public abstract class CallbackAdapter implements ViewportCallback, ScripterCallback {
}
