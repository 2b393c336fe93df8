package arc.mf.client.plugin;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * Stand-in: what the desktop calls to launch an instance of a loaded plugin.
 */
public interface PluginEntryPoint {

	/**
	 * @param ctx - the desktop's launch context.
	 * @return - the object that the desktop keeps for the launched instance.
	 */
	JavaScriptObject launch(JavaScriptObject ctx);
}
