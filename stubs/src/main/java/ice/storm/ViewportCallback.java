/*
 * Stand-in for the embedded HTML browser's viewport callback (ice.storm.ViewportCallback): the
 * application gives StormBase the container each viewport is shown in and hears of its messages.
 */
package ice.storm;

import java.awt.Container;

public interface ViewportCallback {

	void init(StormBase base);

	Container createTopLevelContainer(Viewport viewport);

	void disposeTopLevelContainer(Viewport viewport);

	void processViewportMessage(Viewport viewport, String messageName, Object addArg, Object value);
}
