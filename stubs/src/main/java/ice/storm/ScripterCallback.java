/*
 * Stand-in for the embedded HTML browser's script callback (ice.storm.ScripterCallback). The
 * stand-in browser renders through a Swing JEditorPane and runs no page scripts, so it never calls
 * back through this interface; StormBase only keeps the registered callback.
 */
package ice.storm;

public interface ScripterCallback {
}
